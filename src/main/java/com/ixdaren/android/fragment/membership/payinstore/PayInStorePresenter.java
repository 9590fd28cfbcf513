/*
 * Turns pay-in-store view events into actions. Cancel and close each send an analytics event
 * tagged with the card number and then exit with animations, while barcode expiry only shows the
 * time-up alert.
 */
package com.ixdaren.android.fragment.membership.payinstore;

import com.ixdaren.android.data.analytics.pay_in_store_actions.AnalyticsPayInStoreAction;

public class PayInStorePresenter implements PayInStoreContract.IPresenter.ForView
{

    private final PayInStoreContract.IView view;

    PayInStorePresenter(PayInStoreContract.IView view)
    {
        this.view = view;
    }

    @Override
    public void onClickCancelButton(String cardNumber)
    {
        new AnalyticsPayInStoreAction("Cancel",cardNumber).sendAnalytics();
        view.navigateBackWithExitAnimations();
    }

    @Override
    public void onClickCloseButton(String cardNumber)
    {
        new AnalyticsPayInStoreAction("Close", cardNumber).sendAnalytics();
        view.navigateBackWithExitAnimations();
    }

    @Override
    public void onBarCodeExpired()
    {
        view.showTimeUpAlert();
    }
}
