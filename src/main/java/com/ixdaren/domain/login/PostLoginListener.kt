/*
 * Callback through which PostLoginUseCase reports each state it stops on.
 */
package com.ixdaren.domain.login

interface PostLoginListener {
    fun onReceivePostLoginCheckResult(postLoginState: PostLoginState)
}
