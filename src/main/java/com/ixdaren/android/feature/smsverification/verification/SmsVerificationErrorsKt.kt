/*
 * Turns a failure from the verification flow into one SmsVerificationErrors value, so callers
 * branch on a fixed set of kinds.
 */
@file:JvmName("SmsVerificationErrorsKt")

package com.ixdaren.android.feature.smsverification.verification

import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.api.model.response.Api400Exception
import java.util.Locale

fun Throwable.toSmsVerificationErrors(): SmsVerificationErrors {
    return if (this is Api400Exception) {
        try {
            // Upper-casing with Locale.ROOT lets "mfa_lockout" match MFA_LOCKOUT on any device
            // locale. An unknown code throws and becomes UNDEFINED.
            SmsVerificationErrors.valueOf(this.error.toUpperCase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            SmsVerificationErrors.UNDEFINED
        }
    } else {
        if (this is RefreshTokenException)
            SmsVerificationErrors.SESSION_EXPIRED
        else
            SmsVerificationErrors.UNDEFINED
    }
}
