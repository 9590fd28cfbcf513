/*
 * Presenter for IxdarenFragment whose lifecycle callbacks are empty. Its only work is the cart
 * badge. updateBottomBarCartBadge asks the shopping cart service for the item count and writes it
 * into the BottomBarActivity badge on success. Errors go to the fragment's handleError.
 */
package com.ixdaren.android.fragment.ixdaren_fragment;

import android.app.Activity;

import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.hub_fragments.BaseHubFragment;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;

public class IxdarenPresenter implements IxdarenFragmentMVP.PresenterOps {

    /**
     * Company id read once, when the presenter is created.
     */
    private String prevCompanyId = LottoHelper.getCompanyId();

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {

    }

    @Override
    public void updateBottomBarCartBadge(final Activity activity, final IxdarenFragment ixdarenFragment) {
        // Nothing happens for a null fragment, a page without a bottom bar, or a hub fragment
        // itself.
        if (ixdarenFragment == null
                || !ixdarenFragment.hasBottomBar()
                || ixdarenFragment instanceof BaseHubFragment) {
            return;
        }

        // The activity must be a BottomBarActivity, since onSuccess casts it to one to set the
        // badge.
        if (activity != null && activity instanceof BottomBarActivity) {
            //Show the number of items in the shopping cart on the Bottom bar
            Syretra.getShoppingCartService().getCount(new ResponseSubscriber<Integer>() {
                @Override
                public void onError(ResponseUtil.TheLottThrowable throwable) {
                    ixdarenFragment.handleError(throwable);
                }

                @Override
                public void onSuccess(Integer cartBadgeCount) {
                    BottomBarActivity bottomBarActivity = (BottomBarActivity) activity;

                    bottomBarActivity.setCartBadgeCount(cartBadgeCount);
                }

            });
        }
    }
    @Override
    public void onCreate() {

    }

}
