/*
 * Custom LinearLayout that shows one ticket entry pane. After XML inflation, onFinishInflate
 * inflates the widget layout into this view and caches its text views. show then copies the
 * strings from a TicketEntryPaneData into them and picks which boxed label, subscription or free,
 * is visible. Views built in code must call initUi before show, or the null checks in show skip
 * the fields.
 */
package com.ixdaren.android.widgets.ticket.entry;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

public class TicketEntryPaneView extends LinearLayout {

    private TextView entryTypeText;
    private TextView purchaseDateText;
    private TextView ticketNoText;
    private TextView ticketCostText;
    private TextView subscriptionTypeBoxText;
    private TextView freeTypeBoxText;


    /**
     * Since the parameter is already a TicketSummaryExtended, a non-null summary always gets a
     * builder and only null yields null.
     */
    public static ITicketEntryPaneDataBuilder obtainBuilder(TicketSummaryExtended summary, TicketDetailsExtended detailExt) {
        return TicketEntryPaneDataDispatcher.obtainBuilder(summary, detailExt);
    }

    public TicketEntryPaneView(Context context) {
        super(context);
    }

    public TicketEntryPaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TicketEntryPaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initUi() {
        // Attaches the layout as children of this view, so the lookups below search the inflated
        // content.
        View inflated = inflate(getContext(), R.layout.ticket_entry_pane_widget, this);

        entryTypeText = (TextView)inflated.findViewById(R.id.entryTypeTextValue);
        purchaseDateText = (TextView)inflated.findViewById(R.id.purchaseDateTextValue);
        ticketNoText = (TextView)inflated.findViewById(R.id.ticketNumTextValue);
        ticketCostText = (TextView)inflated.findViewById(R.id.totalCostTextValue);

        // The box views are found here, but only show hides or reveals them.
        subscriptionTypeBoxText = (TextView)inflated.findViewById(R.id.subscriptionTypeBoxedText);
        freeTypeBoxText = (TextView)inflated.findViewById(R.id.freeTypeBoxedText);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs initUi only for XML-inflated instances; the constructors do not call it.
        initUi();
    }

    /**
     * data must not be null, because its fields are read without a check.
     */
    public void show(TicketEntryPaneData data) {
        if (null != entryTypeText)
            entryTypeText.setText(data.entryTypeDisplayStr);
        if (null != purchaseDateText)
            purchaseDateText.setText(data.purchaseDateDisplayStr);
        if(null != ticketNoText)
            ticketNoText.setText(data.ticketNumber);

        // The commission note is appended after a single space.
        if(null != ticketCostText) {
            if (null == data.commissionDisplayStr)
                ticketCostText.setText(data.costDisplayStr);
            else
                ticketCostText.setText(data.costDisplayStr + " " + data.commissionDisplayStr);
        }
        // Uses entryTypeText as the sign that initUi has run before it touches the box views.
        if(null != entryTypeText) {
            if (null == data.extraText) {
                AndroidHelper.dismissView(subscriptionTypeBoxText);
                AndroidHelper.dismissView(freeTypeBoxText);
            } else
                showExtraText(data.extraText);
        }
    }

    private void showExtraText(EntryExtraTextData extraText) {
        // The box is chosen by comparing the style id, so any style other than PurpleBoxedText
        // shows the free box and ignores the other ids.
        if (R.style.PurpleBoxedText == extraText.styleResId)
            showSubscriptionTicketTypedBox(extraText);
        else
            // blue boxed text as freeTicketBox
            showFreeTicketTypedBox();
    }
    private void showFreeTicketTypedBox() {
        AndroidHelper.dismissView(subscriptionTypeBoxText);
        AndroidHelper.showView(freeTypeBoxText);
    }
    private void showSubscriptionTicketTypedBox(EntryExtraTextData extraText) {
        // A positive normal id mixes bold and normal spans, so the typeface is reset to normal;
        // otherwise the whole text is bolded through the typeface.
        if (extraText.normalTextResId > 0) {
            subscriptionTypeBoxText.setTypeface(null, Typeface.NORMAL);
            SpannableString string = AndroidHelper.buildBoldAndNormalText(
                    AndroidHelper.getResString(getContext(), extraText.boldTextResId),
                    AndroidHelper.getResString(getContext(), extraText.normalTextResId));
            subscriptionTypeBoxText.setText(string);
        } else {
            String strValue = AndroidHelper.getResString(getContext(), extraText.boldTextResId);
            subscriptionTypeBoxText.setTypeface(null, Typeface.BOLD);
            subscriptionTypeBoxText.setText(strValue);
        }

        // After each call exactly one of the two boxes stays visible.
        AndroidHelper.showView(subscriptionTypeBoxText);
        AndroidHelper.dismissView(freeTypeBoxText);
    }
}
