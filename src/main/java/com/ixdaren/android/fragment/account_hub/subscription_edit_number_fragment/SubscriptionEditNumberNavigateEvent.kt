/*
 * Wraps a SubscriptionEditNumberFragment as a navigation event: construction links it back to the
 * fragment it was opened from, and navigate shows it in the given container with the inherited
 * animation and back-stack settings.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_number_fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.utility.ShowFragmentUtil

class SubscriptionEditNumberNavigateEvent(fragment : SubscriptionEditNumberFragment, originalFragment : Fragment) : NavigateEvent() {
    val fragment : SubscriptionEditNumberFragment

    companion object {
        /**
         * This is a fixed request code the opening fragment can match when a result comes back.
         */
        private const val NUMBERS_CHANGED_REQUEST_CODE = 503743
    }

    init {
        this.fragment = fragment
        // Sets originalFragment as the target, so the shown fragment can deliver its result there
        // under this code.
        this.fragment.setTargetFragment(originalFragment, NUMBERS_CHANGED_REQUEST_CODE)
    }

    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerId, animationMode, addToBackStack);
    }
}
