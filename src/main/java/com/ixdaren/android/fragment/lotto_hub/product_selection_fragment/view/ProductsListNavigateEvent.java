/*
 * Shows a new product selection fragment, created with newInstance(false), in the target view. It
 * uses the event's inherited animation mode and back-stack flag.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class ProductsListNavigateEvent extends NavigateEvent {

    @Override
    public void navigate(FragmentManager fragmentManager, int targetViewId) {
        ShowFragmentUtil.showFragment(AbstractProductSelectionFragment.newInstance(false), fragmentManager, targetViewId, animationMode, addToBackStack);
    }
}
