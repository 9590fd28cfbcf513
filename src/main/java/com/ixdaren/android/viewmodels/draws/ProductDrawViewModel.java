/*
 * Wraps one draw of a product and jurisdiction and answers disclaimer questions about it. The
 * draw's raw drawType string is resolved to a LottoProductProvider.DrawType on first use, and that
 * cached value drives isSpecialDraw, isUndefinedDraw and buildDisclaimerSpecial.
 */
package com.ixdaren.android.viewmodels.draws;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.viewmodels.ProductSpecificModel;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;

public class ProductDrawViewModel extends ProductSpecificModel {

	public static ProductDrawViewModel buildInstance(JurisdictionId jurisdiction, Draw draw) {
		return new ProductDrawViewModel(jurisdiction, draw);
	}

    public static ProductDrawViewModel buildInstance(String jurisdiction, Draw draw) {
        return new ProductDrawViewModel(jurisdiction, draw);
    }

    private final Draw draw;

	private LottoProductProvider.DrawType drawType;

	public ProductDrawViewModel(JurisdictionId jurisdiction, Draw draw) {
		// The product id is read from the draw, so draw must not be null.
		super(jurisdiction, draw.productId);
		this.draw = draw;
	}

	ProductDrawViewModel(String jurisdiction, Draw draw) {
		super(jurisdiction, draw.productId);
		this.draw = draw;
	}

	public String buildDisclaimerSpecial() {
        return LottoProductProvider.DrawType.buildDrawListSpecialDisclaimer(getDrawType(), productId);
    }

	/**
	 * Uses the raw drawType string and the company name, not the cached DrawType.
	 */
	public String buildDisclaimerText() {
		return LottoHelper.buildPerDrawDisclaimer(draw.productId, jurisdiction.company.name(), draw.drawType);
	}

	private LottoProductProvider.DrawType getDrawType() {
		// Resolved on the first call and reused; if checkDrawType returns null, it is looked up
		// again on every call.
		if (drawType == null) {
			drawType = LottoProductProvider.DrawType.checkDrawType(draw.drawType);
		}
		return drawType;
	}

	public boolean isSpecialDraw() {
		// Whether a draw is special depends on both its draw type and its product id.
		return LottoProductProvider.DrawType.isSpecialListDrawType(getDrawType(), draw.productId);
	}

	public boolean isUndefinedDraw() {
		return getDrawType() == LottoProductProvider.DrawType.Undefined;
	}
}
