package com.ixdaren.android.fragment.fav_hub.favourite_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.api.ResponseUtil;

import java.util.List;

/**
 * This is a contract between MVP layers which promises to provide available functionality
 * for each of them
 */

public interface FavouriteFragmentMVP {
    // operations offered from View to Presenter
    interface RequiredViewOps extends RefreshableFragmentActions {
        /**
         * Receives the item the user tapped; the presenter forwards it unchanged.
         */
        void navigateToFavouriteDetailFragment(FavouriteViewModel favouriteViewModel);

        void populateFavourites(List<FavouriteViewModel> favouriteViewModelList);

        void showSatLottoMessage(String favName);

        /**
         * The presenter always calls these three setters together, with exactly one of them true.
         */
        void showFavLoggedOutScreen(boolean show);

        void showFavLoggedInWithFav(boolean show);

        void showFavLoggedInWithOutFav(boolean show);

        void showFavMenu(boolean show);
    }

    // operations offered from Presenter to View
    interface PresenterOps extends LifeCycleEvents{
        void onCreateOptionsMenu();

        void onRetryClick();

        void onListItemClick(FavouriteViewModel favouriteViewModel);

        /**
         * On success the presenter reloads layout and favourites; on failure it hides loading and
         * shows the error.
         */
        void tryLinkCard(String favouriteCardLinkNumber);
    }

    // operations offered from Interactor to Presenter
    interface ModelOps {
        void getFavouritesList();
    }

    // operations offered from Presenter to Interactor
    interface RequiredPresenterOps {
        void onGetFavouritesSuccess(List<FavouriteViewModel> favouriteViewModelList);

        /**
         * Both fetch failures and product-option failures arrive here.
         */
        void onGetFavouritesError(ResponseUtil.TheLottThrowable e);
    }
}
