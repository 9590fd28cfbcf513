/*
 * Keeps the legacy logon response in memory and persists it when a session starts. The session id
 * and customer reference are read straight from that stored response, so isLoggedIn follows it.
 */
package com.ixdaren.domain.account

import androidx.lifecycle.MutableLiveData

import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.domain.login.PersistLoginDataUseCase

/**
 * Implementation of [CustomerSessionManager] that is responsible for storing
 * the logon API response, retrieving the session ID and [customerDetails]
 * received in latter API requests.
 */
open class LegacyCustomerSessionManager(
    private val persistLoginDataUseCase: PersistLoginDataUseCase,
) : CustomerSessionManager {
    override var isLoginTutorialDisplayed: Boolean = false
    override var customerDetails: CustomerDetails? = null
    override var logonAPIResponse: LogonAPIResponse? = null

    /**
     * Only callers assign this value, and clear() resets it to null.
     */
    override var accessToken: String? = null

    override val sessionId get() = logonAPIResponse?.customerSession?.sessionId
    override val customerReference get() = logonAPIResponse?.customerReference
    /**
     * Always null, because this implementation has no elevated access.
     */
    override val highAccessToken: String? = null
    /**
     * Each read builds a new LiveData holding false, so an observer attached to one instance only
     * ever sees false.
     */
    override val isMfaEnabled get() = MutableLiveData(false)

    /**
     * Only the legacy overload is implemented here. startSession(LoginResponse) and
     * setElevatedToken keep the interface's no-op defaults.
     */
    override fun startSession(logonAPIResponse: LogonAPIResponse) {
        this.logonAPIResponse = logonAPIResponse
        persistLoginDataUseCase.save(logonAPIResponse)
    }

    override fun clear() {
        logonAPIResponse = null
        customerDetails = null
        accessToken = null
        isLoginTutorialDisplayed = false
        persistLoginDataUseCase.clearData()
    }
}
