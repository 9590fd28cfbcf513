/*
 * Opens the quick pick screen for a product and draw: it creates a StandardQuickPickFragment from
 * them and shows it in the given container, using the animation and back stack flags inherited
 * from NavigateEvent.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.Draw;

public class StandardQuickPickNavigateEvent extends NavigateEvent {
    private final String productName;
    private final Draw draw;
    private LottoPurchaseOptions purchaseOption;

    public StandardQuickPickNavigateEvent(final String productName, final Draw draw, final LottoPurchaseOptions option) {
        this.productName = productName;
        this.draw = draw;
        this.purchaseOption = option;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        // A new fragment instance is built on every navigate call.
        ShowFragmentUtil.showFragment(StandardQuickPickFragment.newInstance(productName, draw), fragmentManager, containerId, this.animationMode, this.addToBackStack);
    }

}
