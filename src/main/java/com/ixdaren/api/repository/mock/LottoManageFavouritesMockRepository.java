/*
 * Answers the edit and remove favourite operations from static fixtures. Each operation has its
 * own pair of sources: a ready response object, or a JSON asset name that is parsed at call time.
 * Either result goes to ResponseUtil.checkResponse with the subscriber, and the request arguments
 * are not read. Because the fields are static, tests set them before the call, and the values
 * carry over to later calls and instances.
 */
package com.ixdaren.api.repository.mock;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.TestUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;
import com.ixdaren.api.model.request.RemoveFavouriteParameters;
import com.ixdaren.api.model.response.EditLotteriesFavouriteResponse;
import com.ixdaren.api.model.response.RemoveLotteriesFavouriteResponse;
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI;

public class LottoManageFavouritesMockRepository implements LottoManageFavouritesRepositoryI {
    private static String editLotteriesFavouriteJson;
    private static EditLotteriesFavouriteResponse editLotteriesFavouriteResponse;

    private static String removeLotteriesFavouriteJson;
    private static RemoveLotteriesFavouriteResponse removeLotteriesFavouriteResponse;

    /**
     * Unlike the remove setters, the edit setters leave the other source untouched, so a response
     * set earlier keeps taking precedence over any JSON set here until that response is set to
     * null.
     */
    public static void setEditLotteriesFavouriteJson(String editLotteriesFavouriteJson) {
        LottoManageFavouritesMockRepository.editLotteriesFavouriteJson = editLotteriesFavouriteJson;
    }

    public static void setEditLotteriesFavouriteResponse(EditLotteriesFavouriteResponse editLotteriesFavouriteResponse) {
        LottoManageFavouritesMockRepository.editLotteriesFavouriteResponse = editLotteriesFavouriteResponse;
    }

    /**
     * The remove setters clear each other's field, so only the most recent choice is used.
     */
    public static void setRemoveLotteriesFavouriteJson(String removeLotteriesFavouriteJson) {
        LottoManageFavouritesMockRepository.removeLotteriesFavouriteJson = removeLotteriesFavouriteJson;
        LottoManageFavouritesMockRepository.removeLotteriesFavouriteResponse = null;
    }

    public static void setRemoveLotteriesFavouriteResponse(RemoveLotteriesFavouriteResponse removeLotteriesFavouriteResponse) {
        LottoManageFavouritesMockRepository.removeLotteriesFavouriteResponse = removeLotteriesFavouriteResponse;
        LottoManageFavouritesMockRepository.removeLotteriesFavouriteJson = null;
    }

    @Override
    public void editLotteriesFavourite(EditLotteriesFavouriteRequest editLotteriesFavouriteRequest, ResponseSubscriber responseSubscriber) {
        EditLotteriesFavouriteResponse response = editLotteriesFavouriteResponse;
        // Parsing happens on every call, so a newly set asset name takes effect on the next call.
        if (response == null) {
            response = TestUtil.parseJson(LottoManageFavouritesMockRepository.editLotteriesFavouriteJson, EditLotteriesFavouriteResponse.class);
        }

        ResponseUtil.checkResponse(response, responseSubscriber);
    }

    @Override
    public void removeLottoFavourites(RemoveFavouriteParameters favouriteParameters, ResponseSubscriber responseSubscriber) {
        RemoveLotteriesFavouriteResponse response = removeLotteriesFavouriteResponse;
        if (response == null) {
            response = TestUtil.parseJson(LottoManageFavouritesMockRepository.removeLotteriesFavouriteJson, RemoveLotteriesFavouriteResponse.class);
        }

        ResponseUtil.checkResponse(response, responseSubscriber);
    }
}
