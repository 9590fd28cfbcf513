/*
 * Runs the SMS multi-factor flow through IAMService, with each call wrapped in handleRequest. A
 * caller first gets an mfa token from getMfaToken. It then either registers a number with setupMfa
 * and confirms it with confirmMfa, or requests a code with sendSms and exchanges it through
 * getElevatedAccess. The oob code returned by setupMfa or sendSms must be passed to the confirming
 * call together with the code from the SMS.
 */
package com.ixdaren.api.repository

import com.ixdaren.api.IxdarenApiConsts
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.api.model.response.Api400Exception
import com.ixdaren.api.model.response.handleRequest
import com.ixdaren.api.model.response.iam.LoginResponse
import com.ixdaren.api.retrofit.IAMService

class SmsVerificationAPIRepository(private val iamService: IAMService): SmsVerificationRepository {
    override suspend fun setupMfa(mfaToken: String, mobileNumber: String): String = handleRequest { iamService.setupMfa(
        mfaToken, CHALLENGE_TYPE, OOB_CHANNEL, mobileNumber).oobCode }

    override suspend fun confirmMfa(mfaToken: String, oobCode: String, bindingCode: String): Unit = handleRequest { iamService.confirmMfa(
        mfaToken, CHALLENGE_TYPE, oobCode, bindingCode) }

    /**
     * When isSetup is true the request carries MFA_SETUP_SCOPE; otherwise the scope argument is
     * left out.
     */
    override suspend fun getMfaToken(accessToken: String, isSetup: Boolean): String {
        return try {
            handleRequest {
                if (isSetup)
                    iamService.getMfaToken(accessToken, MFA_SETUP_SCOPE).mfaToken
                else
                    iamService.getMfaToken(accessToken).mfaToken
            }
        } catch (ex: Api400Exception) {
            // An expired access token must be refreshed by the caller
            throw if (ex.error == "expired_token") RefreshTokenException() else ex
        }
    }

    override suspend fun sendSms(mfaToken: String): String = handleRequest {
        iamService.sendSms(mfaToken, CHALLENGE_TYPE, OOB_CHANNEL).oobCode
    }

    /**
     * Sends the client id, MFA_SCOPE and GRANT_TYPE along with the token and both codes.
     */
    override suspend fun getElevatedAccess(mfaToken: String, oobCode: String, bindingCode: String): LoginResponse = handleRequest { iamService.getElevatedAccess(IxdarenApiConsts.IAM_API_CLIENT_ID, MFA_SCOPE, GRANT_TYPE, mfaToken, oobCode, bindingCode) }

    override suspend fun disableMfa(elevatedAccessToken: String): Unit = handleRequest { iamService.disableMfa(elevatedAccessToken) }

    /**
     * CHALLENGE_TYPE is shared by the setup, confirm and send calls, and OOB_CHANNEL by setup and
     * send.
     */
    companion object {
        private const val CHALLENGE_TYPE = "oob"
        private const val MFA_SETUP_SCOPE = "mfa_setup"
        private const val MFA_SCOPE = "lott_id lott_api"
        private const val OOB_CHANNEL = "sms"
        private const val GRANT_TYPE = "mfa_oob"
    }
}
