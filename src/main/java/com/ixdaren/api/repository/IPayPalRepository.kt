/*
 * Contract for PayPal account and payment actions: adding, reading and removing a linked account,
 * withdrawing to it, getting a client token and making deposits. Every method returns nothing, so
 * each outcome reaches the caller only through its typed ResponseSubscriber. Add and remove report
 * a plain APIResponse.
 */
package com.ixdaren.api.repository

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

interface IPayPalRepository {
    fun addPayPalAccount(request: AddPaypalAccountRequest,subscriber: ResponseSubscriber<APIResponse>)
    fun getPayPalAccount(request: GetPaypalAccountRequest, subscriber: ResponseSubscriber<GetPaypalAccountResponse>)
    fun removePayPalAccount(request: SessionAPIRequest, subscriber: ResponseSubscriber<APIResponse>)
    fun withdrawToPayPal(request: PaypalWithdrawRequest, subscriber: ResponseSubscriber<WithdrawResponse>)
    /**
     * There are two ways to get a ClientTokenResponse: this one from a ClientTokenRequest, and
     * getClientTokenBySession below from a ClientTokenGetBySessionRequest.
     */
    fun getClientToken(request: ClientTokenRequest, subscriber: ResponseSubscriber<ClientTokenResponse>)
    /**
     * Both deposit calls report a PaypalDepositResponse; they differ in request type,
     * PaypalAddDepositRequest here and PaypalDepositRequest below.
     */
    fun addDepositWithPayPal(request: PaypalAddDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>)
    fun depositWithPayPal(request: PaypalDepositRequest, subscriber: ResponseSubscriber<PaypalDepositResponse>)
    fun getClientTokenBySession(request: ClientTokenGetBySessionRequest, subscriber: ResponseSubscriber<ClientTokenResponse>)
}
