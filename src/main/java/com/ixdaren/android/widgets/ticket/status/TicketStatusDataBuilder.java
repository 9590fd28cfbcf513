/*
 * Turns a ticket's status type from LottoProductProvider into TicketStatusData, copying its
 * display text, bold flag and colour and background ids, with no suffix. Both overloads return
 * null when a needed input is null, and flag the result as unknown when the type equals
 * TicketStatusType.Unknown.
 */
package com.ixdaren.android.widgets.ticket.status;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;

public class TicketStatusDataBuilder
{

    /**
     * Uses the status the summary already computes for display, with no draw selection.
     */
    public static TicketStatusData builderForTicketDetail(TicketSummaryExtended summaryExt)
    {
        if (summaryExt==null) return null;
        LottoProductProvider.TicketStatusType type = summaryExt.getDisplayStatus();
        String statusText = type.displayValue;
        TicketStatusData data = new TicketStatusData(statusText, type.isBold, type.textColorResId, type.bgResId, null, LottoProductProvider.TicketStatusType.Unknown.equals(type));
        return data;
    }

    public static TicketStatusData builderForTicketDetail(TicketSummaryExtended summaryExt, TicketDetailsExtended detailExt,
                                                          boolean isSinglePrizeIfMulti, int drawIndex)
    {
        if (summaryExt ==null || detailExt ==null) return null;

        LottoProductProvider.TicketStatusType type;
        // Cancellation takes priority over any draw-based status; otherwise isSinglePrizeIfMulti
        // picks the per-draw status for drawIndex instead of the whole-ticket one.
        if (summaryExt.isCancelledTicket()) {
            type = LottoProductProvider.TicketStatusType.Cancelled;
        } else if (isSinglePrizeIfMulti) {
            type = detailExt.calcDisplayStatusForMultiSingle(drawIndex);
        } else {
            type = detailExt.calcDisplayStatus();
        }
        String statusText = type.displayValue;
        TicketStatusData data = new TicketStatusData(statusText, type.isBold, type.textColorResId, type.bgResId, null, LottoProductProvider.TicketStatusType.Unknown.equals(type));
        return data;
    }


}
