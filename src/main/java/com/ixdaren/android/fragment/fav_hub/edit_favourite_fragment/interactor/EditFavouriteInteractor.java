/*
 * Sends an edited favourite to the favourites repository and routes the outcome. The request is
 * built from the session id and the favourite, then overwritten with the new name and draw count,
 * plus a weekday and card account when they apply. The asynchronous subscriber first notifies the
 * presenter and then fires an edit analytics event, which carries an error message on failure.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor;

import com.ixdaren.android.data.analytics.favourite.AnalyticEditFavourite;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteMVP;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.presenter.EditFavouritePresenter;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.helpers.LotteriesFavouriteHelper;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.FavouriteSource;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;
import com.ixdaren.api.model.response.EditLotteriesFavouriteResponse;
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI;

public class EditFavouriteInteractor implements EditFavouriteMVP.ModelOps {

    private EditFavouriteMVP.RequiredPresenterOps presenter;
    private SharedPrefRepository sharedPref;
    private LottoManageFavouritesRepositoryI lottoFavouriteRepo;


    public EditFavouriteInteractor(EditFavouritePresenter presenter, SharedPrefRepository sharedPre) {
        this.presenter = presenter;
        this.sharedPref = sharedPre;
        lottoFavouriteRepo = IxdarenAPI.getLottoManageFavouriteRepository();
    }


    private void sendEditErrorAnalytic(ResponseUtil.TheLottThrowable throwable, LotteriesFavourite favourite) {
        // The analytic message combines the server's error text and code into one string, while
        // the favourite's id, product and source identify which favourite failed.
        String msg = ResponseUtil.buildErrorMessage(throwable.errorMessage, throwable.errorCode);
        new AnalyticEditFavourite(favourite.favouriteId, favourite.productId, favourite.source, msg).sendAnalytics();
    }


    private void sendEditSuccessAnalytic(LotteriesFavourite favourite) {
        new AnalyticEditFavourite(favourite.favouriteId, favourite.productId, favourite.source).sendAnalytics();
    }


    @Override
    public void updateFavourite(final LotteriesFavourite favData, final String
            favName, final int drawCount, DaysOfWeek weekDay) {

        final ResponseSubscriber<EditLotteriesFavouriteResponse> subscriber = new
                ResponseSubscriber<EditLotteriesFavouriteResponse>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable data) {
                        presenter.onErrorUpdateFavourite(data);
                        sendEditErrorAnalytic(data, favData);
                    }


                    @Override
                    public void onSuccess(EditLotteriesFavouriteResponse data) {
                        long cardAccId = favData.cardAccountId;
                        // Passes the id from the response, not favData.favouriteId, so the caller
                        // navigates with whatever id the server reports after the edit.
                        presenter.onSuccessUpdateFavourite(data.favouriteId, cardAccId);
                        // send out Analytics event
                        sendEditSuccessAnalytic(favData);
                    }
                };
        // The helper's request starts from the favourite's current fields, and the assignments
        // below overwrite only the name, the draw count and, when they apply, the card account and
        // days.
        EditLotteriesFavouriteRequest request = LotteriesFavouriteHelper.buildEditLotteriesFavouriteRequest(sharedPref.getSessionId(), favData);
        // Apply real data contained within Viewing Model
        request.bet.favouriteName = favName;
        request.bet.drawCount = drawCount;
        // Only retail-sourced favourites get their card account id copied into the request; for
        // any other source the field is left as the helper set it.
        if (FavouriteSource.Retail.equals(favData.source)) {
            request.cardAccountId = favData.cardAccountId;
        }
        // A null weekDay keeps whatever days-of-week the helper copied from the favourite.
        if (weekDay != null) {
            request.bet.daysOfWeek = weekDay.toString();
        }
        lottoFavouriteRepo.editLotteriesFavourite(request, subscriber);
    }


}
