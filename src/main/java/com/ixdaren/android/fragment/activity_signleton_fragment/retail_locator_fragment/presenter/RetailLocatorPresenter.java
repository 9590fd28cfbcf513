/*
 * Sits between the retail locator view and the interactor it creates for itself. It forwards
 * location requests, turns returned agencies into map items for the view, and routes errors to the
 * view, showing a retry button when the interactor asks for one.
 */
package com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.presenter;

import com.ixdaren.android.data.RetailMapItem;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.RetailLocatorMVP;
import com.ixdaren.android.fragment.activity_signleton_fragment.retail_locator_fragment.interactor.RetailLocatorInteractor;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RetailAgency;

import java.util.ArrayList;
import java.util.List;

public class RetailLocatorPresenter implements RetailLocatorMVP.PresenterOps, RetailLocatorMVP.RequiredPresnterOps {

    private final RetailLocatorMVP.RequiredViewOps fragment;
    private RetailLocatorMVP.ModelOps modelOps;
    /**
     * Created on the first success and kept after that, so items from every successful response
     * build up and the whole list goes to the view each time.
     */
    private List<RetailMapItem> mapItemsList;

    public RetailLocatorPresenter(RetailLocatorMVP.RequiredViewOps fragment) {
        this.fragment = fragment;
        // The interactor calls back into this presenter through RequiredPresnterOps.
        this.modelOps = new RetailLocatorInteractor(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Hides any retry button before a new attempt. Postcode, state, distance are passed on as
     * keyword, distance, state.
     */
    @Override
    public void requestRetailLocation(String postcode, String state, int distance) {
        fragment.hideRetry();
        modelOps.getRetailLocation(postcode, distance, state);
    }

    @Override
    public void onQueryTextSubmit(String query) {

    }

    @Override
    public void onQueryTextChange(String newText) {

    }

    @Override
    public void onDestroy(boolean isFinish) {

    }

    /**
     * Agencies missing either coordinate are skipped. contains relies on RetailMapItem's equals,
     * so an item equal to one already held is not added a second time.
     */
    @Override
    public void onLoadRetailLocationsSuccess(List<RetailAgency> lotteryAgencyResponse) {
        if (mapItemsList == null)
            mapItemsList = new ArrayList<>();
        RetailMapItem retailMapItem;
        for (RetailAgency item : lotteryAgencyResponse) {
            if (item.latitude != null && item.longitude != null) {
                retailMapItem = new RetailMapItem(item);
                if (!mapItemsList.contains(retailMapItem))
                    mapItemsList.add(retailMapItem);
            }
        }
        fragment.renderRetailLocationList(mapItemsList);
    }

    /**
     * The interactor sets isShowRetry only for area failures. The error itself always reaches the
     * view's handleError.
     */
    @Override
    public void onLoadRetailLocationsError(ResponseUtil.TheLottThrowable errMgs, boolean isShowRetry) {
        if (isShowRetry)
            fragment.showRetry();
        showError(errMgs);
    }

    private void showError(ResponseUtil.TheLottThrowable errMgs) {
        fragment.handleError(errMgs);
    }

}
