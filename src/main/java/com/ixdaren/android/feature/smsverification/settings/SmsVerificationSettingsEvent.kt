/*
 * Closed set of one-shot outcomes from the settings view model; the fragment's observer maps each
 * one to navigation, an alert, logout or a back press.
 */
package com.ixdaren.android.feature.smsverification.settings

import com.ixdaren.api.model.PhoneNumber

sealed class SmsVerificationSettingsEvent {
    object DisableSmsVerification : SmsVerificationSettingsEvent()
    data class NavigateNext(val phoneNumber: PhoneNumber?) : SmsVerificationSettingsEvent()
    object NavigateBack : SmsVerificationSettingsEvent()
    object SessionExpired : SmsVerificationSettingsEvent()
    object TokenExpired : SmsVerificationSettingsEvent()
    object GeneralError : SmsVerificationSettingsEvent()
}
