/*
 * Navigation step that opens the edit screen from the detail screen and links the two so that a
 * result can come back.
 */
package com.ixdaren.android.fragment.account_hub.subscription_edit_fragment

import androidx.fragment.app.FragmentManager
import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.account_hub.subscription_detail_fragment.view.SubscriptionDetailFragment
import com.ixdaren.android.utility.ShowFragmentUtil

class SubscriptionEditNavigateEvent(val originalFragment: SubscriptionDetailFragment,
                                    val destinationFragment: SubscriptionEditFragment) : NavigateEvent() {

    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {

        // The target is set before showing, so the edit fragment can return its result to the
        // detail fragment tagged with request code 4489.
        destinationFragment.setTargetFragment(originalFragment, EDIT_SUBSCRIPTION_REQUEST_CODE)
        ShowFragmentUtil.showFragment(destinationFragment, fragmentManager, containerId, animationMode, addToBackStack)
    }

    companion object {
        const val EDIT_SUBSCRIPTION_REQUEST_CODE = 4489
    }
}
