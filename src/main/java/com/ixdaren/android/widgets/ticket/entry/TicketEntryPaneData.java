/*
 * Carries the display strings and extra label for one ticket entry pane; a builder fills it and
 * TicketEntryPaneView.show reads it. A null commissionDisplayStr means the cost is shown alone,
 * and a null extraText hides both boxed labels.
 */
package com.ixdaren.android.widgets.ticket.entry;

public class TicketEntryPaneData {
    public final String costDisplayStr;
    /**
     * The only non-final field, so callers can change the commission text after construction.
     */
    public String commissionDisplayStr;
    public final String ticketNumber;
    public final String purchaseDateDisplayStr;
    public final String entryTypeDisplayStr;
    public final EntryExtraTextData extraText;
    public final boolean isSyndicate;

    public TicketEntryPaneData(String entryTypeDisplayStr, String purchaseDateDisplayStr, String ticketNumber,
                               String costDisplayStr, String commissionDisplayStr, EntryExtraTextData extraText,
                               boolean isSyndicate) {
        this.costDisplayStr = costDisplayStr;
        this.commissionDisplayStr = commissionDisplayStr;
        this.ticketNumber = ticketNumber;
        this.purchaseDateDisplayStr = purchaseDateDisplayStr;
        this.entryTypeDisplayStr = entryTypeDisplayStr;
        this.extraText = extraText;
        this.isSyndicate = isSyndicate;
    }
}
