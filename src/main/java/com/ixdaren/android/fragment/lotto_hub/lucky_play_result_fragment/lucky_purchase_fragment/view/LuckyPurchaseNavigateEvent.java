/*
 * Navigation event that, when fired, builds a LuckyPurchaseFragment for the stored draw with
 * arguments 2 and false. It shows the fragment in the given container through ShowFragmentUtil,
 * using the animationMode and addToBackStack inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.LuckyDraw;

public class LuckyPurchaseNavigateEvent extends NavigateEvent {

    private LuckyDraw draw;

    public LuckyPurchaseNavigateEvent(LuckyDraw draw) {
        this.draw = draw;
    }

    @Override
    public void navigate(FragmentManager mgr, int containerViewId) {
        LuckyPurchaseFragment luckyPurchaseFragment = LuckyPurchaseFragment.newInstance(draw, 2, false);
        ShowFragmentUtil.showFragment(luckyPurchaseFragment, mgr, containerViewId, animationMode, addToBackStack);
    }


}
