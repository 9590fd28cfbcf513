/*
 * Groups the contracts of the retail locator screen. The view renders map items and retry state,
 * the presenter takes search requests and lifecycle events, and the model fetches retail
 * locations. A request goes from view to presenter to model, and results come back from model to
 * presenter to view.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment;

import com.ixdaren.android.data.RetailMapItem;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RetailAgency;

import java.util.List;

public interface RetailLocatorMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {

        void renderRetailLocationList(List<RetailMapItem> retailMapItems);
    }

    interface PresenterOps extends LifeCycleEvents {

        void requestRetailLocation(String keyword, String state, int distance);

        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);
    }

    // Required presenter ops mandatory methods.
    interface RequiredPresnterOps {

        void onLoadRetailLocationsSuccess(List<RetailAgency> retailMapAgencies);

        /**
         * isShowRetry tells the presenter whether the view should offer a retry.
         */
        void onLoadRetailLocationsError(ResponseUtil.TheLottThrowable errMgs, boolean isShowRetry);
    }

    // Operations offered from the model to the presenter.
    interface ModelOps {

        void onDestroy(boolean isFinish);

        /**
         * The argument order here is keyword, distance, state, which differs from
         * requestRetailLocation.
         */
        void getRetailLocation(String keyword, int distance, String state);
    }
}
