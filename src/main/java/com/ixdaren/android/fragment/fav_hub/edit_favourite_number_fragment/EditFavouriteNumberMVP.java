/*
 * Contracts for a model-view-presenter screen that edits a favourite's numbers. The view receives
 * product options and auto-fill results. The presenter takes user clicks and model callbacks. The
 * model loads product options, requests auto-fill numbers and saves the favourite. The interactor
 * implementing ModelOps reports each result back through RequiredPresenterOps.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;

import java.util.HashMap;
import java.util.List;

public interface EditFavouriteNumberMVP {

    interface RequiredViewOps extends RefreshableFragmentActions {
        void init(HashMap<String, LotteriesOptionsSelectionSet> options, FavouriteEditViewModel viewModel);

        void updateAutoFill(List<Model> autoFillResult);

        void updateFavouriteSuccess (FavouriteEditViewModel favouriteEditViewModel);

        void updateFavouriteError ();

        void navigateBackToFavouriteDetail(int favouriteId, long cardAccounId);

    }

    interface RequiredPresenterOps {
        void onInitProductOptionSuccess(LottoProductOptionsAPIResponse lottoProductOptionsAPIResponse);

        void onAutoFillSuccess();

        /**
         * Also receives errors created locally, such as for empty input or a failure while
         * applying the returned numbers.
         */
        void onAutoFillError(ResponseUtil.TheLottThrowable theLottThrowable);

        void onError(ResponseUtil.TheLottThrowable theLottThrowable);

        void onErrorUpdateFavourite (ResponseUtil.TheLottThrowable theLottThrowable);

        /**
         * favouriteId comes from the edit response, but cardAccountId is taken from the favourite
         * that was sent.
         */
        void onSuccessUpdateFavourite(int favouriteId, long cardAccountId);
    }

    interface PresenterOps extends LifeCycleEvents {

        void onAutoFillClicked(List<Model> markedEntryTableModels);

        void onDoneClicked(List<Model> autoFillResult);
    }

    interface ModelOps {

        void getProductOption();

        /**
         * Writes the numbers into the given models' balls in place; success only signals that the
         * list is now filled.
         */
        void getAutoFillData(List<Model> markedEntryTableModels, HashMap<String, LotteriesOptionsSelectionSet> selectionOptions, boolean isPowerballGame, boolean isPowerBallPlus1Game);

        void updateFavourite(LotteriesFavourite lotteriesFavourite, String favouriteName, int drawCount, DaysOfWeek daysOfWeek);
    }
}
