/*
 * Holds the arguments for the entry confirmation screen. When navigated, it builds that fragment
 * through ConfirmationFragment.newInstance and shows it with the inherited animation mode and
 * back-stack flag.
 */
package com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.ixdaren.api.model.Draw;

public class ConfirmationNavigateEvent extends NavigateEvent {

    private final String productName;
    private final Draw draw;
    private double cost;
    private PurchaseOptions purchaseOptions;

    public ConfirmationNavigateEvent(String productName, Draw draw, double cost, PurchaseOptions purchaseOptions) {
        super();
        this.productName = productName;
        this.draw = draw;
        this.cost = cost;
        this.purchaseOptions = purchaseOptions;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerViewId) {
        ConfirmationFragment fragment = ConfirmationFragment.newInstance(productName, draw, cost, purchaseOptions);
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerViewId,
                animationMode, addToBackStack);
    }

}
