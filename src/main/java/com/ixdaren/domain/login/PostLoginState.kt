/*
 * Steps of the post-login check, each a singleton except the error state, which carries the
 * failure; PostLoginUseCase moves through them and hands some to its caller.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.ResponseUtil

sealed class PostLoginState {
    object InitialState: PostLoginState()
    object UserLoggedIn: PostLoginState()
    object ValidCustomerType: PostLoginState()
    object CustomerDetailsReceived: PostLoginState()
    object ValidPassword: PostLoginState()
    object PasswordExpired: PostLoginState()
    object ValidTermsAndCondition: PostLoginState()
    object AcceptLatestTermsAndConditions: PostLoginState()
    object PreCommittedRequired: PostLoginState()
    object PostLoginFinished: PostLoginState()

    /**
     * sendAnalytics defaults to false; only the customer-type rejection in PostLoginUseCase sets
     * it true.
     */
    data class PostLoginError(
        val error: ResponseUtil.TheLottThrowable,
        val sendAnalytics: Boolean = false
    ): PostLoginState()

    object WageringCustomer: PostLoginState()
}
