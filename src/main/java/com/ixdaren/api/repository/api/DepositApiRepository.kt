/*
 * Sends a deposit amount to the account service for validation and reports the outcome through a
 * ResponseSubscriber. The call is enqueued, so results arrive on Retrofit's callback thread rather
 * than in the caller's stack.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.ValidateDepositRequest
import com.ixdaren.api.model.response.ValidateDepositResponse
import com.ixdaren.api.repository.IDepositRepository
import com.ixdaren.api.retrofit.RetrofitInitializer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DepositApiRepository : IDepositRepository {
    override fun validateAmountForDeposit(
        request: ValidateDepositRequest,
        subscriber: ResponseSubscriber<ValidateDepositResponse>
    ) {
        RetrofitInitializer.getAccountService().validateDeposit(request).enqueue(object :
            Callback<ValidateDepositResponse> {
            // Unlike the banking repository, the call and throwable parameters are non-null here.
            override fun onFailure(call: Call<ValidateDepositResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }

            override fun onResponse(
                call: Call<ValidateDepositResponse>,
                response: Response<ValidateDepositResponse>
            ) {
                // Only the parsed body is forwarded, so a non-2xx status reaches checkResponse as
                // a null body.
                ResponseUtil.checkResponse(response.body(), subscriber)
            }
        })
    }

}
