/*
 * Immutable set of values TicketStatusView reads directly to draw a status: main text, optional
 * suffix, bold flag, text colour and background resource ids, and whether the status is the
 * Unknown type.
 */
package com.ixdaren.android.widgets.ticket.status;

public class TicketStatusData {

    final String textValue;
    final String suffixTextValue;
    final boolean bold;
    final boolean unknownStatus;
    final int bgResId;
    final int textColorResId;

    public TicketStatusData(String textValue, boolean isBold, int textColorResId, int bgResId, String suffixTextValue, boolean unknownStatus) {
        this.textValue = textValue;
        this.suffixTextValue = suffixTextValue;
        this.bold = isBold;
        this.unknownStatus = unknownStatus;
        this.bgResId = bgResId;
        this.textColorResId = textColorResId;
    }

    public boolean isBold() {
        return bold;
    }

}
