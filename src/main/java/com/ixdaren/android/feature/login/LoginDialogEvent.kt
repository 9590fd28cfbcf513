/*
 * Lists each dialog the login screen can be asked to show; object cases carry nothing, while data
 * cases carry the title or message text to display.
 */
package com.ixdaren.android.feature.login

sealed class LoginDialogEvent {

    object SessionTimeoutDialog : LoginDialogEvent()

    object FingerprintAlert : LoginDialogEvent()

    object WageringCustomerDialog : LoginDialogEvent()

    data class GeneralErrorDialog(val errorTitle: String, val errorMessages: String) : LoginDialogEvent()

    data class LimitedAccessError(val errorMessages: String) : LoginDialogEvent()

    data class JurisdictionChanged(val jurisdictionChangeMessage: String) : LoginDialogEvent()

}
