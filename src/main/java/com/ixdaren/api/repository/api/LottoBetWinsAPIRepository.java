/*
 * Fetches lotto bet wins through two services from RetrofitInitializer: the lotto service for
 * public wins and the account service for account wins. Both enqueue the call, send the body (null
 * on a non-2xx status) to ResponseUtil.checkResponse, and send transport failures to processError.
 * Both methods use raw subscribers, so results are delivered untyped.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.GetLotteriesBetWinsParameters;
import com.ixdaren.api.model.request.LottoBetDetailsParameters;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.api.model.response.LottoBetDetailsAPIResponse;
import com.ixdaren.api.repository.LottoBetWinsRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoBetWinsAPIRepository implements LottoBetWinsRepository {

    @Override
    public void getPublicLotteriesBetWins(LottoBetDetailsParameters body, final ResponseSubscriber responseSubscriber) {

        // Public wins are looked up by LottoBetDetailsParameters on the lotto service, not the
        // account service.
        RetrofitInitializer.getLottoService().getPublicLotteriesBetWins(body).enqueue(new Callback<LottoBetDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<LottoBetDetailsAPIResponse> call, Response<LottoBetDetailsAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LottoBetDetailsAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public void getLotteriesBetWins(GetLotteriesBetWinsParameters body, final ResponseSubscriber responseSubscriber) {

        // Account wins use the account service with their own parameter and response types, but
        // handle results the same way.
        RetrofitInitializer.getAccountService().getLotteriesBetWins(body).enqueue(new Callback<GetLotteriesBetWinsAPIResponse>() {
            @Override
            public void onResponse(Call<GetLotteriesBetWinsAPIResponse> call, Response<GetLotteriesBetWinsAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<GetLotteriesBetWinsAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });

    }
}
