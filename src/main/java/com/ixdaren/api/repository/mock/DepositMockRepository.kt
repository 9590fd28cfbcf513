package com.ixdaren.api.repository.mock

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.TestUtil
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.ValidateDepositRequest
import com.ixdaren.api.model.response.ValidateDepositResponse
import com.ixdaren.api.repository.IDepositRepository

class DepositMockRepository : IDepositRepository {


    override fun validateAmountForDeposit(
        request: ValidateDepositRequest,
        subscriber: ResponseSubscriber<ValidateDepositResponse>
    ) {
        // A stored response object is delivered as is. Otherwise, when no JSON is set, a default
        // response is built and its success flag is forced to true after construction.
        if (DepositMockRepository.validateDepositResponse != null) {
            ResponseUtil.checkResponse(DepositMockRepository.validateDepositResponse!!, subscriber)
        } else if (DepositMockRepository.validateDepositJSON == null) {
            val tempResponse = ValidateDepositResponse(
                false,
                1008.9,
                ""
            )
            tempResponse.success = true

            ResponseUtil.checkResponse(tempResponse, subscriber)
        }

        // This check runs separately from the one above. When JSON is set, the subscriber gets only
        // the parsed response.
        if (DepositMockRepository.validateDepositJSON != null) {
            ResponseUtil.checkResponse(
                TestUtil.parseJson(
                    DepositMockRepository.validateDepositJSON!!,
                    ValidateDepositResponse::class.java
                ), subscriber
            )
        }
    }

    companion object {

        private var validateDepositResponse: ValidateDepositResponse? = null
        private var validateDepositJSON: String? = null

        /**
         * Each setter clears the other source, so at most one stored source is set at a time.
         */
        fun setValidateDepositJSON(json: String) {
            validateDepositJSON = json
            validateDepositResponse = null
        }

        fun setValidateDepositResponse(res: ValidateDepositResponse) {
            validateDepositResponse = res
            validateDepositJSON = null
        }
    }
}
