/*
 * Adapts the static helper to the presenter contract: getFavouritesList starts the two-step fetch
 * with the stored repositories and preference access. It then maps the helper's success and error
 * callbacks one-to-one onto onGetFavouritesSuccess and onGetFavouritesError.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment.interactor;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.FavouriteFragmentMVP;
import com.ixdaren.android.fragment.fav_hub.favourite_fragment.FavouriteInteractorHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.repository.LottoGetFavouritesRepository;
import com.ixdaren.api.repository.LottoProductOptionsRepository;

import java.util.List;

/**
 * Takes both repositories from IxdarenAPI when built and passes every result of the helper on to the
 * presenter.
 */
public class FavouriteInteractor implements FavouriteFragmentMVP.ModelOps {
    private final LottoGetFavouritesRepository lottoGetFavouritesRepository;
    private final LottoProductOptionsRepository lottoProductOptionsRepository;
    private final SharedPrefRepository sharedPrefRepository;
    private final FavouriteFragmentMVP.RequiredPresenterOps presenterOps;


    /**
     * Both repositories are looked up once here, so every later fetch from this instance reuses
     * the same pair, and the presenter reference is kept for the interactor's lifetime.
     */
    public FavouriteInteractor(FavouriteFragmentMVP.RequiredPresenterOps presenterOps, SharedPrefRepository sharedPrefRepository) {
        this.presenterOps = presenterOps;
        this.sharedPrefRepository = sharedPrefRepository;
        this.lottoGetFavouritesRepository = IxdarenAPI.getLottoFavouriteRepository();
        this.lottoProductOptionsRepository = IxdarenAPI.getLottoProductOptionsRepository();
    }

    /**
     * Returns at once and manages no loading state; the presenter shows loading before calling,
     * and results arrive later through the presenter callbacks on whatever thread the repositories
     * use.
     */
    @Override
    public void getFavouritesList() {
        FavouriteInteractorHelper.getFavouriteViewModelList(sharedPrefRepository,
                lottoGetFavouritesRepository,
                lottoProductOptionsRepository,
                new ResponseSubscriber<List<FavouriteViewModel>>() {
                    @Override
                    public void onError(ResponseUtil.TheLottThrowable e) {
                        presenterOps.onGetFavouritesError(e);
                    }

                    @Override
                    public void onSuccess(List<FavouriteViewModel> favouriteViewModelList) {
                        presenterOps.onGetFavouritesSuccess(favouriteViewModelList);
                    }
                });
    }
}
