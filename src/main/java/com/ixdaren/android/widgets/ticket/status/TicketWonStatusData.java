/*
 * Fixed bold Won status using the Win type's colour and background ids, with the caller's suffix
 * text and never flagged unknown.
 */
package com.ixdaren.android.widgets.ticket.status;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;

public class TicketWonStatusData extends TicketStatusData
{

    public TicketWonStatusData(String suffixText)
    {
        super("Won", true, LottoProductProvider.TicketStatusType.Win.textColorResId, LottoProductProvider.TicketStatusType.Win.bgResId, suffixText, false);
    }
}
