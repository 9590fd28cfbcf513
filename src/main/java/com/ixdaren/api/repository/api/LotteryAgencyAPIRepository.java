/*
 * Searches lottery agencies by name or by postcode through RetrofitInitializer.getAkamaiService().
 * It also fetches the closed-agency coordinate list from a caller-supplied URL, either through a
 * callback or by blocking. Agency searches send the body to ResponseUtil.checkResponse and
 * transport failures to processError. Both closed-agency methods first split the URL with
 * UrlStringModel, then build a service for its host before requesting its path.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CoordinateStringModel;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LotteryAgencyByNameParameters;
import com.ixdaren.api.model.request.LotteryAgencyByPostcodeParameters;
import com.ixdaren.api.model.response.LotteryAgencyResponse;
import com.ixdaren.api.repository.LotteryAgencyRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;
import com.ixdaren.util.UrlStringModel;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LotteryAgencyAPIRepository implements LotteryAgencyRepository {

    @Override
    public void getLotteryAgenciesByName(LotteryAgencyByNameParameters body, final ResponseSubscriber responseSubscriber) {

        // Raw subscriber, so the LotteryAgencyResponse body reaches it untyped; a non-2xx status
        // arrives at checkResponse as a null body.
        RetrofitInitializer.getAkamaiService().getLotteryAgenciesbyName(body).enqueue(new Callback<LotteryAgencyResponse>() {
            @Override
            public void onResponse(Call<LotteryAgencyResponse> call, Response<LotteryAgencyResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LotteryAgencyResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });
    }

    @Override
    public void getLotteryAgenciesByPostcode(LotteryAgencyByPostcodeParameters body, final ResponseSubscriber responseSubscriber) {

        // Same flow as the name search, differing only in the endpoint and parameter type.
        RetrofitInitializer.getAkamaiService().getLotteryAgenciesbyPostcode(body).enqueue(new Callback<LotteryAgencyResponse>() {
            @Override
            public void onResponse(Call<LotteryAgencyResponse> call, Response<LotteryAgencyResponse> response) {
                ResponseUtil.checkResponse(response.body(), responseSubscriber);
            }

            @Override
            public void onFailure(Call<LotteryAgencyResponse> call, Throwable t) {
                ResponseUtil.processError(t, responseSubscriber);
            }
        });

    }

    @Override
    public void getClosedAgency(String url, String apiKey, final ResponseSubscriber resultCallback) {
        // UrlStringModel.buildFrom splits the URL into hostUrl and restUrl. Null means the URL
        // could not be split, and the error is reported at once without any network call.
        final UrlStringModel pair = UrlStringModel.buildFrom(url);
        if (null == pair) {
            resultCallback.onError(ResponseUtil.buildHomeMadeError("malformed url:" + url));
            return;
        }
        // A service is obtained for the host from getConfigDisposableService; the rest of the path
        // and the API key are passed to getClosedAgencies.
        RetrofitInitializer.getConfigDisposableService(pair.hostUrl).getClosedAgencies(pair.restUrl, apiKey).enqueue(new Callback<CoordinateStringModel[]>() {
            @Override
            public void onResponse(Call<CoordinateStringModel[]> call, Response<CoordinateStringModel[]> response) {
                // The body is passed through on a successful status; an error status is reported
                // through onError.
                if (!response.isSuccessful()) {
                    resultCallback.onError(ResponseUtil.buildHomeMadeError("http error:" + response.code()));
                    return;
                }
                resultCallback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CoordinateStringModel[]> call, Throwable t) {
                // Transport failures, unlike HTTP error statuses, go through the shared
                // processError path.
                ResponseUtil.processError(t, resultCallback);
            }
        });
    }

    @Override
    public Response<CoordinateStringModel[]> getClosedAgencySync(String url, String apiKey) {
        // Blocking variant that returns null for an unsplittable URL.
        final UrlStringModel pair = UrlStringModel.buildFrom(url);
        if (null == pair) {
            return null;
        }
        Response<CoordinateStringModel[]> ret = null;
        try {
            // An IOException from execute() is caught and dropped, leaving ret null. A non-null
            // result can still be an HTTP error response, so callers must check isSuccessful().
            ret = RetrofitInitializer.getConfigDisposableService(pair.hostUrl).getClosedAgencies(pair.restUrl, apiKey).execute();
        } catch (IOException e) {
        }
        return ret;
    }
}
