/*
 * Stands in for the PayPal repository without any network. Every operation ignores its request and
 * hands a preset response object, read from the companion object's fields, to
 * ResponseUtil.checkResponse along with the caller's subscriber. The fields live in the companion,
 * so all instances share them: a caller assigns them first and then invokes operations, and a
 * later assignment changes what every instance returns.
 */
package com.ixdaren.api.repository.mock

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
import com.ixdaren.api.model.response.BraintreeAddCreditCardResponse
import com.ixdaren.api.model.response.ClientTokenResponse
import com.ixdaren.api.model.response.GetPaypalAccountResponse
import com.ixdaren.api.model.response.PaypalDepositResponse
import com.ixdaren.api.model.response.WithdrawResponse
import com.ixdaren.api.repository.IPayPalRepository

/**
 * No method reads its request argument, so results never vary with input.
 */
class PayPalMockRepository : IPayPalRepository {
    override fun getPayPalAccount(request: GetPaypalAccountRequest, subscriber: ResponseSubscriber<GetPaypalAccountResponse>) {
        ResponseUtil.checkResponse(payPalAccountResponse, subscriber)
    }

    override fun getClientToken(request: ClientTokenRequest, subscriber: ResponseSubscriber<ClientTokenResponse>) {
        ResponseUtil.checkResponse(clientTokenResponse, subscriber)
    }

    /**
     * Shares clientTokenResponse with getClientToken, so both token lookups deliver the same
     * object.
     */
    override fun getClientTokenBySession(request: ClientTokenGetBySessionRequest, subscriber: ResponseSubscriber<ClientTokenResponse>) {
        ResponseUtil.checkResponse(clientTokenResponse, subscriber)
    }

    override fun addPayPalAccount(request: AddPaypalAccountRequest, subscriber: ResponseSubscriber<APIResponse>) {
        ResponseUtil.checkResponse(apiResponse, subscriber)
    }

    /**
     * Uses the same apiResponse as addPayPalAccount, so add and remove cannot be given different
     * results.
     */
    override fun removePayPalAccount(request: SessionAPIRequest, subscriber: ResponseSubscriber<APIResponse>) {
        ResponseUtil.checkResponse(apiResponse, subscriber)
    }

    override fun depositWithPayPal(request: PaypalDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>) {
        ResponseUtil.checkResponse(payPalDepositResponse, subscriber)
    }

    /**
     * Shares payPalDepositResponse with depositWithPayPal; both deposit paths deliver one object.
     */
    override fun addDepositWithPayPal(request: PaypalAddDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>) {
        ResponseUtil.checkResponse(payPalDepositResponse, subscriber)
    }

    override fun withdrawToPayPal(request: PaypalWithdrawRequest, subscriber: ResponseSubscriber<WithdrawResponse>) {
        ResponseUtil.checkResponse(withdrawResponse, subscriber)
    }

    // Canned responses handed back by the mock calls; must be set before use.
    companion object {
        /**
         * Reading any of these fields before assignment throws
         * UninitializedPropertyAccessException from whichever method uses that field.
         */
        lateinit var payPalAccountResponse: GetPaypalAccountResponse
        lateinit var clientTokenResponse: ClientTokenResponse
        lateinit var apiResponse: APIResponse
        lateinit var addCreditCardResponse: BraintreeAddCreditCardResponse
        lateinit var payPalDepositResponse: PaypalDepositResponse
        lateinit var withdrawResponse: WithdrawResponse
    }


}
