/*
 * Sends lotto subscription requests (setup, card authorisation, list, detail, edit, auto-play
 * nomination, deposit method, summary) through one account service instance. Every callback method
 * enqueues its Retrofit call and returns at once. Retrofit later invokes either onResponse or
 * onFailure on the anonymous Callback. onResponse passes only the parsed body to
 * ResponseUtil.checkResponse, and onFailure passes the throwable to ResponseUtil.processError, so
 * the subscriber hears about each call through ResponseUtil alone. Only getSubscriptionSummary
 * differs: it is a coroutine call that returns the body directly.
 */
package com.ixdaren.api.repository.api

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.EditSubscriptionParameters
import com.ixdaren.api.model.request.GetSubscriptionDetailParameters
import com.ixdaren.api.model.request.GetSubscriptionListParameters
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters
import com.ixdaren.api.model.request.NominateAutoPlayCardParameters
import com.ixdaren.api.model.request.SessionAPIRequest
import com.ixdaren.api.model.request.SubscriptionCreditCardAuthoriseParameters
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse
import com.ixdaren.api.model.response.EditSubscriptionAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionDetailAPIResponse
import com.ixdaren.api.model.response.GetSubscriptionListApiResponse
import com.ixdaren.api.model.response.LottoSetupSubscriptionAPIResponse
import com.ixdaren.api.model.response.SubscriptionSummaryResponse
import com.ixdaren.api.repository.LottoSubscriptionRepository
import com.ixdaren.api.retrofit.RetrofitInitializer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LottoSubscriptionAPIRepository : LottoSubscriptionRepository {
    /**
     * Obtained once when the repository is built and shared by every method, so a service
     * RetrofitInitializer hands out later is not picked up by an existing instance.
     */
    private val accountService = RetrofitInitializer.getAccountService()

    override fun setupSubscription(
        param: LottoSetupSubscriptionParameters,
        subscriber: ResponseSubscriber<LottoSetupSubscriptionAPIResponse>
    ) {
        // enqueue runs the request in the background, so this method returns before any callback
        // fires and has no result of its own.
        accountService.setupSubscription(param).enqueue(object : Callback<LottoSetupSubscriptionAPIResponse> {

            override fun onResponse(
                call: Call<LottoSetupSubscriptionAPIResponse>,
                response: Response<LottoSetupSubscriptionAPIResponse>
            ) {
                // Only body() is forwarded. For a non-2xx reply Retrofit gives a null body, so
                // checkResponse sees null and not the status code or error body.
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<LottoSetupSubscriptionAPIResponse>, t: Throwable) {
                // Reached for transport or conversion failures, such as no connection, a timeout
                // or unparseable JSON, when no HTTP response object exists.
                ResponseUtil.processError(t, subscriber)
            }

        })
    }

    override fun authoriseCreditCard(
        param: SubscriptionCreditCardAuthoriseParameters,
        subscriber: ResponseSubscriber<APIResponse>
    ) {
        // Same enqueue-then-forward pattern as setupSubscription, typed to the plain APIResponse.
        accountService.authoriseCreditCard(param).enqueue(object : Callback<APIResponse> {
            override fun onResponse(call: Call<APIResponse>, response: Response<APIResponse>) {
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<APIResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }
        })
    }

    override fun getSubscriptionList(
        param: GetSubscriptionListParameters,
        subscriber: ResponseSubscriber<GetSubscriptionListApiResponse>
    ) {
        // The list response reaches the subscriber only through checkResponse, with the same
        // null-body rule on HTTP errors.
        accountService.getSubscriptionList(param).enqueue(object : Callback<GetSubscriptionListApiResponse> {
            override fun onResponse(
                call: Call<GetSubscriptionListApiResponse>,
                response: Response<GetSubscriptionListApiResponse>
            ) {
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<GetSubscriptionListApiResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }

        })
    }

    override fun getSubscriptionDetail(
        param: GetSubscriptionDetailParameters,
        subscriber: ResponseSubscriber<GetSubscriptionDetailAPIResponse>
    ) {
        // Identical callback shape. Only the request parameters and response type differ from the
        // other methods.
        accountService.getSubscriptionDetail(param).enqueue(object : Callback<GetSubscriptionDetailAPIResponse> {
            override fun onResponse(
                call: Call<GetSubscriptionDetailAPIResponse>,
                response: Response<GetSubscriptionDetailAPIResponse>
            ) {
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<GetSubscriptionDetailAPIResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }

        })
    }

    override fun editSubscription(
        param: EditSubscriptionParameters,
        subscriber: ResponseSubscriber<EditSubscriptionAPIResponse>
    ) {
        // The edit result reaches the subscriber through checkResponse, and no local state is
        // changed here.
        accountService.editSubscription(param).enqueue(object : Callback<EditSubscriptionAPIResponse> {
            override fun onResponse(
                call: Call<EditSubscriptionAPIResponse>,
                response: Response<EditSubscriptionAPIResponse>
            ) {
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<EditSubscriptionAPIResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }

        })
    }

    override fun nominateAutoPlayCard(
        param: NominateAutoPlayCardParameters,
        subscriber: ResponseSubscriber<APIResponse>
    ) {
        // Uses the shared APIResponse type because the caller only needs the outcome, not extra
        // payload.
        accountService.nominateAutoPlayCard(param).enqueue(object : Callback<APIResponse> {
            override fun onResponse(call: Call<APIResponse>, response: Response<APIResponse>) {
                ResponseUtil.checkResponse(response.body(), subscriber)
            }

            override fun onFailure(call: Call<APIResponse>, t: Throwable) {
                ResponseUtil.processError(t, subscriber)
            }
        })
    }

    override fun getAutoPlayDepositMethod(
        param: SessionAPIRequest, subscriber: ResponseSubscriber<AutoPlayDepositApiResponse>
    ) {
        accountService.getAutoPlayDepositMethod(param).enqueue(object : Callback<AutoPlayDepositApiResponse> {

            // These overrides declare nullable parameters, so the body is read with a safe call. A
            // null response object reaches checkResponse as a null body.
            override fun onResponse(
                call: Call<AutoPlayDepositApiResponse>?,
                response: Response<AutoPlayDepositApiResponse>?
            ) {
                ResponseUtil.checkResponse(response?.body(), subscriber)
            }

            override fun onFailure(call: Call<AutoPlayDepositApiResponse>?, t: Throwable?) {
                // t is typed nullable here, so processError receives a Throwable? in this path.
                ResponseUtil.processError(t, subscriber)
            }

        })

    }

    override fun nominateAutoPlayPayPal(
        param: SessionAPIRequest,
        subscriber: ResponseSubscriber<APIResponse>
    ) {
        // The service method is spelled nominateAutoPlayPaypal while this override is
        // nominateAutoPlayPayPal. Renaming either side means matching the interface or the
        // service.
        accountService.nominateAutoPlayPaypal(param).enqueue(object : Callback<APIResponse> {

            // onFailure is declared before onResponse here. The order of the overrides does not
            // affect which one Retrofit calls.
            override fun onFailure(call: Call<APIResponse>?, t: Throwable?) {
                ResponseUtil.processError(t, subscriber)
            }

            override fun onResponse(
                call: Call<APIResponse>?,
                response: Response<APIResponse>?
            ) {
                ResponseUtil.checkResponse(response?.body(), subscriber)
            }
        })
    }

    override suspend fun getSubscriptionSummary(
        param: SessionAPIRequest
    ): SubscriptionSummaryResponse {
        // No ResponseUtil check runs here. With a suspend Retrofit method returning the body type,
        // HTTP errors and network failures are thrown to the calling coroutine as exceptions.
        return accountService.getSubscriptionSummary(param)
    }

}
