/*
 * Navigation event that shows an already built card-update fragment in the given container.
 */
package com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.update_creditcard_webview_fragment.view.UpdateCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class UpdateCreditCardWebViewNavigationEvent extends NavigateEvent {

    private UpdateCreditCardTokenizationWebViewFragment fragment;

    public UpdateCreditCardWebViewNavigationEvent(UpdateCreditCardTokenizationWebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void navigate(FragmentManager fm, int containerID) {
        // animationMode and addToBackStack come from the NavigateEvent base class, so they hold
        // whatever was set on this event before navigate is called.
        ShowFragmentUtil.showFragment(fragment, fm, containerID, animationMode, addToBackStack);
    }
}
