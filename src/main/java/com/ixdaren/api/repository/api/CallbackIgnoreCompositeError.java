/*
 * Retrofit callback that hands replies to ResponseUtil's composite-error-tolerant check and hands
 * failures to processError.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackIgnoreCompositeError<T extends APIResponse> implements Callback<T> {

    private ResponseSubscriber subscriber;

    public CallbackIgnoreCompositeError(ResponseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The error body is never read here; for a non-2xx status body() is null, and that null is
        // what gets passed to the check.
        ResponseUtil.checkResponseIgnoringCompositeError(response.body(), subscriber);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ResponseUtil.processError(t, subscriber);
    }
}
