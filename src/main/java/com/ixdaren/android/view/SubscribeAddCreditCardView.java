/*
 * A row view for a subscription payment method. The constructor inflates the cell layout and
 * caches its child views. showCreditCard, or setup directly, fills in the title, the detail text,
 * the card-type icon, the title size and a right icon chosen by state. handleProgress switches a
 * white progress overlay on or off. Clicks go to a SubscriptionClickListener, and registering that
 * listener also makes this view its own click handler.
 */
package com.ixdaren.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.CreditCardType;
import com.syretra.android.R;

public class SubscribeAddCreditCardView extends LinearLayout implements View.OnClickListener {

    private TextView titleTv;
    private TextView paymentDetailTv;
    private ImageView rightIcon;
    private ImageView creditCardIcon;
    private LinearLayout paymentLayout;
    private RelativeLayout progressLayout;

    private SubscriptionClickListener subscriptionClickListener;

    /**
     * The three error states enlarge the title to 18 sp and show the error icon on the right.
     */
    public enum State {
        ADD_CARD,
        SELECT_CARD,
        AUTHORISED,
        PAYPAL_CARD_ERROR,
        CREDIT_CARD_ERROR,
        AUTO_PLAY_DEPOSIT_ERROR
    }

    public SubscribeAddCreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.subscription_add_credit_card_cell, this, true);
        titleTv = (TextView) findViewById(R.id.payment_method_title);
        paymentDetailTv  = (TextView) findViewById(R.id.payment_method_text);
        creditCardIcon = (ImageView) findViewById(R.id.icon_credit_card);
        rightIcon = (ImageView) findViewById(R.id.creditCardRightIcon);
        paymentLayout = findViewById(R.id.payment_layout);
        progressLayout = findViewById(R.id.progressBar);
        progressLayout.setBackgroundColor(Color.WHITE);

    }

    public SubscribeAddCreditCardView(Context context) {
        // Passes null attributes, so no XML attributes apply.
        this(context, null);
    }

    public void showCreditCard(SubscribeAddCreditCardData data) {
        setup(data.title, data.paymentDetail, data.type, data.state);
        handleProgress(data.showLoading);
    }

    /**
     * state must be non-null because switching on a null enum throws. A null title skips the
     * title, detail text, card icon and font, and only the right icon is updated.
     */
    public void setup(String title, String paymentDetail, CreditCardType cardType, State state) {
        if (title != null) {
            titleTv.setText(title);
            setPaymentDetail(paymentDetail, cardType, state);
        }
        if(rightIcon != null) {
            // AUTHORISED matches no case and keeps this edit icon; the error cases carry on into
            // default, which only breaks.
            int drawable = R.drawable.mtp_subscriptions_icon_edit;
            switch (state) {
                case ADD_CARD:
                case SELECT_CARD:
                    drawable = R.drawable.mtp_subscriptions_icon_addcreditcard;
                    break;
                case PAYPAL_CARD_ERROR:
                case CREDIT_CARD_ERROR:
                case AUTO_PLAY_DEPOSIT_ERROR:
                    drawable = R.drawable.mtp_subscriptions_icon_errorcreditcard;
                default:
                    break;
            }
            rightIcon.setImageDrawable(Syretra.getAndroidHelper().getDrawable(drawable));
        }
    }

    public void handleProgress(boolean show) {
        if (progressLayout != null) {
            progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The view registers itself only when it has no click listener, so a later call swaps just the
     * callback and leaves any existing handler in place.
     */
    public void setOnSubscribeClickListener(SubscriptionClickListener listener) {
        setUpOnClickListener();
        this.subscriptionClickListener = listener;
    }

    private void setUpOnClickListener() {
        if (!hasOnClickListeners()) {
            InstrumentationCallbacks.setOnClickListenerCalled(this, this);
        }
    }

    /**
     * The payment layout is hidden when the subtitle is empty, but the type icon is still updated.
     */
    private void setPaymentDetail(String subtitle, CreditCardType type, State state) {
        boolean hasSubtitle = JavaUtil.isValidStr(subtitle);
        paymentLayout.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
        updatePaymentDetailText(subtitle, state);
        updatePaymentTypeIcon(type);
    }

    private void updatePaymentDetailText(String subtitle, State state) {
        boolean hasSubtitle = JavaUtil.isValidStr(subtitle);
        paymentDetailTv.setText(!hasSubtitle ? "" : subtitle);
        paymentDetailTv.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
        updateTitleFont(state);
    }

    private void updateTitleFont(State state) {
        // Error states get an 18 sp title, and every other state gets 14 sp.
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, isError(state) ? 18 : 14);
    }

    private boolean isError(State state) {
        return state == State.PAYPAL_CARD_ERROR ||
                state == State.CREDIT_CARD_ERROR ||
                state == State.AUTO_PLAY_DEPOSIT_ERROR;
    }

    public void showLoading() {
        handleProgress(true);
    }

    public void hideLoading() {
        handleProgress(false);
    }

    /**
     * The card type must be non-null, for the same switch reason. PayPal and unknown types get a
     * 10 px left padding, while Visa and MasterCard get none.
     */
    public void updatePaymentTypeIcon(CreditCardType creditCardType) {

        switch (creditCardType) {
            case Visa: {
                creditCardIcon.setImageResource(R.drawable.icon_visa_small);
                creditCardIcon.setPadding(0, 0, 0, 0);
            }
            break;

            case MasterCard:
                creditCardIcon.setImageResource(R.drawable.icon_mastercard_small);
                creditCardIcon.setPadding(0, 0, 0, 0);
                break;
            case Paypal:
                creditCardIcon.setImageResource(R.drawable.icon_paypal_small);
                creditCardIcon.setPadding(10, 0, 0, 0);
                break;
            default:
                creditCardIcon.setImageResource(R.drawable.mtp_subscriptions_icon_creditcard);
                creditCardIcon.setPadding(10, 0, 0, 0);
                break;
        }
    }

    /**
     * Clicks are ignored until a listener is set.
     */
    @Override
    public void onClick(View view) {
        if (subscriptionClickListener != null) {
            subscriptionClickListener.onClick();
        }
    }

    public interface SubscriptionClickListener  {
        public void onClick();
    }
}
