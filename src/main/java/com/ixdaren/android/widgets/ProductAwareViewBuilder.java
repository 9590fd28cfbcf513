/*
 * Base for chainable builders that carry a lottery product type and a jurisdiction in protected
 * fields, which subclasses set and then return a builder.
 */
package com.ixdaren.android.widgets;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.JurisdictionId;

public abstract class ProductAwareViewBuilder {

	protected LottoProductProvider.ProductType product;
	protected JurisdictionId jurisdiction;

	public abstract ProductAwareViewBuilder setJurisdiction(JurisdictionId id);

	public abstract ProductAwareViewBuilder setProduct(LottoProductProvider.ProductType type);
}
