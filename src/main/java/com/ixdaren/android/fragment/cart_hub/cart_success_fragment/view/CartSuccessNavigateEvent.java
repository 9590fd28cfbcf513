/*
 * Navigation event that shows the post-purchase screen for a given cart. navigate builds the
 * fragment through newInstance with the stored cart and hands it to ShowFragmentUtil, together
 * with the container, the animation mode inherited from NavigateEvent and false as the last flag.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

public class CartSuccessNavigateEvent extends NavigateEvent {
    private final LocalCart localCart;

    public CartSuccessNavigateEvent(LocalCart localCart) {
        this.localCart = localCart;
    }

    @Override
    public void navigate(FragmentManager fragmentManager, int containerId) {
        CartSuccessFragment fragment = CartSuccessFragment.newInstance(localCart);

        ShowFragmentUtil.showFragment(
                fragment,
                fragmentManager,
                containerId,
                animationMode,
                false);
    }
}
