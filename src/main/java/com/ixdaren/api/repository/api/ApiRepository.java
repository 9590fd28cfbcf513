package com.ixdaren.api.repository.api;

import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ResponseSubscriber;

import java.io.IOException;

import retrofit2.Call;

/**
 * Runs Retrofit calls for the repositories that extend it or call it statically.
 */
public class ApiRepository {

    /**
     * Enqueues the call; the reply, an error body or a failure reaches the subscriber through
     * CallbackWithCheckResponse.
     */
    public static <T extends APIResponse> void executeAsyncWithCheck(ResponseSubscriber<T> subscriber, Call<T> call) {
        call.enqueue(new CallbackWithCheckResponse<T>(subscriber));
    }

    /**
     * Blocks until the reply arrives. Returns its body, which is null for an error status, or
     * null when the call fails.
     */
    public static <T> T executeSync(Call<T> call) {
        try {
            return call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
