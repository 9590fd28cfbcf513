/*
 * Fetches customer details for the current session, fills in fields from the stored logon
 * response, caches the result and hands it to the listener. execute needs a session id from
 * CustomerSessionManager. Without one, or when the reply carries no details, the listener gets
 * loginUnknownError. Repository errors are passed straight through. On success, the merged details
 * are written back to the session manager before the listener's onSuccess runs.
 */
package com.ixdaren.domain.login.legacy

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LegacyGetCustomerDetailsParameters
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.login.GetCustomerDetailsUseCase
import com.ixdaren.domain.login.loginUnknownError

@Deprecated(message = "use IamGetCustomerDetailsUseCase instead")
open class LegacyGetCustomerDetailsUseCase(
    private val customerSessionManager: CustomerSessionManager,
    private val loginRepository: LoginRepository
) : GetCustomerDetailsUseCase {
    override fun execute(listener: ResponseSubscriber<CustomerDetails>) {
        customerSessionManager.sessionId?.let {
            loginRepository.getCustomerDetails(
                LegacyGetCustomerDetailsParameters(it),
                object : ResponseSubscriber<GetCustomerDetailsAPIResponse> {
                    override fun onSuccess(getCustomerDetailsAPIResponse: GetCustomerDetailsAPIResponse?) {
                        // mapValuesForm changes the received object in place and returns it, so
                        // the cached details and the delivered details are the same instance.
                        getCustomerDetailsAPIResponse?.customerDetails
                            ?.mapValuesForm(customerSessionManager.logonAPIResponse)
                            ?.let { mappedCustomerDetails ->
                                customerSessionManager.customerDetails = mappedCustomerDetails
                                listener.onSuccess(mappedCustomerDetails)
                            } ?: listener.onError(loginUnknownError)
                    }

                    override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                        listener.onError(theLottThrowable)
                    }
                })
        } ?: listener.onError(loginUnknownError)
    }

    /**
     * Copies login-time values from the logon response over this object and returns the object.
     * These are jurisdiction, first name, last login, password flags, terms versions, identity,
     * customer type, account linking and origin. With a null response the object comes back
     * unchanged.
     */
    fun CustomerDetails.mapValuesForm(logonAPIResponse: LogonAPIResponse?) = this.apply {
        logonAPIResponse?.let {
            jurisdiction = it.jurisdiction
            name.firstName = it.firstName
            lastLoginTime = it.lastLogin
            suggestPasswordChange = it.passwordSuggestChange
            passwordExpired = it.passwordExpired
            acceptedTCVersion = it.acceptedTCVersion
            TCVersion = it.requiredTCVersion
            identityVerified = it.identityVerified
            customerType = it.customerType

            // Lottery fields are written only when the response has lotteries data, and the
            // login-detail fields only when that nested block exists. Otherwise the values already
            // in the details are kept.
            it.lotteries?.let { value ->
                hasLotteryAccess = value.hasSubAccount
                value.loginDetails?.let { details ->
                    availableLotteriesProducts = details.availableProducts
                    lotteriesCompany = details.company
                    lotteriesPlayerCardNumber = details.playerCardNumber
                    lotteriesJurisdiction = details.jurisdiction
                    isSelfExcluded = details.isSelfExcluded
                    isSelfBanned = details.isSelfBanned
                }
            }

            accountLinkingEnabled = it.accountLinkingEnabled
            customerOriginSource = it.customerOriginSource
        }
    }
}
