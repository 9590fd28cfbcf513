/*
 * Lists the destinations login can navigate to; only FinishLoginScreenEvent carries data, a
 * navigateToHomeScreen flag that defaults to false.
 */
package com.ixdaren.android.feature.login

sealed class LoginNavigation {

    object ForgotPasswordEvent : LoginNavigation()

    object JoinUpEvent : LoginNavigation()

    object FingerprintLoginEvent : LoginNavigation()

    data class FinishLoginScreenEvent(val navigateToHomeScreen: Boolean = false) : LoginNavigation()

    object SetPasswordEvent : LoginNavigation()

    object VerifyIdentityInfoEvent : LoginNavigation()

    object LotteryPrecommitmentEvent : LoginNavigation()
}
