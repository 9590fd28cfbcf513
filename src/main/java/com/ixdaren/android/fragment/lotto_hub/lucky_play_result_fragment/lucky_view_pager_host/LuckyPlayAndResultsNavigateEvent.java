/*
 * Navigation event that builds a lucky play/results fragment, opening on the Play tab, and shows
 * it in the given container.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class LuckyPlayAndResultsNavigateEvent extends NavigateEvent {
    private final String productId;
    private final String productName;

    public LuckyPlayAndResultsNavigateEvent(String productId, String productName) {
        this.productId = productId;
        this.productName = productName;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerResId) {
        Fragment resultFragment = LuckyPlayAndResultsFragment.newInstance(this.productId, this.productName);
        ShowFragmentUtil.showFragment(resultFragment, fragmentManager, containerResId, this.animationMode, this.addToBackStack);
    }
}
