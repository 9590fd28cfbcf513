/*
 * Sends an AddLotteriesPurgeAccountRequest through the account service and reports the outcome to
 * a ResponseSubscriber once the queued call completes.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.AddLotteriesPurgeAccountRequest;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;
import com.ixdaren.api.repository.IPrizesRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrizesAPIRepository implements IPrizesRepository {
    /**
     * Unlike most repositories in this package, this method types its subscriber with the response
     * class, so checkResponse and processError receive a
     * ResponseSubscriber<AddLotteriesPurgeAccountResponse>.
     */
    @Override
    public void addLotteriesPurgeAccount(AddLotteriesPurgeAccountRequest request,
            final ResponseSubscriber<AddLotteriesPurgeAccountResponse> subscriber) {
        Call<AddLotteriesPurgeAccountResponse> call = RetrofitInitializer.getAccountService()
                .addLotteriesPurgeAccount(request);

        call.enqueue(new Callback<AddLotteriesPurgeAccountResponse>() {
            @Override
            public void onResponse(Call<AddLotteriesPurgeAccountResponse> call,
                    Response<AddLotteriesPurgeAccountResponse> response) {
                // Reached for any HTTP status; Retrofit returns a null body for non-2xx responses,
                // and checkResponse then receives that null.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<AddLotteriesPurgeAccountResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
