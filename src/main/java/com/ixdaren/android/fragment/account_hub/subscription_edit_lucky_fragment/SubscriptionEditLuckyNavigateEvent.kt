/*
 * Wraps a fragment in a navigation event that registers the originating fragment as its target,
 * using a fixed request code. navigate then shows it through ShowFragmentUtil with the inherited
 * animation and back-stack settings.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_lucky_fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment
import com.ixdaren.android.utility.ShowFragmentUtil

class SubscriptionEditLuckyNavigateEvent(
    val fragment: IxdarenFragment,
    originalFragment: Fragment
) : NavigateEvent() {

    companion object {
        private const val NUMBERS_CHANGED_REQUEST_CODE = 503743
    }

    /**
     * Runs on construction, so the target link exists before navigate shows the fragment.
     */
    init {
        fragment.setTargetFragment(
            originalFragment,
            NUMBERS_CHANGED_REQUEST_CODE
        )
    }

    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {
        ShowFragmentUtil.showFragment(
            fragment,
            fragmentManager,
            containerId,
            animationMode,
            addToBackStack
        )
    }

}
