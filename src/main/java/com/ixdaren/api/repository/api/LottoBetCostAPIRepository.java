/*
 * Requests lotto bet costs through RetrofitInitializer's account service in four forms: an
 * Observable, a single-bet callback, a blocking batch call and an asynchronous batch call. The
 * asynchronous forms pass transport failures to ResponseUtil.processError; the batch callback
 * checks bodies with checkResponseIgnoringCompositeError rather than checkResponse.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoCostBatchParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;
import com.ixdaren.api.model.response.LottoCostBatchBetAPIResponse;
import com.ixdaren.api.repository.LottoBetCostRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class LottoBetCostAPIRepository implements LottoBetCostRepository {

    @Override
    public Observable<LottoBetCostResponse> getLottoBetCost(LottoBetCostParameters body) {

        // Retrofit's RxJava adapter returns a cold Observable: nothing is sent until the caller
        // subscribes, and each subscription issues the request again.
        Observable<LottoBetCostResponse> observable = RetrofitInitializer.getAccountService().getLottoBetCost(body);

        return observable;
    }

    @Override
    public void getOneLottoBetCost(LottoBetCostParameters body, final ResponseSubscriber responseSubscriber) {

        RetrofitInitializer.getAccountService().getOneLottoBetCost(body).enqueue(new Callback<LottoBetCostResponse>() {
            @Override
            public void onResponse(Call<LottoBetCostResponse> call, Response<LottoBetCostResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LottoBetCostResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public LottoCostBatchBetAPIResponse getLottoBetCostBatchSync(LottoCostBatchParameters body) throws IOException {

        Call<LottoCostBatchBetAPIResponse> call = RetrofitInitializer.getAccountService().getLottoBatchBetCost(body);

        // Blocks the calling thread; an IOException from a network failure propagates through the
        // throws clause.
        Response<LottoCostBatchBetAPIResponse> response = call.execute();

        // The whole Response, status included, goes through checkResponseSync before the body is
        // returned, so any exception it raises reaches the caller instead of a body.
        ResponseUtil.checkResponseSync(response);

        return response.body();
    }

    @Override
    public void getLottoBetCostBatch(LottoCostBatchParameters body, final ResponseSubscriber responseSubscriber) {

        RetrofitInitializer.getAccountService().getLottoBatchBetCost(body).enqueue(new Callback<LottoCostBatchBetAPIResponse>() {
            @Override
            public void onResponse(Call<LottoCostBatchBetAPIResponse> call, Response<LottoCostBatchBetAPIResponse> response) {
                // Unlike the single-bet cost above, the batch result is checked with
                // checkResponseIgnoringCompositeError.
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LottoCostBatchBetAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

}
