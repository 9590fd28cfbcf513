/*
 * Holds a fragment destination and, when the activity calls navigate, places that fragment into
 * the given container through ShowFragmentUtil.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account.creditcard.ManageCreditCardFragment;
import com.ixdaren.android.fragment.account_hub.IxdarenAccountFragment;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view.CreditCardManagementFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

/**
 * Wraps one of the two fragment types it accepts so the activity can show it. Both are held as
 * IxdarenAccountFragment.
 */
public class CreditCardManagementNavigateEvent extends NavigateEvent {

    private IxdarenAccountFragment fragment;

    public CreditCardManagementNavigateEvent(CreditCardManagementFragment fragment) {
        this.fragment = fragment;
    }

    public CreditCardManagementNavigateEvent(ManageCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        // Animation and back-stack behaviour come from the animationMode and addToBackStack fields
        // inherited from NavigateEvent, using whatever values they hold when this runs.
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerId, animationMode, addToBackStack);
    }
}
