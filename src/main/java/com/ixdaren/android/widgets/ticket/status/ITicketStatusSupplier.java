/*
 * Accessors for a ticket status's text, styling resource ids, suffix and unknown flag.
 */
package com.ixdaren.android.widgets.ticket.status;

public interface ITicketStatusSupplier
{
    String getTextValue();

    boolean isBold();

    int getTextColorResId();

    int getBgResId();

    String getSuffixTextValue();

    boolean isUnknownStatus();

}
