/*
 * Failure kinds for SMS verification, named after upper-cased server error codes.
 */
package com.ixdaren.android.feature.smsverification.verification

enum class SmsVerificationErrors {
    SERVER_ERROR,
    EXPIRED_TOKEN,
    INVALID_CHALLENGE,
    MFA_LOCKOUT,
    CHALLENGE_EXPIRED,
    SESSION_EXPIRED,
    UNDEFINED
}
