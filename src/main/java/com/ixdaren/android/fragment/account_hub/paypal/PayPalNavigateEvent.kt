/*
 * Wraps a prepared PayPalFragment in a navigation event; navigate hands it, plus the event's
 * animationMode and addToBackStack settings, to ShowFragmentUtil for the given container.
 */
package com.ixdaren.android.fragment.account_hub.paypal

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.account_hub.paypal.view.PayPalFragment
import com.ixdaren.android.utility.ShowFragmentUtil

class PayPalNavigateEvent(val fragment: PayPalFragment) : NavigateEvent() {
    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {

        ShowFragmentUtil.showFragment(
            fragment, fragmentManager, containerId, animationMode, addToBackStack
        )
    }
}
