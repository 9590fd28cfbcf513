/*
 * Status label view with separate normal and bold text views plus a suffix view, where at most one
 * of the two text views is visible for a given status. Its children are inflated in
 * onFinishInflate, so show expects the view to have been inflated from a layout first.
 */
package com.ixdaren.android.widgets.ticket.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.widgets.IxdarenViewable;
import com.syretra.android.R;

public class TicketStatusView extends LinearLayout implements IxdarenViewable
{

    private TextView statusNormalText;
    private TextView statusBoldText;
    private TextView suffixText;

    public TicketStatusView(Context context)
    {
        super(context);
    }

    public TicketStatusView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TicketStatusView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();
        inflateView();
    }

    @Override
    public void inflateView()
    {
        View v = inflate(getContext(), R.layout.ticket_status_widget, this);
        statusNormalText = (TextView) v.findViewById(R.id.statusNormalTextView);
        statusBoldText = (TextView) v.findViewById(R.id.statusBoldTextView);
        suffixText = (TextView) v.findViewById(R.id.statusSuffixTextView);
    }

    public void show(TicketStatusData data)
    {
        // A null data leaves whatever was shown before untouched.
        if (data==null) return;

        // Missing main text hides all three views, including any suffix.
        if (data.textValue==null) {
            AndroidHelper.dismissView(statusNormalText);
            AndroidHelper.dismissView(statusBoldText);
            AndroidHelper.dismissView(suffixText);
            return;
        }

        // Picks the bold or normal view by the bold flag and hides the other one, so switching a
        // reused view between styles never leaves both visible.
        TextView statusText = statusNormalText;
        if (data.isBold()) {
            AndroidHelper.dismissView(statusText);
            statusText = statusBoldText;
        } else {
            AndroidHelper.dismissView(statusBoldText);
        }

        AndroidHelper.showView(statusText);
        AndroidHelper.setTextIfNotNull(statusText, data.textValue);
        AndroidHelper.setTextViewColor(statusText, data.textColorResId);
        AndroidHelper.setTextViewBg(statusText, data.bgResId);

        // The suffix shows only for non-empty text, such as a formatted prize amount from
        // TicketWonStatusDataBuilder.
        if (JavaUtil.isEmptyStr(data.suffixTextValue)) {
            AndroidHelper.dismissView(suffixText);
        } else {
            AndroidHelper.showView(suffixText);
            AndroidHelper.setTextIfNotNull(suffixText, data.suffixTextValue);
        }
    }

}
