/*
 * Runs an SMS verification flow to gain elevated access. getMfaToken turns the current access
 * token, or a refreshed one if the session expired, into an MFA token. sendSms sends a code for
 * that MFA token. verifyCode exchanges the token and code for an elevated response stored in the
 * session manager. Each call uses the previous call's result, so callers invoke them in that
 * order.
 */
package com.ixdaren.domain.smsverification

import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.api.repository.SmsVerificationRepository
import com.ixdaren.domain.account.CustomerSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ElevatedAccessSmsVerificationUseCase (private val repository: SmsVerificationRepository, private val customerSessionManager: CustomerSessionManager) : SmsVerificationUseCase {

    override suspend fun getMfaToken(): String {
        // If the session is not expired but accessToken is null, an empty string is passed to the
        // repository.
        val accessToken = if (!customerSessionManager.isSessionExpired) {
            customerSessionManager.accessToken ?: ""
        } else {
            withContext(Dispatchers.IO) {
                customerSessionManager.getRefreshedAccessToken()
            }
        }
        return repository.getMfaToken(accessToken, false)
    }

    override suspend fun sendSms(mfaToken: String, mobileNumber: PhoneNumber?): String {
        // mobileNumber is ignored here, and only the MFA token reaches the repository.
        return repository.sendSms(mfaToken)
    }

    override suspend fun verifyCode(mfaToken: String, oobCode: String, bindingCode: String) {
        val elevatedResponse = repository.getElevatedAccess(mfaToken, oobCode, bindingCode)
        // Subclasses that override verifyCode call this first, then read the stored elevated
        // state.
        customerSessionManager.setElevatedToken(elevatedResponse)
    }

}
