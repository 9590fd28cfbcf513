/*
 * One-shot outcomes the verification screen reacts to: success, opening a URL, an error dialog
 * that either stays or navigates back, or an expired session.
 */
package com.ixdaren.android.feature.smsverification.verification

import androidx.annotation.StringRes

sealed class SmsVerificationEvents {
    object OnVerifySuccess : SmsVerificationEvents()
    data class OpenWebPage(val url: String) : SmsVerificationEvents()
    data class ErrorDialog(@StringRes val titleId: Int, @StringRes val messageId: Int) :
        SmsVerificationEvents()

    data class ErrorDialogWithBackNavigation(@StringRes val titleId: Int, @StringRes val messageId: Int) :
        SmsVerificationEvents()

    object SessionExpired : SmsVerificationEvents()
}
