/*
 * Declares two POST calls to the same "batch" path, each sending a map as the JSON body. They
 * differ only in the response type Gson parses the reply into.
 */
package com.ixdaren.api.retrofit;

import com.ixdaren.api.model.response.BatchRandomSetResponse;
import com.ixdaren.api.model.response.BatchResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TheLottService {

    @POST("batch")
    Call<BatchResponse> batch(@Body HashMap<String, Object> requests);

    @POST("batch")
    Call<BatchRandomSetResponse> batchForRandomSet(@Body HashMap<String, Object> requests);

}
