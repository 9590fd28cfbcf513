/*
 * Outcome of a fingerprint login attempt: succeeded or cancelled.
 */
package com.ixdaren.android.feature.login

enum class FingerprintResult {
    SUCCESS,
    CANCEL
}
