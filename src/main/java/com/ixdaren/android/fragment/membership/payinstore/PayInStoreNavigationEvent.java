/*
 * Holds the four pay-in-store arguments. When navigate is called, it builds the fragment with
 * PayInStoreFragment.newInstance and shows it using the inherited animationMode.
 */
package com.ixdaren.android.fragment.membership.payinstore;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class PayInStoreNavigationEvent extends NavigateEvent
{
    private final String barCode;
    private final String displayValue;
    private final long expirySec;
    private final String cardNumber;

    public PayInStoreNavigationEvent(String barCode, String displayValue,long expirySec, String cardNumber)
    {
        this.barCode = barCode;
        this.expirySec = expirySec;
        this.displayValue = displayValue;
        this.cardNumber = cardNumber;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId)
    {
        // Arguments reach newInstance in the same order as the constructor: barcode image, display
        // value, expiry seconds, then card number.
        ShowFragmentUtil.showFragment(PayInStoreFragment.newInstance(barCode,displayValue, expirySec, cardNumber),
                fragmentManager, containerId, animationMode, true);
    }

}
