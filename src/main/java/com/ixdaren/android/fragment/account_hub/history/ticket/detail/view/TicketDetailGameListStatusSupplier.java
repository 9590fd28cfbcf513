/*
 * Fixed won status lozenge for a game list row: "Won" as text, the caller's message as suffix, Win
 * styling, bold, and never an unknown status.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.widgets.ticket.status.ITicketStatusSupplier;

public class TicketDetailGameListStatusSupplier implements ITicketStatusSupplier {
    /**
     * Returned unchanged as the suffix, so whatever the caller passes, including null, is shown as
     * given.
     */
    private final String wonMessage;

    public TicketDetailGameListStatusSupplier(String wonMessage) {
        this.wonMessage = wonMessage;
    }

    @Override
    public String getSuffixTextValue() {
        return wonMessage;
    }

    @Override
    public int getBgResId() {
        return LottoProductProvider.TicketStatusType.Win.bgResId;
    }

    @Override
    public int getTextColorResId() {
        return LottoProductProvider.TicketStatusType.Win.textColorResId;
    }

    @Override
    public String getTextValue() {
        return "Won";
    }

    @Override
    public boolean isBold() {
        return true;
    }

    @Override
    public boolean isUnknownStatus() {
        return false;
    }
}
