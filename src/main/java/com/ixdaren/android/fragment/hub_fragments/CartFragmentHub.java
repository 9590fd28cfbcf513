/*
 * Shows the shopping cart as the Cart tab's only child screen, with no animation, whenever
 * BaseHubFragment calls goToNextScreen() on first display or on reset to root. Deep-link bundles
 * are not read here.
 */
package com.ixdaren.android.fragment.hub_fragments;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.activity.ActivityMain;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.animation.FragmentAnimationUtil;
import com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.ShoppingCartFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;
import com.syretra.android.R;

public class CartFragmentHub extends BaseHubFragment {

    @Override
    public void onResume() {
        super.onResume();
        ((ActivityMain)getActivity()).setSelectedMenu(BottomBarActivity.BottomMenu.CART);
    }

    @Override
    public String getClassNameTag() {
        return CartFragmentHub.class.getSimpleName();
    }

    /**
     * The two-argument goToNextScreen is not overridden, so a tab switch that carries a typeId
     * only clears the child back stack and then runs the base class's empty version.
     */
    @Override
    protected void goToNextScreen() {

        FragmentManager childFragmentManager = getChildFragmentManager();
        ShowFragmentUtil.showFragment(ShoppingCartFragment.newInstance(),
                childFragmentManager,
                R.id.containerContent,
                FragmentAnimationUtil.AnimationMode.NONE,
                false);
    }

}
