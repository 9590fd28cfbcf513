/*
 * Fetches lottery results in two styles. Asynchronous methods queue a Retrofit call and report to
 * a ResponseSubscriber, while blocking overloads return the parsed body. getLottoResults and
 * getProductOneDrawResult each exist in both styles, built from the same CallBuilder call; the
 * search by draw is asynchronous only. The blocking overloads turn every IOException and every
 * body flagged by existsResponseError into a null return, so callers must treat null as failure.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.DrawResultParameters;
import com.ixdaren.api.model.request.LottoResultSearchByDrawParameters;
import com.ixdaren.api.model.request.ProductOneDrawResultParameters;
import com.ixdaren.api.model.response.LottoResultSearchByDrawAPIResponse;
import com.ixdaren.api.model.response.ProductOneDrawResultAPIResponse;
import com.ixdaren.api.model.response.ProductResultAPIResponse;
import com.ixdaren.api.repository.LottoResultsRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LottoResultsAPIRepository implements LottoResultsRepository {

    @Override
    public void getLottoResults(DrawResultParameters parameters, final ResponseSubscriber subscriber) {
        Call<ProductResultAPIResponse> call = CallBuilder.Companion.getProductDrawResultsCall(parameters);

        call.enqueue(new Callback<ProductResultAPIResponse>() {
            @Override
            public void onResponse(Call<ProductResultAPIResponse> call, Response<ProductResultAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<ProductResultAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    @Override
    public void getLotteriesResultSearchByDraw(LottoResultSearchByDrawParameters parameters, ResponseSubscriber subscriber) {
        // Unlike the other calls in this class, this one is built directly from a
        // RetrofitInitializer service rather than from CallBuilder, and from a different service
        // than getAccountService.
        Call<LottoResultSearchByDrawAPIResponse> call = RetrofitInitializer.getAkamaiService()
                .getLotteriesResultSearchByDraw(parameters);

        call.enqueue(new Callback<LottoResultSearchByDrawAPIResponse>() {
            @Override
            public void onResponse(Call<LottoResultSearchByDrawAPIResponse> call,
                                   Response<LottoResultSearchByDrawAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<LottoResultSearchByDrawAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * Asynchronous form of the single-draw result lookup. It shares its CallBuilder call with the
     * blocking overload below.
     */
    @Override
    public void getProductOneDrawResult(ProductOneDrawResultParameters parameters, final ResponseSubscriber subscriber) {
        Call<ProductOneDrawResultAPIResponse> call = CallBuilder.Companion.getProductOneDrawResult(parameters);
        call.enqueue(new Callback<ProductOneDrawResultAPIResponse>() {
            @Override
            public void onResponse(Call<ProductOneDrawResultAPIResponse> call,
                    Response<ProductOneDrawResultAPIResponse> response) {
                ResponseUtil.checkResponse(response.body(), subscriber);
            }

            @Override
            public void onFailure(Call<ProductOneDrawResultAPIResponse> call, Throwable t) {
                ResponseUtil.processError(t, subscriber);
            }
        });
    }

    /**
     * Blocking overload that runs on the calling thread. It returns the body, or null when the
     * response is missing, when existsResponseError flags the body, or when an IOException occurs;
     * IOException never reaches the caller.
     */
    @Override
    public ProductOneDrawResultAPIResponse getProductOneDrawResult(ProductOneDrawResultParameters parameters) {
        Call<ProductOneDrawResultAPIResponse> call = CallBuilder.Companion.getProductOneDrawResult(parameters);
        try {
            Response<ProductOneDrawResultAPIResponse> response = call.execute();
            if (response == null) {
                return null;
            } else {
                ProductOneDrawResultAPIResponse psr = response.body();
                // If the body is null, as for a non-2xx status, the method returns null on either
                // branch, whatever existsResponseError answers.
                if (ResponseUtil.existsResponseError(psr)) {
                    return null;
                } else {
                    return psr;
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Blocking twin of the asynchronous getLottoResults above, with the same null-on-failure rules
     * as the blocking getProductOneDrawResult.
     */
    @Override
    public ProductResultAPIResponse getLottoResults(DrawResultParameters parameters) {
        Call<ProductResultAPIResponse> call = CallBuilder.Companion.getProductDrawResultsCall(parameters);
        try {
            Response<ProductResultAPIResponse> response = call.execute();
            if (response == null) {
                return null;
            } else {
                ProductResultAPIResponse psr = response.body();
                if (ResponseUtil.existsResponseError(psr)) {
                    return null;
                } else {
                    return psr;
                }
            }
        } catch (IOException e) {
            return null;
        }
    }
}
