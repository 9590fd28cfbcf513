/*
 * Declares the lotto favourites fetch; its result arrives through the given ResponseSubscriber
 * rather than as a return value.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoGetFavouritesParameters;

public interface LottoGetFavouritesRepository {

    void getLottoFavourites(LottoGetFavouritesParameters request, ResponseSubscriber subscriber);
}
