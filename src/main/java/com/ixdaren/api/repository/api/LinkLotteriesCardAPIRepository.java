/*
 * Lotteries card operations on the account service, all enqueued asynchronously. The first four
 * methods pass the reply body to ResponseUtil.checkResponseIgnoringCompositeError, which is the
 * handling CallbackIgnoreCompositeError packages. refundLotteriesCard alone goes through
 * CallbackWithCheckResponse, so it uses the plain checkResponse and reads error bodies. Every
 * failure callback goes to ResponseUtil.processError, and no state is kept between calls.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.CancelLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkMultiLotteriesCardParameters;
import com.ixdaren.api.model.request.LinkedLotteriesCardsParameters;
import com.ixdaren.api.model.request.RefundLotteriesCardRequest;
import com.ixdaren.api.model.response.CancelLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkMultiLotteriesCardResponse;
import com.ixdaren.api.model.response.LinkedLotteriesCardsResponse;
import com.ixdaren.api.model.response.RefundLotteriesCardResponse;
import com.ixdaren.api.repository.LinkLotteriesCardRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkLotteriesCardAPIRepository implements LinkLotteriesCardRepository {

    /**
     * A non-2xx reply leaves body() null, and that null goes to the composite-tolerant check.
     */
    @Override
    public void getLinkedLotteriesCards(LinkedLotteriesCardsParameters request, final ResponseSubscriber subscriber) {
        RetrofitInitializer.getAccountService().getLinkedLotteriesCards(request).enqueue(new Callback<LinkedLotteriesCardsResponse>() {
            @Override
            public void onResponse(Call<LinkedLotteriesCardsResponse> call, Response<LinkedLotteriesCardsResponse> response) {
                // This uses the composite-tolerant check rather than checkResponse, matching the
                // cancel and link calls below.
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LinkedLotteriesCardsResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }


    /**
     * The subscriber is raw, so the caller's handling of the CancelLotteriesCardResponse body is
     * not type-checked at compile time.
     */
    @Override
    public void cancelLinkedLotteriesCard(CancelLotteriesCardParameters request, final ResponseSubscriber subscriber) {
        RetrofitInitializer.getAccountService().cancelLinkedLotteriesCard(request).enqueue(new Callback<CancelLotteriesCardResponse>() {
            @Override
            public void onResponse(Call<CancelLotteriesCardResponse> call, Response<CancelLotteriesCardResponse> response) {
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<CancelLotteriesCardResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * Links a single card; linkMultiLotteriesCards below covers several cards in one request, with
     * its own parameter and response types.
     */
    @Override
    public void linkLotteriesCard(LinkLotteriesCardParameters request, final ResponseSubscriber subscriber) {
        RetrofitInitializer.getAccountService().linkLotteriesCard(request).enqueue(new Callback<LinkLotteriesCardResponse>() {
            @Override
            public void onResponse(Call<LinkLotteriesCardResponse> call, Response<LinkLotteriesCardResponse> response) {
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LinkLotteriesCardResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void linkMultiLotteriesCards(LinkMultiLotteriesCardParameters request, ResponseSubscriber subscriber) {
        // The service method is spelled linkMutiLotteriesCards; subscriber is not declared final
        // but is effectively final, which anonymous-class capture accepts.
        RetrofitInitializer.getAccountService().linkMutiLotteriesCards(request).enqueue(new Callback<LinkMultiLotteriesCardResponse>() {
            @Override
            public void onResponse(Call<LinkMultiLotteriesCardResponse> call, Response<LinkMultiLotteriesCardResponse> response) {
                ResponseUtil.checkResponseIgnoringCompositeError(response.body(), subscriber);

            }

            @Override
            public void onFailure(Call<LinkMultiLotteriesCardResponse> call, Throwable t) {
                // Transport and conversion failures end here, so the tolerant check never runs for
                // them.
                ResponseUtil.processError(t, subscriber);

            }
        });
    }


    /**
     * This is the only method here with a typed subscriber and CallbackWithCheckResponse, so
     * refund replies, including parsed error bodies, go to the plain checkResponse rather than the
     * composite-tolerant one.
     */
    @Override
    public void refundLotteriesCard(RefundLotteriesCardRequest request, ResponseSubscriber<RefundLotteriesCardResponse> subscriber) {
        RetrofitInitializer.getAccountService().refundLotteriesCard(request).enqueue(new CallbackWithCheckResponse<>(subscriber));
    }
}
