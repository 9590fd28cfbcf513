/*
 * Defines the session contract that both the legacy and the IAM managers implement. Callers start
 * a session from a login response, read the tokens and identifiers from it, and reset it with
 * clear().
 */
package com.ixdaren.domain.account

import androidx.lifecycle.LiveData

import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.iam.LoginResponse

interface CustomerSessionManager {
    var isLoginTutorialDisplayed: Boolean
    var customerDetails: CustomerDetails?
    val sessionId: String?
    val highAccessToken: String?
    val customerReference: String?
    val isMfaEnabled: LiveData<Boolean>
    /**
     * A session counts as logged in exactly when a session id is present, so each implementation's
     * sessionId source decides this.
     */
    val isLoggedIn: Boolean
        get() = sessionId != null
    val isSessionExpired: Boolean get() = false
    val accessToken: String?
    @Throws(RefreshTokenException::class)
    fun getRefreshedSessionId(): String = ""
    @Throws(RefreshTokenException::class)
    fun getRefreshedAccessToken(): String = ""

    @Deprecated("used only in context of legacy login")
    var logonAPIResponse: LogonAPIResponse?
    @Deprecated("used only in context of legacy login")
    fun startSession(logonAPIResponse: LogonAPIResponse) = Unit
    /**
     * Both startSession overloads and setElevatedToken default to no-ops, so an implementation
     * only overrides the login flow it supports.
     */
    fun startSession(loginResponse: LoginResponse) = Unit
    fun setElevatedToken(loginResponse: LoginResponse?) = Unit

    fun clear()
}
