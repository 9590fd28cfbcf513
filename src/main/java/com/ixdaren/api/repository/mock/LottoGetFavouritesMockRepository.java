/*
 * Serves the favourites lookup from static, test-configurable data instead of a remote call, and
 * hands the result to ResponseUtil.checkResponse with the caller's subscriber. A preset response
 * object takes precedence; otherwise the configured JSON asset is parsed on each call. The state
 * is static, so it is shared by every instance and stays until a setter replaces it.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoGetFavouritesParameters;
import com.ixdaren.api.model.response.LottoGetFavouritesAPIResponse;
import com.ixdaren.api.repository.LottoGetFavouritesRepository;

public class LottoGetFavouritesMockRepository implements LottoGetFavouritesRepository {

    private static String favouriteListJson = "favourites/LottoGetFavouritesMock.json";
    private static LottoGetFavouritesAPIResponse favouriteListResponse;

    /**
     * Each setter clears the other source, so getLottoFavourites uses whichever one was set last.
     */
    public static void setFavouriteListJson(String json) {
        favouriteListJson = json;
        favouriteListResponse = null;
    }

    public static void setFavouriteListResponse(LottoGetFavouritesAPIResponse response) {
        favouriteListResponse = response;
        favouriteListJson = null;
    }

    @Override
    public void getLottoFavourites(LottoGetFavouritesParameters lottoGetFavouritesParameters, ResponseSubscriber responseSubscriber) {
        LottoGetFavouritesAPIResponse response = favouriteListResponse;
        if (response == null) {
            response = TestUtil.parseJson(favouriteListJson, LottoGetFavouritesAPIResponse.class);
        }
        ResponseUtil.checkResponse(response, responseSubscriber);
    }

}
