/*
 * Receives login outcomes: success, or an error given as an Api400Exception or, in the deprecated
 * overload, a legacy throwable.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.Api400Exception

interface DoLoginListener {
    fun onLoginSuccess()

    @Deprecated(message = "old login flow")
    fun onLoginError(throwable: ResponseUtil.TheLottThrowable)

    fun onLoginError(exception: Api400Exception)
}
