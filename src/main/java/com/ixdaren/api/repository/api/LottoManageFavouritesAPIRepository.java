/*
 * Edits and removes lottery favourites through the account service, with one asynchronous call per
 * method. Both methods follow the same path: build the Retrofit call, queue it, and let a callback
 * pass the response body to checkResponse or the failure to processError on the given subscriber.
 * The class holds no fields.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;
import com.ixdaren.api.model.request.RemoveFavouriteParameters;
import com.ixdaren.api.model.response.EditLotteriesFavouriteResponse;
import com.ixdaren.api.model.response.RemoveLotteriesFavouriteResponse;
import com.ixdaren.api.repository.LottoManageFavouritesRepositoryI;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoManageFavouritesAPIRepository implements LottoManageFavouritesRepositoryI {
    @Override
    public void editLotteriesFavourite(EditLotteriesFavouriteRequest editLotteriesFavouriteRequest, final ResponseSubscriber subscriber) {
        Call<EditLotteriesFavouriteResponse> call = RetrofitInitializer.getAccountService()
                .editLotteriesFavourite(editLotteriesFavouriteRequest);

        // The callbacks are written failure-first here, but Retrofit invokes only one of them per
        // queued call, so their order in the source has no effect.
        call.enqueue(new Callback<EditLotteriesFavouriteResponse>() {
            @Override
            public void onFailure(Call<EditLotteriesFavouriteResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }

            @Override
            public void onResponse(Call<EditLotteriesFavouriteResponse> call, Response<EditLotteriesFavouriteResponse> response) {
                // Reached for every HTTP status; a non-2xx status gives a null body under
                // Retrofit.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }
        });
    }

    @Override
    public void removeLottoFavourites(RemoveFavouriteParameters parameters, final ResponseSubscriber subscriber) {
        // Removal sends RemoveFavouriteParameters and expects its own response type, whereas
        // editing sends a request object. Both go through the same account service.
        Call<RemoveLotteriesFavouriteResponse> call = RetrofitInitializer.getAccountService()
                .removeFavourite(parameters);

        call.enqueue(new Callback<RemoveLotteriesFavouriteResponse>() {
            @Override
            public void onFailure(Call<RemoveLotteriesFavouriteResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }

            @Override
            public void onResponse(Call<RemoveLotteriesFavouriteResponse> call, Response<RemoveLotteriesFavouriteResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }
        });
    }
}
