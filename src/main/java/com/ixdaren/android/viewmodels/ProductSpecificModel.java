/*
 * Adds a product id to the jurisdiction model and derives product-level data from the pair: a
 * disclaimer, a CompanyProduct and the LottoProduct.
 */
package com.ixdaren.android.viewmodels;

import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.model.JurisdictionId;

public class ProductSpecificModel extends JurisdictionSpecificModel {

	protected final String productId;

	public ProductSpecificModel(String jurisdiction, String productId) {
		super(jurisdiction);

		this.productId = productId;
	}

	public ProductSpecificModel(JurisdictionId jurisdiction, String productId) {
		super(jurisdiction);

		this.productId = productId;
	}
	
	public String buildProductDisclaimer() {
        // The disclaimer is keyed by the product id and the name of the jurisdiction's company,
        // not by the jurisdiction itself.
        return LottoHelper.composeDisclaimerWithoutDrawType(productId, getJurisdiction().company.name());
    }

    public CompanyProduct getCompanyProductViewModel() {
        // Unlike the disclaimer, this passes the jurisdiction's own enum name.
        return new CompanyProduct(jurisdiction.name(), productId);
    }

    public JurisdictionId getJurisdiction() {
        return jurisdiction;
    }

    public LottoProduct getLottoProduct() {
        // Looks up the product type from productId with the fail-safe lookup, then asks that type
        // for its LottoProduct.
        return LottoProductProvider.ProductType.valueOfWithFailSafe(productId).getLottoProduct();
    }

	public String getProductId() {
		return productId;
	}

}
