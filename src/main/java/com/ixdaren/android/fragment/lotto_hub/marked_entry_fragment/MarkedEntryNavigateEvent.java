/*
 * Holds the arguments for opening the marked-entry screen. When navigate is called, it builds the
 * fragment from them and shows it in the given container, using the animation mode and back-stack
 * flag inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.Draw;

public class MarkedEntryNavigateEvent extends NavigateEvent {
    private final String productName;
    private final Draw draw;
    private final boolean isDeepLink;
    private int systemNumber;
    private int gameNumber;
    private final LottoPurchaseOptions purchaseOption;

    public MarkedEntryNavigateEvent(String productName, Draw draw, boolean isDeepLink, int systemNumber, int gameNumber, LottoPurchaseOptions purchaseOption){
        this.productName = productName;
        this.draw = draw;
        this.isDeepLink = isDeepLink;
        this.systemNumber = systemNumber;
        this.gameNumber = gameNumber;
        this.purchaseOption = purchaseOption;
    }

    @Override
    public void navigate(FragmentManager fm, int containerID) {
        // Passes every stored value to newInstance in the same order. The fragment reads them back
        // from its arguments in onAttach and init.
        MarkedEntryFragment markedEntryFragment = MarkedEntryFragment.newInstance(productName, draw, isDeepLink, systemNumber, gameNumber, purchaseOption);
        ShowFragmentUtil.showFragment(markedEntryFragment, fm, containerID, animationMode, addToBackStack);
    }
}
