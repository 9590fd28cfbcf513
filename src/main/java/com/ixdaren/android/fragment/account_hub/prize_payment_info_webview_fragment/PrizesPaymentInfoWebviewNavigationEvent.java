/*
 * Wraps a prize payment info fragment that was built in advance. navigate hands it to the shared
 * fragment-showing helper, together with the container id and the animation and back-stack
 * settings inherited from the base event.
 */
package com.ixdaren.android.fragment.account_hub.prize_payment_info_webview_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class PrizesPaymentInfoWebviewNavigationEvent extends NavigateEvent {
    /**
     * This is the caller's instance, shown as given. Navigating with the same event again reuses
     * this one fragment.
     */
    private final PrizePaymentInfoWebviewFragment fragment;

    public PrizesPaymentInfoWebviewNavigationEvent(PrizePaymentInfoWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int placeholder) {
        ShowFragmentUtil.showFragment(
                fragment,
                fragmentManager,
                placeholder,
                animationMode,
                addToBackStack
        );
    }
}
