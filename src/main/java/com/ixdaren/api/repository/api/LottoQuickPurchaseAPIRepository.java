/*
 * Runs two independent asynchronous account-service calls. quickPurchaseOptions sends
 * LottoQuickPickPurchaseOptionsParameters, and quickPurchase sends LottoQuickPurchaseParameters.
 * The class holds no state, so the caller must carry any data from the first reply into the second
 * request. Both methods return once the call is queued and report through the subscriber.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoQuickPickPurchaseOptionsParameters;
import com.ixdaren.api.model.request.LottoQuickPurchaseParameters;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.model.response.LottoQuickPickPurchaseOptionsResponse;
import com.ixdaren.api.repository.LottoQuickPurchaseRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoQuickPurchaseAPIRepository implements LottoQuickPurchaseRepository {
    @Override
    public void quickPurchaseOptions(LottoQuickPickPurchaseOptionsParameters parameters, final ResponseSubscriber subscriber) {
        Call<LottoQuickPickPurchaseOptionsResponse> call = RetrofitInitializer.getAccountService().
                getLottoQuickPurchaseOptions(parameters);

        call.enqueue(new Callback<LottoQuickPickPurchaseOptionsResponse>() {
            @Override
            public void onResponse(Call<LottoQuickPickPurchaseOptionsResponse> call, Response<LottoQuickPickPurchaseOptionsResponse> response) {
                // A non-2xx status still arrives here rather than in onFailure, with a null body
                // from Retrofit.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoQuickPickPurchaseOptionsResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void quickPurchase(LottoQuickPurchaseParameters parameters, final ResponseSubscriber subscriber) {
        // The purchase reply is read as LottoPurchaseAPIResponse.
        Call<LottoPurchaseAPIResponse> call = RetrofitInitializer.getAccountService().
                doLottoQuickPurchase(parameters);

        call.enqueue(new Callback<LottoPurchaseAPIResponse>() {
            @Override
            public void onResponse(Call<LottoPurchaseAPIResponse> call, Response<LottoPurchaseAPIResponse> response) {
                // A server-side error status reaches this callback with a null body and is left to
                // checkResponse; only network or parsing failures go to onFailure.
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoPurchaseAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }
}
