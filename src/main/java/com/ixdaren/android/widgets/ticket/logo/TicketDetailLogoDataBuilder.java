/*
 * Derives the product logo and optional overlay for a ticket's detail screen from its summary,
 * details and a draw index. The constructor resolves a CompanyProduct once, and both id methods
 * read it, returning 0 when no product was found.
 */
package com.ixdaren.android.widgets.ticket.logo;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.R;

public class TicketDetailLogoDataBuilder implements ITicketLogoDataBuilder
{

    private final TicketDetailsExtended detailExt;
    private final TicketSummaryExtended summaryExt;
    private CompanyProduct product = null;

    /**
     * The product comes from the winning-number entry found for drawIndex, paired with the
     * jurisdiction's company; a null detailExt or no entry for that draw leaves product null.
     */
    TicketDetailLogoDataBuilder(JurisdictionId jurisdictionId, TicketSummaryExtended summaryExt, TicketDetailsExtended detailExt, int drawIndex)
    {
        this.detailExt = detailExt;
        this.summaryExt = summaryExt;
        //todo a bit iffy hackish way to obtain product used for product logo
        TicketWinningNumberExtended winNumExt = detailExt == null ? null : detailExt.findWinningNumbersExtForMultiDraw(drawIndex);
        if (winNumExt != null) this.product = new CompanyProduct(jurisdictionId.company, winNumExt.ticketWinningNumber.productId);
    }


    @Override
    public TicketLogoData build()
    {
        // Without details there is no data object at all, not just zero ids.
        if (detailExt == null) return null;
        TicketLogoData data = new TicketLogoData(buildLogoId(), buildOverlayImageId());
        return data;
    }

    @Override
    public int buildLogoId()
    {
        if (product == null) return 0;
        return product.getProductTheme().getProductLogoInCircle();
    }

    @Override
    public int buildOverlayImageId()
    {
        // The large in-store icon is used only when a product exists and the summary carries a
        // non-null fmtCardNumber; otherwise 0 means no overlay.
        if (product == null || summaryExt.getTicketSummary().fmtCardNumber==null) return 0;
        return R.drawable.ico_in_store_large;
    }

}
