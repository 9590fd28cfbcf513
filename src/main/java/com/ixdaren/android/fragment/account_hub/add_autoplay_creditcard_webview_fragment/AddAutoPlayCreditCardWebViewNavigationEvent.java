/*
 * Navigation event that wraps an already built autoplay card-add fragment and, when navigate is
 * called, shows it in the given container through ShowFragmentUtil, using the animation mode and
 * back-stack flag inherited from NavigateEvent.
 */
package com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.add_autoplay_creditcard_webview_fragment.view.AddAutoPlayCreditCardTokenizationWebViewFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class AddAutoPlayCreditCardWebViewNavigationEvent extends NavigateEvent
{

    private AddAutoPlayCreditCardTokenizationWebViewFragment fragment;

    public AddAutoPlayCreditCardWebViewNavigationEvent(AddAutoPlayCreditCardTokenizationWebViewFragment fragment)
    {
        this.fragment = fragment;

    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerViewId)
    {
        ShowFragmentUtil.showFragment(fragment, fragmentManager, containerViewId, animationMode, addToBackStack);
    }
}
