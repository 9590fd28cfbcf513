package com.syretra.android;

import com.ixdaren.api.retrofit.RetrofitInitializer;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Synchronous JSON POSTs of the legacy request path; call them off the main thread. They share
 * the JSON API client, so the session interceptor refreshes an expired session in the body and
 * throws RefreshTokenException when it cannot.
 */
public class JsonPost {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static String PostJSON(JSONObject json, String url) throws IOException {
        return PostJSON(json.toString(), url);
    }

    public static String PostJSON(String json, String url) throws IOException {
        return post(RetrofitInitializer.getHttpClient(), json, url);
    }

    /**
     * Sends the map as one JSON object. Keys go in as written, so callers quote them, e.g.
     * "\"SessionId\""; values are sent as JSON strings.
     */
    public static String PostParams(HashMap<String, Object> params, String url) throws IOException {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append(entry.getKey()).append(':')
                    .append(entry.getValue() == null ? "null" : JSONObject.quote(entry.getValue().toString()));
        }
        return PostJSON(json.append('}').toString(), url);
    }

    /**
     * For calls that must not refresh the session, such as logout: the same client without the
     * session interceptor, the last interceptor getHttpClient adds.
     */
    public static String PostJsonWithoutRefresh(JSONObject json, String url) throws IOException {
        OkHttpClient.Builder builder = RetrofitInitializer.getHttpClient().newBuilder();
        builder.interceptors().remove(builder.interceptors().size() - 1);
        return post(builder.build(), json.toString(), url);
    }

    private static String post(OkHttpClient client, String json, String url) throws IOException {
        return HttpHelper.execute(client, new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build());
    }
}
