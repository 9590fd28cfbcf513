/*
 * TicketStatusView variant for the Won status, adding shortcuts that build the data from a suffix
 * string.
 */
package com.ixdaren.android.widgets.ticket.status;

import android.content.Context;
import android.util.AttributeSet;

public class TicketWonStatusView extends TicketStatusView
{

    public TicketWonStatusView(Context context)
    {
        super(context);
    }

    public TicketWonStatusView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TicketWonStatusView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void show(TicketWonStatusData data)
    {
        super.show(data);
    }

    /**
     * A null or empty suffix shows just the bold Won text, since the parent hides an empty suffix.
     */
    public void show(String suffixText)
    {
        TicketWonStatusData data = new TicketWonStatusData(suffixText);
        show(data);
    }

}
