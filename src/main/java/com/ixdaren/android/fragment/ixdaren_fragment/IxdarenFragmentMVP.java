/*
 * Contracts between IxdarenFragment and its presenter. Only PresenterOps declares a method, the
 * cart badge update, next to the LifeCycleEvents callbacks.
 */
package com.ixdaren.android.fragment.ixdaren_fragment;

import android.app.Activity;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;

public interface IxdarenFragmentMVP {

    /**
     * IxdarenFragment implements this, adding nothing beyond the refreshable actions.
     */
    interface RequiredViewOps extends RefreshableFragmentActions {

    }

    /**
     * Presenter contract; in IxdarenPresenter only the cart badge update carries behaviour.
     */
    interface PresenterOps extends LifeCycleEvents {
        void updateBottomBarCartBadge(Activity activity, IxdarenFragment ixdarenFragment);
    }

    interface RequiredPresenterOps {

    }

    interface ModelOps {

    }


}
