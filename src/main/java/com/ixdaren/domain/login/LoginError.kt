/*
 * Enumerates login failure kinds, each pairing a string identifier with an optional numeric code;
 * both self-exclusion entries have no code.
 */
package com.ixdaren.domain.login

enum class LoginError(val error: String, val errorCode: Long? = null) {
    InvalidCredential("invalid_credential", 3100),
    AccountClosed("account_closed", 3107),
    AccountLockedOut("account_lockedout", 3108),
    AccountSuspended("account_suspended", 3109),
    AccountSuspendedUnverified("account_suspended_unverified", 809),
    SelfExcluded("self_excluded"),
    SelfExcludedSA("self_excluded_sa");
}
