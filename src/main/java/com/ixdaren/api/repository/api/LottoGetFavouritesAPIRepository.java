/*
 * Requests the saved lottery favourites from the account service and delivers the outcome
 * asynchronously to a ResponseSubscriber. getLottoFavourites returns as soon as the call is
 * queued. One of the two callbacks later passes either the response body to checkResponse or the
 * failure to processError.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoGetFavouritesParameters;
import com.ixdaren.api.model.response.LottoGetFavouritesAPIResponse;
import com.ixdaren.api.repository.LottoGetFavouritesRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoGetFavouritesAPIRepository implements LottoGetFavouritesRepository {
    @Override
    public void getLottoFavourites(LottoGetFavouritesParameters parameters, ResponseSubscriber subscriber) {
        Call<LottoGetFavouritesAPIResponse> call = RetrofitInitializer.getAccountService()
                .doLottoGetFavourites(parameters);

        call.enqueue(new Callback<LottoGetFavouritesAPIResponse>() {
            @Override
            public void onResponse(Call<LottoGetFavouritesAPIResponse> call, Response<LottoGetFavouritesAPIResponse> response) {
                // Any HTTP response lands here, whatever its status; for a non-2xx status
                // Retrofit's body() is null.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoGetFavouritesAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
