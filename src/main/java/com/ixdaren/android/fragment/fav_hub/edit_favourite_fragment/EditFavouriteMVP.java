/*
 * Defines the three contracts of the edit-favourite screen: the view shows the favourite and a
 * draw-count picker, the presenter reacts to user requests, and the model sends the edit to the
 * server. The interactor in this package implements ModelOps and reports back to the presenter
 * through onSuccessUpdateFavourite or onErrorUpdateFavourite, after which the view can return to
 * the detail screen.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.LotteriesFavourite;

import java.util.List;

public interface EditFavouriteMVP {

    public interface RequiredViewOps extends RefreshableFragmentActions {

        void populateData(FavouriteEditViewModel dataModel);

        void showWheelPickerWithKeyboardHidden(List<Model<FavouriteDrawCountDataObject>> optionList);

        void refreshDrawCount(String txt);

        /**
         * Receives the favourite id to show on the detail screen and the card account it belongs
         * to; on success the interactor passes the id from the edit response.
         */
        void navigateBackToFavouriteDetail(int favouriteId, long cardAccountId);

        void navigateToEditFavouriteNumberFragment(FavouriteEditViewModel dataModel);
    }


    public interface RequiredPresenterOps extends LifeCycleEvents {

        void confirmToUpdateFavourite(String favName);

        void requestToSelectDrawCount();

        void requestToEditNumbers();

        /** Feed and init Favourite Grid. Occurred when FavouriteEdit fragment loaded with Favourite data */
        void setFavouriteEditViewModel(FavouriteEditViewModel dataModel);

        void onSelectedDrawCount(FavouriteDrawCountWheelPickerModel selectedBean);

        void onSuccessUpdateFavourite(int newFavouriteId, long cardAccountId);

        void onErrorUpdateFavourite(ResponseUtil.TheLottThrowable data);

        /** Returns indicator whether Number Selection Edit button is showable */
        boolean isNumberEditable();
    }


    public interface ModelOps {
        /**
         * Name and drawCount replace the stored values in the request, while a null weekDay leaves
         * the request's days-of-week as the favourite already had them.
         */
        void updateFavourite(LotteriesFavourite favourite, String newFavouriteName, int drawCount, DaysOfWeek weekDay);
    }
}
