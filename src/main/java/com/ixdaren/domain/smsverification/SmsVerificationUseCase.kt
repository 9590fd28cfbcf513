package com.ixdaren.domain.smsverification

import com.ixdaren.api.model.PhoneNumber

/**
 * The calls run in sequence: getMfaToken, then sendSms with that token, then verifyCode with the
 * same token and the binding code sendSms returned.
 */
interface SmsVerificationUseCase {
    /**
     * Retrieves a new MFA token that should be used for API calls related to the SMS verification
     * feature setup.
     */
    suspend fun getMfaToken(): String

    /**
     * Sends an SMS to the given mobile number and
     * returns OOB binding code required to send the challenge in the verification step.
     */
    suspend fun sendSms(mfaToken: String, mobileNumber: PhoneNumber? = null): String

    /**
     * For SMS verification, after submission of code and the binding code, an MFA token is used
     * to confirm the verification.
     */
    suspend fun verifyCode(mfaToken: String, oobCode: String, bindingCode: String)
}
