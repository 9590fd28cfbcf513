/*
 * Drives the screen for editing a favourite's ball numbers by sitting between the view and an
 * interactor and turning each interactor callback into a view update. On create it asks the
 * interactor for product options and keeps the selection options from the response. Those options
 * are later passed to the autofill request, so they stay null until the load succeeds. When Done
 * is pressed, the update flag fixed at construction decides the path: either the edited favourite
 * is saved through the interactor, or the edited view model goes straight back to the view.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.presenter;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.EditFavouriteNumberMVP;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_number_fragment.interactor.EditFavouriteNumberInteractor;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableDataHelper;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;

import java.util.HashMap;
import java.util.List;

public class EditFavouriteNumberPresenter implements EditFavouriteNumberMVP.RequiredPresenterOps, EditFavouriteNumberMVP.PresenterOps{

    private final EditFavouriteNumberMVP.RequiredViewOps fragment;
    private final FavouriteEditViewModel viewModel;
    private final boolean update;

    private final EditFavouriteNumberMVP.ModelOps interactor;
    private HashMap<String, LotteriesOptionsSelectionSet> selectionOptions;
    /**
     * Set in onAutoFillClicked and read in onAutoFillSuccess, so the view reloads the same list it
     * sent for autofill.
     */
    private List<Model> markedEntryTableModels; // temporary hold

    public EditFavouriteNumberPresenter(EditFavouriteNumberMVP.RequiredViewOps fragment, SharedPrefRepository sharedPrefRepository,
                                        FavouriteEditViewModel favouriteViewModel, boolean isUpdateEdit) {
        this.fragment = fragment;
        this.viewModel = favouriteViewModel;
        this.update = isUpdateEdit;
        // The interactor reports back through this presenter's callbacks and is scoped to the
        // favourite's product id.
        interactor = new EditFavouriteNumberInteractor(this, sharedPrefRepository, viewModel.getProductId());
    }

    @Override
    public void onCreate() {
        getProductOptions(true);
    }

    /**
     * The loading and retry toggle happens before the request, so a quick callback's hideLoading
     * cannot be overtaken by showLoading.
     */
    private void getProductOptions(boolean doShowLoadingState) {
        if (doShowLoadingState){
            fragment.showLoading();
            fragment.hideRetry();
        }
        interactor.getProductOption();
    }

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
    public void onError(ResponseUtil.TheLottThrowable e) {
        fragment.hideLoading();
        fragment.handleError(e);
    }

    @Override
    public void onInitProductOptionSuccess(LottoProductOptionsAPIResponse lottoProductOptionsAPIResponse) {
        // The response map is keyed by product id, so only the options for this favourite's
        // product are kept and handed to the view.
        selectionOptions = lottoProductOptionsAPIResponse.productOptions.get(viewModel.getProductId()).selectionOptions;
        fragment.init(selectionOptions, viewModel);
        fragment.hideLoading();
    }


    @Override
    public void onSuccessUpdateFavourite(int updatedFav, long cardId) {
        fragment.hideLoading();
        fragment.navigateBackToFavouriteDetail(updatedFav, cardId);
    }

    @Override
    public void onErrorUpdateFavourite(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.handleError(throwable);
    }

    @Override
    public void onAutoFillError(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.handleError(throwable);
    }

    @Override
    public void onAutoFillSuccess() {
        fragment.hideLoading();
        fragment.updateAutoFill(markedEntryTableModels);
    }

    @Override
    public void onAutoFillClicked(List<Model> markedEntryTableModels) {
        fragment.showLoading();
        this.markedEntryTableModels = markedEntryTableModels;
        // The power-hit flag is read from the first table model only, and an empty list leaves it
        // false.
        boolean isPowerHit = false;
        if (markedEntryTableModels.size() > 0){
            isPowerHit = markedEntryTableModels.get(0).isPowerHit;
        }
        // The Powerball check is worked out from the product id at call time rather than being
        // stored.
        interactor.getAutoFillData(this.markedEntryTableModels,
                selectionOptions, LottoProductProvider.ProductType.POWERBALL.is(viewModel.getProductId()), isPowerHit);

    }

    @Override
    public void onDoneClicked(List<Model> tableModels) {

        // An invalid list or a missing view model makes Done do nothing at all, with no loading
        // state and no error shown.
        if (JavaUtil.isValidList(tableModels) && viewModel != null) {
            List<BallSelectionModel> ballSelectionModels = LottoBallTableDataHelper.buildBallSelectionModel(tableModels);

            // rewrite favourite's games.
            if (viewModel.rewriteFavouriteGames(ballSelectionModels)) {
                // In update mode the result comes back later through onSuccessUpdateFavourite or
                // onErrorUpdateFavourite, and both of those hide the loading state.
                if (update) {
                    fragment.showLoading();
                    interactor.updateFavourite(viewModel.favourite, viewModel.getFavouriteName(), viewModel.getDrawCount(), viewModel.getFavouriteDay());
                }
                else {
                    // Outside update mode nothing is sent, and the view returns the modified view
                    // model to its caller.
                    fragment.updateFavouriteSuccess(viewModel);
                }
            }
            else {
                fragment.updateFavouriteError();
            }
        }
    }
}
