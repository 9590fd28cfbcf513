/*
 * Declares both sides of the pay-in-store screen: the view reports cancel, close and
 * barcode-expiry events to the presenter, which answers through navigation and the time-up alert.
 */
package com.ixdaren.android.fragment.membership.payinstore;

import com.ixdaren.android.fragment.RefreshableFragmentActions;

interface PayInStoreContract
{
    interface IPresenter
    {
        interface ForView 
        {
            void onClickCancelButton(String cardNumber);
            void onClickCloseButton(String cardNumber);
            void onBarCodeExpired();
        }

        interface ForInteractor 
        {

        }
    }

    interface IView extends RefreshableFragmentActions
    {
        void navigateBack();
        void navigateBackWithExitAnimations();
        void showTimeUpAlert();
    }

}
