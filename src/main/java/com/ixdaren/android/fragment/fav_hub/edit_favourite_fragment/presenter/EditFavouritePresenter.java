/*
 * Connects the edit-favourite screen to an interactor that saves the changes. The fragment passes
 * user actions here. The presenter reads or stages values on the view model and calls back into
 * the fragment to render fields, navigate, or show and hide loading. The interactor is built with
 * this presenter as its callback, so save results arrive through onSuccessUpdateFavourite or
 * onErrorUpdateFavourite. setFavouriteEditViewModel can replace the view model, and every later
 * call then uses the new instance.
 */
package com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.EditFavouriteMVP;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.EditFavouriteInteractor;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.view.EditFavouriteFragment;
import com.ixdaren.api.ResponseUtil;

public class EditFavouritePresenter implements EditFavouriteMVP.RequiredPresenterOps {

    private final EditFavouriteMVP.RequiredViewOps fragment;

    private final EditFavouriteInteractor interactor;

    private FavouriteEditViewModel viewModel;

    public EditFavouritePresenter(EditFavouriteFragment fragment, FavouriteEditViewModel viewModel, SharedPrefRepositoryImpl sharedPrefRepository) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        // The interactor gets this presenter so it can report the update outcome back through the
        // two result callbacks.
        this.interactor = new EditFavouriteInteractor(this, sharedPrefRepository);
    }

    @Override
    public void confirmToUpdateFavourite(final String favouriteName) {
        fragment.showLoading();
        // The draw count sent is the one stored on viewModel.favourite, while the day comes from
        // getFavouriteDay(). The loading indicator shown just before is hidden by whichever result
        // callback fires.
        interactor.updateFavourite(viewModel.favourite, favouriteName, viewModel.favourite.drawCount, viewModel.getFavouriteDay());
    }

    @Override
    public void onCreate() {
        fragment.populateData(viewModel);
    }

    @Override
    public void onDestroy(boolean isChangingConfiguration) {
        //do nothing
    }

    @Override
    public void onErrorUpdateFavourite(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.handleError(throwable);
    }

    @Override
    public void onPause() {
        //do nothing
    }

    @Override
    public void onResume() {
        //do nothing
    }

    @Override
    public void requestToEditNumbers() {
        fragment.navigateToEditFavouriteNumberFragment(viewModel);
    }

    @Override
    public void setFavouriteEditViewModel(FavouriteEditViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean isNumberEditable() {
        return viewModel.isNumberEditViewable();
    }

    @Override
    public void onSelectedDrawCount(FavouriteDrawCountWheelPickerModel newModel) {
        FavouriteDrawCountDataObject dataObject = newModel.mapToValue();

        // A picker entry that maps to no value leaves the staged count, staged days and displayed
        // text unchanged.
        if (dataObject == null) {
            return;
        }

        viewModel.setSelectedDrawCountText(newModel.mapToString());
        viewModel.setStagedDrawCount(dataObject.getDrawCount());
        viewModel.setStagedWeekDay(dataObject.getDaysOfWeek());

        // The text is read back from the view model, so the screen shows whatever the view model
        // derives after staging.
        fragment.refreshDrawCount(viewModel.getDrawCountText());
    }

    @Override
    public void onSuccessUpdateFavourite(int selectedFavouriteId, long cardAccountId) {
        // Navigation is issued before loading is hidden, and both run on success.
        fragment.navigateBackToFavouriteDetail(selectedFavouriteId, cardAccountId);
        fragment.hideLoading();
    }

    @Override
    public void requestToSelectDrawCount() {
        fragment.showWheelPickerWithKeyboardHidden(viewModel.getDrawCountOptionList());
    }
}
