/*
 * Loads the signed-in customer's details using the session id held by CustomerSessionManager. It
 * stores the details back on that manager and passes them to the subscriber. Without a session id
 * no request is made and loginUnknownError is reported. Repository errors pass through unchanged.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.domain.account.CustomerSessionManager

open class IamGetCustomerDetailsUseCase(
    private val customerSessionManager: CustomerSessionManager,
    private val loginRepository: LoginRepository
) : GetCustomerDetailsUseCase {

    override fun execute(listener: ResponseSubscriber<CustomerDetails>) {
        val sessionId = customerSessionManager.sessionId
        if (sessionId == null) {
            listener.onError(loginUnknownError)
            return
        }

        loginRepository.getCustomerDetails(
            LegacyGetCustomerDetailsParameters(sessionId),
            object : ResponseSubscriber<GetCustomerDetailsAPIResponse> {
                override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                    listener.onError(theLottThrowable)
                }

                override fun onSuccess(response: GetCustomerDetailsAPIResponse?) {
                    // A null response and a response that lacks details are both reported as
                    // loginUnknownError.
                    val customerDetails = response?.customerDetails
                    if (customerDetails != null) {
                        // The details are stored on the session manager before the listener runs,
                        // so the listener can already read them there.
                        customerSessionManager.customerDetails = customerDetails
                        listener.onSuccess(customerDetails)
                    } else {
                        listener.onError(loginUnknownError)
                    }
                }
            }
        )
    }
}
