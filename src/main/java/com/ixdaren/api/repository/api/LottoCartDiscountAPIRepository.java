/*
 * Sends a cart discount request through the account service and reports the result to a
 * ResponseSubscriber without blocking the caller. The call is queued with Retrofit's enqueue, so
 * applyDiscountToLottoCart returns at once and the subscriber hears back later from one of the two
 * callbacks.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoCartDiscountParameters;
import com.ixdaren.api.model.response.LottoCartDiscountResponse;
import com.ixdaren.api.repository.LottoCartDiscountRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoCartDiscountAPIRepository implements LottoCartDiscountRepository {
    @Override
    public void applyDiscountToLottoCart(LottoCartDiscountParameters parameters, ResponseSubscriber subscriber) {
        Call<LottoCartDiscountResponse> call = RetrofitInitializer.getAccountService()
                .applyDiscountToCart(parameters);
        call.enqueue(new Callback<LottoCartDiscountResponse>() {
            @Override
            public void onResponse(Call<LottoCartDiscountResponse> call, Response<LottoCartDiscountResponse> response) {
                // Runs for any HTTP response, error statuses included; Retrofit's body() is null
                // for a non-2xx status, so checkResponse may receive null here.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoCartDiscountResponse> call, Throwable t) {
                // Reached on network or conversion failures, where no response body exists.
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
