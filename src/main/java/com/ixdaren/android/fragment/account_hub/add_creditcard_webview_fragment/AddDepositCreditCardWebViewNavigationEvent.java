/*
 * Navigation event that holds a prepared deposit card-add fragment and, on navigate, shows it in
 * the given container via ShowFragmentUtil with the animation mode and back-stack flag inherited
 * from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.add_creditcard_webview_fragment.view.AddDepositCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class AddDepositCreditCardWebViewNavigationEvent extends NavigateEvent
{

    private AddDepositCreditCardTokenizationWebViewFragment fragment;

    public AddDepositCreditCardWebViewNavigationEvent(AddDepositCreditCardTokenizationWebViewFragment fragment)
    {
        this.fragment = fragment;

    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerViewId)
    {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerViewId, animationMode, addToBackStack);
    }
}
