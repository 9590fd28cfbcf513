package com.syretra.android;

import com.ixdaren.api.retrofit.RetrofitInitializer;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Synchronous GET of the legacy request path, on the same client as the JSON APIs.
 */
public class HttpHelper {

    static final String HTTP_RESPONSE_ERROR = "HTTP_RESPONSE_ERROR";

    public String performGet(String url) throws IOException {
        return execute(RetrofitInitializer.getHttpClient(), new Request.Builder().url(url).get().build());
    }

    /**
     * Returns the reply text; for an error status it is prefixed with HTTP_RESPONSE_ERROR and the
     * status code, which BaseRequestTask looks for.
     */
    static String execute(OkHttpClient client, Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            return response.isSuccessful() ? text : HTTP_RESPONSE_ERROR + " " + response.code() + " " + text;
        }
    }
}
