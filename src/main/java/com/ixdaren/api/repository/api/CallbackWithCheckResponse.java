/*
 * Retrofit callback that checks the parsed body with ResponseUtil.checkResponse. When there is no
 * body, it parses the error body as a plain APIResponse and checks that instead, so a server's
 * error payload still reaches the subscriber. Transport failures go to processError.
 */
package com.ixdaren.api.repository.api;

import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.util.StringUtil;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallbackWithCheckResponse<T extends APIResponse> implements Callback<T> {
    private ResponseSubscriber subscriber;

    public CallbackWithCheckResponse(ResponseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // body() is null for non-2xx statuses; if errorBody() is also null, neither branch runs
        // and no subscriber method is called for this reply.
        if (response.body() == null) {
            if (response.errorBody() != null){
                try {
                    // string() reads the whole error body and may throw IOException; the JSON is
                    // read as the base APIResponse, not as T.
                    APIResponse errorResponse = StringUtil.parseJsonStr(response.errorBody().string(), APIResponse.class);
                    ResponseUtil.checkResponse(errorResponse, subscriber);
                } catch (IOException e) {
                    // error body could not be read; reported as an error
                    ResponseUtil.processError(e, subscriber);
                }
            }
        } else {
            ResponseUtil.checkResponse(response.body(), subscriber);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ResponseUtil.processError(t, subscriber);
    }
}
