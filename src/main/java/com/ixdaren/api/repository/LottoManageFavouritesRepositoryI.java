/*
 * Declares how lotto favourites change: editing and removing each take their own request type and
 * report back asynchronously through a ResponseSubscriber.
 */
package com.ixdaren.api.repository;

import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;
import com.ixdaren.api.model.request.RemoveFavouriteParameters;

public interface LottoManageFavouritesRepositoryI {

    void editLotteriesFavourite(EditLotteriesFavouriteRequest request, ResponseSubscriber subscriber);

    void removeLottoFavourites(RemoveFavouriteParameters request, ResponseSubscriber subscriber);

}
