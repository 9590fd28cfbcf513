/*
 * Closed set of settings-menu destinations; only the self-exclusion one carries data, a flag read
 * at click time.
 */
package com.ixdaren.android.viewmodels.settings

sealed class SettingsMenuNavigation {
    data class SelfExclude(val isCompanySALotto: Boolean) : SettingsMenuNavigation()
    object MaxWeeklySpend : SettingsMenuNavigation()
    object UsernameAndPassword : SettingsMenuNavigation()
    object SmsVerificationSettings : SettingsMenuNavigation()
}
