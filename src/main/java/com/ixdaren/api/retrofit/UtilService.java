/*
 * Declares one POST endpoint that sends a random-sets-with-exclusion request as its JSON body and
 * parses the reply as a random-sets response.
 */
package com.ixdaren.api.retrofit;

import com.ixdaren.api.model.request.GetRandomSetsWithExclusionRequest;
import com.ixdaren.api.model.response.LottoRandomSetsAPIResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UtilService {

    @POST("randomsets/withexclusion")
    Call<LottoRandomSetsAPIResponse> getRandomSetsWithExclusion(@Body GetRandomSetsWithExclusionRequest request);

}
