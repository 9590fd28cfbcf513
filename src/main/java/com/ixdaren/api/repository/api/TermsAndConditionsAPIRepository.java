/*
 * Sends the accepted terms and conditions version to the account service asynchronously and
 * reports the outcome to the given subscriber.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.SetTermsAndConditionsVersionParameters;
import com.ixdaren.api.repository.TermsAndConditionsRepository;
import com.ixdaren.api.retrofit.RetrofitInitializer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndConditionsAPIRepository implements TermsAndConditionsRepository {

    @Override
    public void setTermsAndConditionsVersion(SetTermsAndConditionsVersionParameters parameters, final ResponseSubscriber subscriber) {
        RetrofitInitializer.getAccountService().setTermsAndConditionsVersion(parameters)
                .enqueue(new Callback<APIResponse>() {

                    @Override
                    public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                        // Both success and HTTP error statuses arrive here; for an error status
                        // Retrofit leaves body() null, and checkResponse receives it as is, while
                        // transport failures go to onFailure.
                        ResponseUtil.checkResponse(response.body(), subscriber);
                    }

                    @Override
                    public void onFailure(Call<APIResponse> call, Throwable t) {
                        ResponseUtil.processError(t, subscriber);
                    }
                });
    }

}
