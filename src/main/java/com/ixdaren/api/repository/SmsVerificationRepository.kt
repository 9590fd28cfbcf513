package com.ixdaren.api.repository

import com.ixdaren.api.model.response.iam.LoginResponse

/**
 * Setup runs getMfaToken with isSetup true, then setupMfa, then confirmMfa with the returned
 * oobCode and the SMS code. A challenge runs getMfaToken with isSetup false, sendSms, then
 * getElevatedAccess. disableMfa needs an elevated-access token. Each oobCode pairs only with the
 * SMS it was issued for.
 */
interface SmsVerificationRepository {

    /**
     * Add and send a sms OTP to a user's phone
     *
     * @param mfaToken mfa setup token
     * @param mobileNumber the number to add as target device and to send SMS to
     *
     * @return OOB code used to confirm binding code for authentication challenge
     */
    suspend fun setupMfa(mfaToken: String, mobileNumber: String): String

    /**
     * Activate the mfa by confirming the binding code
     *
     * @param mfaToken mfa setup token
     * @param oobCode OOB code received from adding sms device
     * @param bindingCode received sms code
     */
    suspend fun confirmMfa(mfaToken: String, oobCode: String, bindingCode: String)

    /**
     * Gets an mfa token for use when authenticating via sms
     *
     * @param accessToken a valid access token
     * @param isSetup is this for setup?
     *
     * @return mfa token
     */
    suspend fun getMfaToken(accessToken: String, isSetup: Boolean): String

    /**
     * Manually send an sms to a user's device
     *
     * @param mfaToken a valid mfa token
     *
     * @return OOB code used to confirm binding code
     */
    suspend fun sendSms(mfaToken: String): String

    /**
     * Confirm authentication challenge and get elevated permissions
     *
     * @param mfaToken a valid mfa token
     * @param oobCode OOB code received for the sms challenge
     * @param bindingCode the code received via sms
     *
     * @return the login response
     */
    suspend fun getElevatedAccess(mfaToken: String, oobCode: String, bindingCode: String): LoginResponse

    /**
     * Disable the mfa sms settings
     *
     * @param elevatedAccessToken a token with elevated access
     */
    suspend fun disableMfa(elevatedAccessToken: String)
}
