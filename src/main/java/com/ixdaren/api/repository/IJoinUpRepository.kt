package com.ixdaren.api.repository

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.RegisterCustomerRequest
import com.ixdaren.api.model.response.RegisterCustomerResponse
import com.ixdaren.api.model.response.ValidateUsernameResponse
import retrofit2.Response
import java.io.IOException

interface IJoinUpRepository {
    /*
     * @param subscriber
     *  If you need to do UI stuff in callback, Use this!
     * @return
     *  If you just need data in caller method, Use this!
     */

    fun registerCustomer(subscriber: ResponseSubscriber<RegisterCustomerResponse>, request: RegisterCustomerRequest)
    /**
     * These synchronous calls declare IOException, which Kotlin callers are not forced to catch;
     * the returned Response carries the HTTP status.
     */
    @Throws(IOException::class)
    fun validateUsername(name: String): Response<ValidateUsernameResponse>
    @Throws(IOException::class)
    fun validatePassword(password: String): Response<APIResponse>
    @Throws(IOException::class)
    fun registerCustomer(request: RegisterCustomerRequest): Response<RegisterCustomerResponse>
}
