/*
 * Wraps the account service's banking-option endpoints (list options, remove a bank account, add a
 * bank account) behind IBankingOptionsRepository. Each callback method builds a Retrofit call
 * through RetrofitInitializer and enqueues it. Network failures go to ResponseUtil.processError,
 * and every delivered response goes to ResponseUtil.checkResponse, which reports to the caller's
 * ResponseSubscriber. One overload of getBankingOptions runs the same request on the calling
 * thread instead.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.AddBankAccountRequest
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.request.RemoveBankAccountRequest
import com.ixdaren.api.model.response.AddBankAccountResponse
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.api.repository.IBankingOptionsRepository
import com.ixdaren.api.retrofit.RetrofitInitializer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BankingOptionsAPIRepository : IBankingOptionsRepository {

    override fun getBankingOptions(request: BankingOptionsRequest, subscriber: ResponseSubscriber<BankingOptionsResponse>) {
        RetrofitInitializer.getAccountService().getBankingOptions(request).enqueue(object : Callback<BankingOptionsResponse> {
            override fun onFailure(call: Call<BankingOptionsResponse>?, t: Throwable?) {
                ResponseUtil.processError(t, subscriber)
            }

            override fun onResponse(call: Call<BankingOptionsResponse>?, response: Response<BankingOptionsResponse>?) {
                // For a non-2xx status Retrofit gives a null body, so checkResponse receives null
                // there and the error body is not passed on.
                ResponseUtil.checkResponse(response?.body(), subscriber)
            }
        })
    }

    override fun getBankingOptions(request: BankingOptionsRequest): BankingOptionsResponse? {
        val call = RetrofitInitializer.getAccountService().getBankingOptions(request)

        // execute() blocks the calling thread until the response arrives and throws IOException on
        // network failure, which propagates to the caller.
        val response = call.execute()

        // A 2xx response can still return null, for example when the body is empty, while any
        // other status throws.
        when (response.isSuccessful) {
            true -> return response.body()
            false -> throw  Exception("RESPONSE UNSUCCESSFUL")
        }
    }

    override fun removeBankAccount(request: RemoveBankAccountRequest, subscriber: ResponseSubscriber<APIResponse>) {
        RetrofitInitializer.getAccountService().removeBankAccount(request).enqueue(object : Callback<APIResponse> {
            override fun onFailure(call: Call<APIResponse>?, t: Throwable?) {
                ResponseUtil.processError(t, subscriber)
            }

            override fun onResponse(call: Call<APIResponse>?, response: Response<APIResponse>?) {
                // Same handling as getBankingOptions: only the parsed body reaches checkResponse,
                // never the HTTP status.
                ResponseUtil.checkResponse(response?.body(), subscriber)
            }
        })
    }

    override fun addBankAccount(request: AddBankAccountRequest, subscriber: ResponseSubscriber<AddBankAccountResponse>) {

        RetrofitInitializer.getAccountService().addBankAccount(request).enqueue(object : Callback<AddBankAccountResponse> {
            override fun onFailure(call: Call<AddBankAccountResponse>?, t: Throwable?) {
                ResponseUtil.processError(t, subscriber)
            }

            override fun onResponse(call: Call<AddBankAccountResponse>?, response: Response<AddBankAccountResponse>?) {
                ResponseUtil.checkResponse(response?.body(), subscriber)
            }

        })

    }


}
