/*
 * Sends PayPal account, client-token, deposit and withdrawal requests to the remote account
 * service and reports each result to a caller-supplied subscriber. Each method follows the same
 * path: it gets the account service from RetrofitInitializer, builds the matching call and
 * enqueues it asynchronously. The method returns at once, and the subscriber is notified later
 * from the callback. A received response's body goes to ResponseUtil.checkResponse, while a failed
 * call's throwable goes to ResponseUtil.processError. The class keeps no state between calls, so
 * requests are independent and can overlap.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.AddPaypalAccountRequest
import com.ixdaren.api.model.request.ClientTokenGetBySessionRequest
import com.ixdaren.api.model.request.ClientTokenRequest
import com.ixdaren.api.model.request.GetPaypalAccountRequest
import com.ixdaren.api.model.request.PaypalAddDepositRequest
import com.ixdaren.api.model.request.PaypalDepositRequest
import com.ixdaren.api.model.request.PaypalWithdrawRequest
import com.ixdaren.api.model.request.SessionAPIRequest
import com.ixdaren.api.model.response.ClientTokenResponse
import com.ixdaren.api.model.response.GetPaypalAccountResponse
import com.ixdaren.api.model.response.PaypalDepositResponse
import com.ixdaren.api.model.response.WithdrawResponse
import com.ixdaren.api.repository.IPayPalRepository
import com.ixdaren.api.retrofit.RetrofitInitializer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayPalAPIRepository : IPayPalRepository {

    companion object {
        /**
         * Builds a fresh instance on every call with no caching; this is harmless because the
         * class has no fields.
         */
        fun newInstance(): PayPalAPIRepository {
            return PayPalAPIRepository()
        }
    }

    /**
     * Nothing is returned here; for each enqueued call Retrofit invokes exactly one of onResponse
     * or onFailure, so the subscriber gets one outcome per request.
     */
    override fun getPayPalAccount(request: GetPaypalAccountRequest, subscriber: ResponseSubscriber<GetPaypalAccountResponse>) {
        RetrofitInitializer.getAccountService()
            .getPaypalAccount(request)
            .enqueue(object : Callback<GetPaypalAccountResponse> {
                override fun onResponse(call: Call<GetPaypalAccountResponse>?, response: Response<GetPaypalAccountResponse>?) {
                    // Retrofit's body() is null for non-2xx statuses and for empty bodies, so HTTP
                    // errors reach checkResponse as null rather than going to processError, and
                    // the status code and error body are not passed on.
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<GetPaypalAccountResponse>?, t: Throwable?) {
                    // Reached when no HTTP response was obtained, such as a network error or a
                    // failure converting the response, so a server-side error status never arrives
                    // here.
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Shares its result type and callback handling with getClientTokenBySession; the two differ
     * only in request type and service method.
     */
    override fun getClientToken(request: ClientTokenRequest, subscriber: ResponseSubscriber<ClientTokenResponse>) {
        RetrofitInitializer.getAccountService()
            .getClientToken(request)
            .enqueue(object : Callback<ClientTokenResponse> {
                override fun onResponse(call: Call<ClientTokenResponse>?, response: Response<ClientTokenResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<ClientTokenResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Sends a ClientTokenGetBySessionRequest instead of a ClientTokenRequest, but callers receive
     * the same ClientTokenResponse shape through the same handling.
     */
    override fun getClientTokenBySession(request: ClientTokenGetBySessionRequest, subscriber: ResponseSubscriber<ClientTokenResponse>) {
        RetrofitInitializer.getAccountService()
            .getClientTokenBySession(request)
            .enqueue(object : Callback<ClientTokenResponse> {
                override fun onResponse(call: Call<ClientTokenResponse>?, response: Response<ClientTokenResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<ClientTokenResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Uses the generic APIResponse as its result type, so the subscriber is given no
     * account-specific data on success.
     */
    override fun addPayPalAccount(request: AddPaypalAccountRequest, subscriber: ResponseSubscriber<APIResponse>) {
        RetrofitInitializer.getAccountService()
            .addPaypalAccount(request)
            .enqueue(object : Callback<APIResponse> {
                override fun onResponse(call: Call<APIResponse>?, response: Response<APIResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<APIResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Takes only a SessionAPIRequest, so anything the service needs for removal must come from
     * that request's fields.
     */
    override fun removePayPalAccount(request: SessionAPIRequest, subscriber: ResponseSubscriber<APIResponse>) {
        RetrofitInitializer.getAccountService()
            .removePaypalAccount(request)
            .enqueue(object : Callback<APIResponse> {
                override fun onResponse(call: Call<APIResponse>?, response: Response<APIResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<APIResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Results are delivered as PaypalDepositResponse, the same type that addDepositWithPayPal
     * uses, so one subscriber type can serve both deposit calls.
     */
    override fun depositWithPayPal(request: PaypalDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>) {
        RetrofitInitializer.getAccountService()
            .depositPaypal(request)
            .enqueue(object : Callback<PaypalDepositResponse> {
                override fun onResponse(call: Call<PaypalDepositResponse>?, response: Response<PaypalDepositResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<PaypalDepositResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    /**
     * Differs from depositWithPayPal only in its request type and the service method it calls; the
     * callback handling is identical.
     */
    override fun addDepositWithPayPal(request: PaypalAddDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>) {
        RetrofitInitializer.getAccountService()
            .addDepositPaypal(request)
            .enqueue(object : Callback<PaypalDepositResponse> {
                override fun onResponse(call: Call<PaypalDepositResponse>?, response: Response<PaypalDepositResponse>?) {
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<PaypalDepositResponse>?, t: Throwable?) {
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }

    override fun withdrawToPayPal(request: PaypalWithdrawRequest, subscriber: ResponseSubscriber<WithdrawResponse>) {
        RetrofitInitializer.getAccountService()
            .withdrawToPaypal(request)
            .enqueue(object : Callback<WithdrawResponse> {
                override fun onResponse(call: Call<WithdrawResponse>?, response: Response<WithdrawResponse>?) {
                    // As in the other handlers, a null body from an unsuccessful withdrawal status
                    // goes to checkResponse, not to processError.
                    ResponseUtil.checkResponse(response?.body(), subscriber)
                }

                override fun onFailure(call: Call<WithdrawResponse>?, t: Throwable?) {
                    // Every method forwards failures without retrying, so any retry must be done
                    // by the subscriber or its caller.
                    ResponseUtil.processError(t, subscriber)
                }
            })
    }
}
