/*
 * Email validation failures, each carrying the text EmailModel passes to trackLocalError.
 */
package com.ixdaren.android.viewmodels.joinup

enum class JoinUpAnalyticsError(val message: String) {
    EmailInvalidLength("Email address contains too many characters."),
    EmailInvalidPattern("Email address with invalid pattern."),
}
