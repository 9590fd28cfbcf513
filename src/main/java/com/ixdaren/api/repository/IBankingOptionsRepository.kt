/*
 * Contract for reading banking options and for adding or removing a bank account. Options can be
 * read by a blocking call that returns the response, or through a ResponseSubscriber. The add and
 * remove calls return nothing, so their outcome reaches the caller only through the subscriber.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.APIResponse
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.AddBankAccountRequest
import com.ixdaren.api.model.request.BankingOptionsRequest
import com.ixdaren.api.model.request.RemoveBankAccountRequest
import com.ixdaren.api.model.response.AddBankAccountResponse
import com.ixdaren.api.model.response.BankingOptionsResponse

interface IBankingOptionsRepository {
    /**
     * The result is nullable, so callers must handle a missing response.
     */
    fun getBankingOptions(request: BankingOptionsRequest): BankingOptionsResponse?
    fun getBankingOptions(request: BankingOptionsRequest, subscriber: ResponseSubscriber<BankingOptionsResponse>)
    fun addBankAccount(request: AddBankAccountRequest, subscriber: ResponseSubscriber<AddBankAccountResponse>)
    fun removeBankAccount(request: RemoveBankAccountRequest, subscriber: ResponseSubscriber<APIResponse>)
}
