/*
 * Loads the options for a lottery product without blocking and reports the result to a
 * ResponseSubscriber. The call comes from CallBuilder rather than straight from
 * RetrofitInitializer. The callbacks forward the response body to checkResponse or the failure to
 * processError.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoProductOptionsParameters;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;
import com.ixdaren.api.repository.LottoProductOptionsRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoProductOptionsAPIRepository implements LottoProductOptionsRepository {
    @Override
    public void getLottoProductOptions(LottoProductOptionsParameters parameters, final ResponseSubscriber subscriber) {
        Call<LottoProductOptionsAPIResponse> call = CallBuilder.Companion.getProductOptionCall(parameters);

        call.enqueue(new Callback<LottoProductOptionsAPIResponse>() {
            @Override
            public void onResponse(Call<LottoProductOptionsAPIResponse> call,
                                   Response<LottoProductOptionsAPIResponse> response) {
                // Reached for every HTTP status; the body is null for non-2xx responses under
                // Retrofit.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoProductOptionsAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
