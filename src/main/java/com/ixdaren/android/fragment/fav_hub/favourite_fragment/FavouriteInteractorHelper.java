/*
 * Fetches the signed-in user's favourites and turns them into sorted view models by chaining two
 * asynchronous repository calls. Favourites are requested first with the session and company ids.
 * Only when that list is valid are product options requested for the favourite-supported product
 * ids. Each favourite is then filtered and wrapped with the shared options map, and the result is
 * sorted by product id. Every outcome reaches the caller through the single supplied subscriber: a
 * list (possibly empty), an error from either call, or a missing options response.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_fragment;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.ProductOption;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoGetFavouritesParameters;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.response.LottoGetFavouritesAPIResponse;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.repository.LottoGetFavouritesRepository;
import com.ixdaren.api.repository.LottoProductOptionsRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no state, so every call builds fresh request parameters from the
 * shared preferences.
 */
public class FavouriteInteractorHelper {

    /**
     * Nothing is returned; the result arrives only through responseSubscriber, and the options
     * request is nested inside the favourites callback, so it never starts before favourites have
     * come back.
     */
    public static void getFavouriteViewModelList(final SharedPrefRepository sharedPrefRepository,
                                                 final LottoGetFavouritesRepository favouritesRepository,
                                                 final LottoProductOptionsRepository lottoProductOptionsRepository,
                                                 final ResponseSubscriber<List<FavouriteViewModel>> responseSubscriber) {
        LottoGetFavouritesParameters params = buildFavouritesParams(sharedPrefRepository.getSessionId(),
                                                                sharedPrefRepository.getCompanyId());
        favouritesRepository.getLottoFavourites(params, new ResponseSubscriber<LottoGetFavouritesAPIResponse>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable e) {
                responseSubscriber.onError(e);
            }

            @Override
            public void onSuccess(final LottoGetFavouritesAPIResponse apiResponse) {
                // A list that fails this check short-circuits to an empty success list and skips
                // the product-options request entirely, so no second network call is made.
                if (JavaUtil.isValidList(apiResponse.favourites)) {
                    // get product options for fav supported products from repo
                    lottoProductOptionsRepository.getLottoProductOptions(buildOptionsParameters(sharedPrefRepository), new ResponseSubscriber<LottoProductOptionsAPIResponse>() {
                        @Override
                        public void onError(ResponseUtil.TheLottThrowable e) {
                            responseSubscriber.onError(e);
                        }

                        @Override
                        public void onSuccess(LottoProductOptionsAPIResponse response) {
                            // A null response or null options map counts as a failure and is
                            // routed through this inner onError, which forwards a generic message
                            // to the caller instead of building models without options.
                            if (response != null && response.productOptions != null) {
                                // put product-options in each fav and construct the view model
                                List<FavouriteViewModel> favouriteViewModelList = createFavouriteViewModelList(sharedPrefRepository, apiResponse.favourites, response.productOptions);

                                // pass the fav list to presenter
                                responseSubscriber.onSuccess(favouriteViewModelList);
                            } else {
                                onError(new ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"));
                            }
                        }
                    });
                } else {
                    responseSubscriber.onSuccess(new ArrayList<FavouriteViewModel>());
                }
            }
        });
    }

    /**
     * Only the company id is sent here, not the session id; the supported ids are copied one by
     * one into a new list owned by the request.
     */
    private static LottoProductOptionsParameters buildOptionsParameters(SharedPrefRepository sharedPrefRepository) {
        LottoProductOptionsParameters productOptionsParameters = new LottoProductOptionsParameters();
        productOptionsParameters.CompanyId = sharedPrefRepository.getCompanyId();
        productOptionsParameters.ProductIds = new ArrayList<>();
        for (String currentFavSupportedProductId : sharedPrefRepository.getFavouriteSupportedProducts()) {
            productOptionsParameters.ProductIds.add(currentFavSupportedProductId);
        }
        return productOptionsParameters;
    }

    private static LottoGetFavouritesParameters buildFavouritesParams(String sessionId, String companyId) {
        return new LottoGetFavouritesParameters(sessionId, companyId);
    }

    /**
     * Favourites are kept in API order while filtering and only then sorted; every model gets 0.0
     * and null as its first and third arguments and shares the same options map instance.
     */
    private static List<FavouriteViewModel> createFavouriteViewModelList(SharedPrefRepository sharedPrefRepository,
                                                                         List<LotteriesFavourite> apiFavList,
                                                                         Map<String, ProductOption> lottoProductOptions) {
        List<FavouriteViewModel> favouriteViewModelList = new ArrayList<>();

        for (int i = 0; i < apiFavList.size(); i++) {
            final LotteriesFavourite currentFav = apiFavList.get(i);

            // filter non valid fav and non-supported fav
            if (!isValidFavorite(sharedPrefRepository, currentFav))
                continue;

            FavouriteViewModel favouriteViewModel = new FavouriteViewModel(0.0,
                    currentFav,
                    null,
                    lottoProductOptions);

            // add to viewModel list
            favouriteViewModelList.add(favouriteViewModel);
        }

        // sort favourites to make sure they are in right order before showing to user
        sortFavouritesViewModels(favouriteViewModelList);

        return favouriteViewModelList;
    }

    /**
     * A favourite passes only if it is non-null, passes the first check, has a valid games array,
     * belongs to a favourite-supported product and is not mixed. The first check is satisfied
     * either by the valid flag or by a restructured SetForLife744 product. For example,
     * valid=false with productRestructure=true on a SetForLife744 product still passes that first
     * check.
     */
    private static boolean isValidFavorite(SharedPrefRepository sharedPrefRepository, LotteriesFavourite currentFav) {
        boolean isValid = currentFav != null && (currentFav.valid ||
                (LottoProductProvider.ProductType.valueOfWithFailSafe(currentFav.productId).isSetForLife744() && currentFav.productRestructure));

        return isValid && JavaUtil.isValidArray(currentFav.games)
                && sharedPrefRepository.getFavouriteSupportedProducts().contains(currentFav.productId)
                && !isMixedFavourite(currentFav);
    }

    // a favourite is mixed when its games differ in the powerHit flag
    public static boolean isMixedFavourite(LotteriesFavourite favourite) {
        // An invalid games array counts as not mixed; otherwise the first game's flag is the
        // reference, so flags true, true, false return true when the third game is reached.
        if (JavaUtil.isValidArray(favourite.games)) {
            boolean initialValue = favourite.games[0].powerHit;
            for (Game game : favourite.games) {
                if (game.powerHit != initialValue) {
                    return true;
                }
            }
        }
        return false;
    }

    // sort favourites based on productId
    private static void sortFavouritesViewModels(List<FavouriteViewModel> favouriteViewModelList) {
        // Product ids compare as case-sensitive strings, so "Oz" comes before "IxdarenLotto", and a
        // null id is placed first.
        Collections.sort(favouriteViewModelList, new Comparator<FavouriteViewModel>() {
            @Override
            public int compare(FavouriteViewModel favModel1, FavouriteViewModel favModel2) {
                // Ids compare by UTF-16 value, so "IxdarenLotto" sorts before "Oz" because 'I'
                // precedes 'O'; a null first id returns -1 before the second id is even checked.
                if (favModel1.favourite.productId == null) {
                    return -1;
                }
                if (favModel2.favourite.productId == null) {
                    return 1;
                }
                return favModel1.favourite.productId.compareTo(favModel2.favourite.productId);
            }
        });
    }
}
