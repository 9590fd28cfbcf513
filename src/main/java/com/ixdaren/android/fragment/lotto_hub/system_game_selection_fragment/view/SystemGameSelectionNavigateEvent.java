/*
 * Carries a product name, a draw and a purchase option to the system and game selection screen.
 * navigate builds the fragment through newInstance and shows it in the given container with
 * ShowFragmentUtil, using the animation mode and back-stack setting inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.Draw;

/**
 * A class to build SystemGameSelectionFragment.
 *
 *
 */

public class SystemGameSelectionNavigateEvent extends NavigateEvent {
    private final String productName;
    private final Draw draw;
    private LottoPurchaseOptions purchaseOption;

    public SystemGameSelectionNavigateEvent(String productName, Draw draw, LottoPurchaseOptions purchaseOption) {
        this.productName = productName;
        this.draw = draw;
        this.purchaseOption = purchaseOption;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        // The stored values are passed straight to newInstance, which puts them in the new
        // fragment's arguments bundle.
        ShowFragmentUtil.showFragment(SystemGameSelectionFragment.newInstance(draw, productName, purchaseOption), fragmentManager, containerId, animationMode, addToBackStack);
    }
}
