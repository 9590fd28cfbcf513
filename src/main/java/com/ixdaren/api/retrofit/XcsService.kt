/*
 * Declares a suspending Retrofit POST that sends customer preference values in the body.
 */
package com.ixdaren.api.retrofit

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.request.SetCustomerPreferenceValuesAPIRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface XcsService {
    /**
     * Returns the full Response, so the caller sees HTTP status and error bodies instead of an
     * exception.
     */
    @POST("preference/values/set")
    suspend fun setCustomerPreferenceValues(@Body request: SetCustomerPreferenceValuesAPIRequest): Response<APIResponse>
}
