/*
 * Sends a batch map built by the caller to the random-set batch endpoint. The result reaches the
 * ResponseSubscriber only after ApiHelper.checkResultsCorrectness accepts it; a rejected batch is
 * reported through the same error path as a network failure.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ApiHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.repository.LottoAutoFillBatchCallRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoAutoFillBatchCallAPIRepository implements LottoAutoFillBatchCallRepository {

    @Override
    public void getBatchCall(HashMap<String, Object> body, final ResponseSubscriber responseSubscriber) {

        RetrofitInitializer.getTheLottService().
                batchForRandomSet(body).enqueue(new Callback<BatchRandomSetResponse>() {
            @Override
            public void onResponse(Call<BatchRandomSetResponse> call, Response<BatchRandomSetResponse> response) {
                // body() is null for a non-2xx status, and that null still goes through
                // checkResultsCorrectness.
                BatchRandomSetResponse batchRandomSetResponse = response.body();

                if (ApiHelper.checkResultsCorrectness(batchRandomSetResponse)) {
                    ResponseUtil.checkResponse(batchRandomSetResponse, responseSubscriber);
                } else {
                    // A rejected batch is routed through this callback's own onFailure with a
                    // fixed message, so the subscriber receives it through processError just like
                    // a transport failure.
                    onFailure(call, new Throwable("Something went wrong. Please try again later!"));
                }
            }

            @Override
            public void onFailure(Call<BatchRandomSetResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });

    }
}
