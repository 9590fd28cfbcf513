/*
 * Wraps the account service's sign-up endpoints: username and password checks and customer
 * registration. The three single-argument methods run their call synchronously and return the raw
 * Retrofit Response, so the caller must check the status and body. The subscriber overload of
 * registerCustomer hands the same call to ApiRepository.executeAsyncWithCheck instead. Each method
 * gets the service from RetrofitInitializer anew.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.RegisterCustomerRequest
import com.ixdaren.api.model.request.ValidatePasswordRequest
import com.ixdaren.api.model.request.ValidateUsernameRequest
import com.ixdaren.api.model.response.RegisterCustomerResponse
import com.ixdaren.api.model.response.ValidateUsernameResponse
import com.ixdaren.api.repository.IJoinUpRepository
import com.ixdaren.api.retrofit.RetrofitInitializer

import retrofit2.Response

class JoinUpApiRepository : IJoinUpRepository {
    override fun validateUsername(name: String): Response<ValidateUsernameResponse> {
        // execute() blocks until the exchange finishes and throws on network failure, so callers
        // must stay off the UI thread.
        return RetrofitInitializer.getAccountService().validateUsername(ValidateUsernameRequest(name)).execute()
    }

    override fun validatePassword(password: String): Response<APIResponse> {
        return RetrofitInitializer.getAccountService().validatePassword(ValidatePasswordRequest(password)).execute()
    }

    override fun registerCustomer(request: RegisterCustomerRequest): Response<RegisterCustomerResponse> {
        return RetrofitInitializer.getAccountService().registerCustomer(request).execute()
    }

    override fun registerCustomer(
        subscriber: ResponseSubscriber<RegisterCustomerResponse>,
        request: RegisterCustomerRequest
    ) {
        ApiRepository.executeAsyncWithCheck(
            subscriber,
            RetrofitInitializer.getAccountService().registerCustomer(request)
        )
    }

}
