/*
 * Navigation event that opens LuckyPurchaseNewFragment for the stored draw instead of
 * LuckyPurchaseFragment. It passes the inherited animationMode and addToBackStack to
 * ShowFragmentUtil, which places the fragment in the given container.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.feature.luckyPurchase.LuckyPurchaseNewFragment;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.LuckyDraw;

public class LuckyPurchaseNavigateEvent2 extends NavigateEvent {

    private LuckyDraw draw;

    public LuckyPurchaseNavigateEvent2(LuckyDraw draw) {
        this.draw = draw;
    }

    @Override
    public void navigate(FragmentManager mgr, int containerViewId) {
        // Uses the Kotlin companion's factory, which takes the draw and a single false flag.
        LuckyPurchaseNewFragment luckyPurchaseFragment = LuckyPurchaseNewFragment.Companion.newInstance(draw, false);
        ShowFragmentUtil.showFragment(luckyPurchaseFragment, mgr, containerViewId, animationMode, addToBackStack);
    }


}
