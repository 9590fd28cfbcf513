/*
 * Drives SMS verification setup through the repository: getMfaToken turns the session's access
 * token into an MFA token, sendSms and verifyCode take that token, and verifyCode then refreshes
 * the session and customer details.
 */
package com.ixdaren.domain.smsverification

import com.ixdaren.android.utility.awaitCallback
import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.api.repository.SmsVerificationRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.login.GetCustomerDetailsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupSmsVerificationUseCase(
    private val repository: SmsVerificationRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val getCustomerDetailsUseCase: GetCustomerDetailsUseCase
) : SmsVerificationUseCase {

    override suspend fun getMfaToken(): String {
        // An unexpired session reuses its stored token, with a null token passed as an empty
        // string; otherwise the refresh runs on the IO dispatcher.
        val accessToken = if (!customerSessionManager.isSessionExpired) {
            customerSessionManager.accessToken.orEmpty()
        } else {
            withContext(Dispatchers.IO) { customerSessionManager.getRefreshedAccessToken() }
        }

        return repository.getMfaToken(accessToken, true)
    }

    /**
     * A null number is sent as an empty string; country code 61 with number 412345678 becomes "61
     * 412345678".
     */
    override suspend fun sendSms(mfaToken: String, mobileNumber: PhoneNumber?): String =
        repository.setupMfa(mfaToken, mobileNumber.toOobMobileFormat())

    override suspend fun verifyCode(mfaToken: String, oobCode: String, bindingCode: String) {
        repository.confirmMfa(mfaToken, oobCode, bindingCode)
        // Reached only if confirmMfa returns without throwing, so the token refresh and the wait
        // for customer details follow the confirmation.
        withContext(Dispatchers.IO) { customerSessionManager.getRefreshedAccessToken() }
        awaitCallback(getCustomerDetailsUseCase::execute)
    }

    // Mobile number in the format "<country-code> space <MOB-number>"
    private fun PhoneNumber?.toOobMobileFormat(): String =
        this?.let { "$countryCode $number" }.orEmpty()
}
