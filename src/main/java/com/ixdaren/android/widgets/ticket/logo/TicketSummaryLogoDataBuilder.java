/*
 * Derives logo data for a ticket summary row: the logo comes from the product theme of the
 * summary's company and product ids, and the small in-store icon is overlaid when fmtCardNumber is
 * set.
 */
package com.ixdaren.android.widgets.ticket.logo;

import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.api.model.TicketSummary;
import com.syretra.android.R;

public class TicketSummaryLogoDataBuilder implements ITicketLogoDataBuilder {

    private TicketSummary summary;

    TicketSummaryLogoDataBuilder(TicketSummary summary) {
        this.summary = summary;
    }

    @Override
    public TicketLogoData build() {
        // A null summary yields no data; the id methods themselves read the summary's fields.
        if (summary == null) return null;
        TicketLogoData data = new TicketLogoData(buildLogoId(), buildOverlayImageId());
        return data;
    }

    @Override
    public int buildLogoId() {
        CompanyProduct companyProduct = new CompanyProduct(summary.companyId, summary.productId);
        return companyProduct.getProductTheme().getProductLogoInCircle();
    }

    @Override
    public int buildOverlayImageId() {
        if (summary.fmtCardNumber==null) return 0;
        return R.drawable.ico_in_store_small;
    }
}
