/*
 * Navigation event that shows the given web view fragment in the supplied container through
 * ShowFragmentUtil, using the animationMode and addToBackStack settings inherited from
 * NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment

import androidx.fragment.app.FragmentManager

import com.ixdaren.android.fragment.NavigateEvent
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_detail_fragment.view.WinningCombinationsWebviewFragment
import com.ixdaren.android.utility.ShowFragmentUtil

class WinningCombinationsWebviewNavigationEvent(private val fragment: WinningCombinationsWebviewFragment): NavigateEvent() {
    override fun navigate(fragmentManager: FragmentManager, containerId: Int) {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerId, animationMode, addToBackStack)
    }
}
