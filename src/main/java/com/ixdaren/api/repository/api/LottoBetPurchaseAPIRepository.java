/*
 * Places lotto bet purchases through RetrofitInitializer's account service. One overload returns
 * an Observable for the caller to subscribe to; the other enqueues a call and reports the result
 * to a ResponseSubscriber. The two use different endpoints and response types.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.response.LottoBetPurchaseResponse;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.repository.LottoBetPurchaseRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class LottoBetPurchaseAPIRepository implements LottoBetPurchaseRepository {

    @Override
    public Observable<LottoBetPurchaseResponse> doLottoBetPurchase(LottoBetPurchaseParameters body) {

        // Cold Observable from Retrofit's RxJava adapter: the purchase is sent only on subscribe,
        // and again on each later subscribe.
        Observable<LottoBetPurchaseResponse> observable = RetrofitInitializer.getAccountService().doLottoBetPurchase(body);

        return observable;
    }

    @Override
    public void doLottoBetPurchase(LottoBetPurchaseParameters body, final ResponseSubscriber responseSubscriber) {

        // Uses purchaseLottoBets with a LottoPurchaseAPIResponse, not the doLottoBetPurchase
        // endpoint used by the Observable overload. Bodies are checked with
        // checkResponseIgnoringCompositeError.
        RetrofitInitializer.getAccountService().purchaseLottoBets(body).enqueue(new Callback<LottoPurchaseAPIResponse>() {
            @Override
            public void onResponse(Call<LottoPurchaseAPIResponse> call, Response<LottoPurchaseAPIResponse> response) {
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LottoPurchaseAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }
}
