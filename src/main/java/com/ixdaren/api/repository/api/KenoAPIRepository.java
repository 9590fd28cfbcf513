/*
 * Fetches the keno jackpot asynchronously from the service returned by getAkamaiService, which is
 * a different accessor from the account service. It passes the parsed KenoJackpot to
 * ResponseUtil.checkResponse and passes failures to processError.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.KenoJackpot;
import com.ixdaren.api.repository.KenoRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KenoAPIRepository implements KenoRepository {

    @Override
    public void getLotteriesKenoJackpot(final ResponseSubscriber subscriber) {
        RetrofitInitializer.getAkamaiService().getLotteriesKenoJackpot().enqueue(new Callback<KenoJackpot>() {
            @Override
            public void onResponse(Call<KenoJackpot> call, Response<KenoJackpot> response) {
                // The call takes no request parameters and parses no error body, so a non-2xx
                // reply reaches checkResponse as a null body.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<KenoJackpot> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
