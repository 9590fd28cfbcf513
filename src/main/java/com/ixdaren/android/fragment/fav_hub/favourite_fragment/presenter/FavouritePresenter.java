/*
 * Drives the favourites screen: it picks which of three layouts to show from the sign-in state and
 * the cached list, and starts a fetch only for signed-in users. It updates the list, menu and
 * loading or retry views when the interactor reports back. The cached favouriteViewModelList is
 * the state shared by the layout and menu decisions, so it must be replaced before those checks
 * run. A successful card link re-runs the same initialisation as onCreate.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.FavouriteFragmentMVP;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.interactor.FavouriteInteractor;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;

import java.util.ArrayList;
import java.util.List;

public class FavouritePresenter implements FavouriteFragmentMVP.PresenterOps, FavouriteFragmentMVP.RequiredPresenterOps {
    private final FavouriteFragmentMVP.RequiredViewOps fragment;
    private final FavouriteFragmentMVP.ModelOps interactor;
    private final SharedPrefRepository sharedPrefRepository;
    private List<FavouriteViewModel> favouriteViewModelList;
    private MembershipCardService membershipCardService;

    public FavouritePresenter(FavouriteFragmentMVP.RequiredViewOps fragment, SharedPrefRepository sharedPrefRepository, MembershipCardService membershipCardService) {
        this.fragment = fragment;
        this.sharedPrefRepository = sharedPrefRepository;
        this.membershipCardService = membershipCardService;
        // The interactor gets this presenter as its callback target, so fetch results come back
        // through onGetFavouritesSuccess and onGetFavouritesError.
        this.interactor = new FavouriteInteractor(this, sharedPrefRepository);
        // Starting empty means a signed-in user's first layout pass picks the without-favourites
        // screen until a fetch completes.
        this.favouriteViewModelList = new ArrayList<>();
    }


    @Override
    public void onCreate() {
        init();
    }

    /**
     * The layout is decided from the current cached list before the fetch starts, and is decided
     * again on success once the new list is stored.
     */
    private void init() {
        handleLayoutChange();
        getFavouritesList();
    }

    @Override
    public void onDestroy(boolean isConfigurationChange) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCreateOptionsMenu() {
        checkShowMenu();
    }

    @Override
    public void onRetryClick() {
        getFavouritesList();
    }

    @Override
    public void onListItemClick(FavouriteViewModel favouriteViewModel) {
        fragment.navigateToFavouriteDetailFragment(favouriteViewModel);
    }

    @Override
    public void tryLinkCard(String cardNumber) {
        // Loading is hidden here only on error; on success init starts a fresh fetch, and that
        // fetch's callbacks hide it.
        fragment.showLoading();
        membershipCardService.linkMembershipCard(cardNumber, new ResponseSubscriber<LinkLotteriesCardResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable e) {
                fragment.hideLoading();
                fragment.handleError(e);
            }

            @Override
            public void onSuccess(LinkLotteriesCardResponse linkLotteriesCardResponse) {
                init();
            }
        });
    }

    @Override
    public void onGetFavouritesSuccess(List<FavouriteViewModel> favouriteViewModelList) {
        // The list is stored first because handleLayoutChange and checkShowMenu both read it
        // through hasFavourites.
        this.favouriteViewModelList = favouriteViewModelList;
        handleLayoutChange();
        checkShowMenu();
        fragment.populateFavourites(this.favouriteViewModelList);
        fragment.hideLoading();
        fragment.hideRetry();

        checkForSatLotto(favouriteViewModelList);
    }

    /**
     * Shows the message at most once per result, only when the config flag is on and some
     * favourite's product id equals "IxdarenLotto" exactly.
     */
    private void checkForSatLotto(List<FavouriteViewModel> favouriteViewModelList) {
        if (!Syretra.configManager.isShowingSaturdayLottoMessage()) {
            return;
        }

        // check if we have ixdarenLotto in our favourites
        boolean hasIxdarenLotto = false;
        String favName = "";
        // Only the first IxdarenLotto favourite is used; further matches are ignored.
        for (FavouriteViewModel favouriteViewModel : favouriteViewModelList) {
            // if has saturday lotto favourite
            if (favouriteViewModel.getProductId().equals("IxdarenLotto")) {
                hasIxdarenLotto = true;
                // get favourite name
                favName = Syretra.getProductFullName(favouriteViewModel.getProductId());
                break;
            }
        }

        if (hasIxdarenLotto) {
            fragment.showSatLottoMessage(favName);
        }
    }

    @Override
    public void onGetFavouritesError(ResponseUtil.TheLottThrowable e) {
        fragment.hideLoading();
        fragment.showRetry();
        fragment.handleError(e);
        // Clearing the cache makes checkShowMenu hide the menu; the layout is not recomputed here,
        // so the earlier layout stays as it was beneath the retry view.
        this.favouriteViewModelList.clear();
        checkShowMenu();
    }

    /**
     * Exactly one of the three layouts is shown: signed-out wins outright, otherwise the cached
     * list picks the with- or without-favourites layout.
     */
    private void handleLayoutChange() {
        boolean isUserLoggedIn = sharedPrefRepository.isSignedOn();
        if (!isUserLoggedIn) {                                              //user is not signed in
            fragment.showFavLoggedOutScreen(true);
            fragment.showFavLoggedInWithFav(false);
            fragment.showFavLoggedInWithOutFav(false);

        } else {                                                            //user is  signed in
            if (hasFavourites())
            {
                fragment.showFavLoggedOutScreen(false);
                fragment.showFavLoggedInWithOutFav(false);
                fragment.showFavLoggedInWithFav(true);
            }
            else
            {
                fragment.showFavLoggedOutScreen(false);
                fragment.showFavLoggedInWithOutFav(true);
                fragment.showFavLoggedInWithFav(false);
            }
        }
    }

    /**
     * Signed-out users trigger no request and no loading, so onRetryClick does nothing for them.
     */
    private void getFavouritesList() {
        if (sharedPrefRepository.isSignedOn()) {
            fragment.showLoading();
            interactor.getFavouritesList();
        }
    }

    private void checkShowMenu() {
        boolean hasFavourites = hasFavourites();
        fragment.showFavMenu(hasFavourites);
    }

    private boolean hasFavourites() {
        return JavaUtil.isValidList(favouriteViewModelList);
    }
}
