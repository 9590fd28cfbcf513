/*
 * Navigation event that opens the lucky draw detail fragment for a draw result, either one passed
 * in whole or one built from only the product id, draw number and draw date. navigate creates a
 * new fragment on each call and uses the animation mode and back-stack flag held by the base
 * event.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.DrawResult;

public class LuckyResultDetailNavigateEvent extends NavigateEvent {
    private DrawResult drawResult;

    public LuckyResultDetailNavigateEvent(DrawResult drawResult) {
        this.drawResult = drawResult;
    }

    public LuckyResultDetailNavigateEvent(String product, int drawNumber, String drawDate) {
        drawResult = new DrawResult();
        drawResult.productId = product;
        drawResult.drawNumber = drawNumber;
        drawResult.drawDate = drawDate;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int frameId) {
        ShowFragmentUtil.showFragment(LuckyResultDetailFragment.newInstance(this.drawResult), fragmentManager, frameId, animationMode, addToBackStack);
    }
}
