/*
 * Navigation event that carries a product name and a draw and, when dispatched, shows a
 * PurchaseOptionsFragment built from them in the given container through ShowFragmentUtil.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.Draw;

public class PurchaseOptionsNavigateEvent extends NavigateEvent {

    private final String productName;
    private final Draw draw;

    public PurchaseOptionsNavigateEvent(String productName, Draw draw) {
        this.productName = productName;
        this.draw = draw;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerRes) {

        // animationMode and addToBackStack are inherited from NavigateEvent, so callers set them
        // on the event before navigate runs; a new fragment is built on every call.
        ShowFragmentUtil.showFragment(PurchaseOptionsFragment.newInstance(productName, draw),
                                      fragmentManager,
                                      containerRes,
                                      animationMode,
                                      addToBackStack);

    }
}
