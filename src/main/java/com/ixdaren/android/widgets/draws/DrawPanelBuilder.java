/*
 * Fluent builder, created through DrawPanelView.obtainBuilder, that collects a draw result, a
 * jurisdiction and a product, then pushes logo, title and date line into its host view. Every
 * setter returns the builder so calls can be chained. update dereferences all three values, so
 * draw, jurisdiction and product must all be set before it is called.
 */
package com.ixdaren.android.widgets.draws;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.widgets.ProductAwareViewBuilder;
import com.ixdaren.api.model.DrawResult;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

public class DrawPanelBuilder extends ProductAwareViewBuilder {

    private       DrawResult     draw;
    private final DrawPanelView host;

    public DrawPanelBuilder(DrawPanelView host) {
        this.host = host;
    }

    public DrawPanelBuilder setDraw(DrawResult draw) {
        this.draw = draw;
        return this;
    }

    // Override parent method, return type override to this instead to avoid cast
    @Override
    public DrawPanelBuilder setJurisdiction(JurisdictionId id) {
        this.jurisdiction = id;
        return this;
    }

    // Override parent method, return type override to this instead to avoid cast
    @Override
    public DrawPanelBuilder setProduct(LottoProductProvider.ProductType type) {
        this.product = type;
        return this;
    }

    /**
     * Must run after all three setters; a null draw, jurisdiction or product throws here.
     */
    public void update() {

        // Looks up the jurisdiction type by the enum name of the jurisdiction id. It then takes
        // that type's company theme, the product theme colour keyed by product id, and finally its
        // in-circle logo resource.
        int logoResId = LottoProductProvider.JurisdictionType.valueOfWithFailSafe(jurisdiction.name())
                .getCompanyTheme().getProductThemeColor(product.productId).getProductLogoInCircle();

        host.setLogoResId(logoResId, product.productId);
        // The host loads the title template resource and formats it with the draw number.
        host.setTitle(R.string.draw_panel_title_tpl, draw.drawNumber);
        host.setSubLine(DateTimeUtil.getWeekDayAndDateStr(draw.drawDate));
    }
}
