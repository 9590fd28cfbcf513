/*
 * Validates a deposit amount; the result reaches callers only through the ResponseSubscriber,
 * since the call returns nothing.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.ValidateDepositRequest
import com.ixdaren.api.model.response.ValidateDepositResponse

interface IDepositRepository {
    fun validateAmountForDeposit(request: ValidateDepositRequest, subscriber: ResponseSubscriber<ValidateDepositResponse>)
}
