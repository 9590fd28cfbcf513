/*
 * An immutable holder for everything SubscribeAddCreditCardView.showCreditCard renders: title,
 * payment detail, card type, state and loading flag. The fields are package-private, so the view
 * reads them directly, and the four-argument constructor sets showLoading to false.
 */
package com.ixdaren.android.view;

import com.ixdaren.api.model.CreditCardType;

public class SubscribeAddCreditCardData {
    final String title;
    final String paymentDetail;
    final CreditCardType type;
    final SubscribeAddCreditCardView.State state;
    final boolean showLoading;

    public SubscribeAddCreditCardData(String title, String paymentDetail, CreditCardType type, SubscribeAddCreditCardView.State state, boolean showLoading) {
        this.title = title;
        this.paymentDetail = paymentDetail;
        this.type = type;
        this.showLoading = showLoading;
        this.state = state;
    }

    public SubscribeAddCreditCardData(String title, String paymentDetail, CreditCardType type, SubscribeAddCreditCardView.State state) {
        this(title, paymentDetail, type, state, false);
    }

    public CreditCardType getType() {
        return type;
    }

    public SubscribeAddCreditCardView.State getState() {
        return state;
    }
}
