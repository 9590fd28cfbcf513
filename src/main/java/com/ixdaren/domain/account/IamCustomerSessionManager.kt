/*
 * Holds an in-memory session built from IAM login responses. Starting a session decodes the access
 * token, persists its payload and records the start time, and the session id, customer reference
 * and MFA flag are all read from that decoded token. A separately granted elevated token is kept
 * with its own grant time, so highAccessToken can fall back to it while it is unexpired. The two
 * getRefreshed methods exchange the stored refresh token through LoginRepository and replace the
 * session data, throwing RefreshTokenException on a missing token or an unsuccessful response.
 */
package com.ixdaren.domain.account

import androidx.lifecycle.MutableLiveData

import com.ixdaren.api.IxdarenApiConsts
import com.ixdaren.api.Resource
import com.ixdaren.api.helpers.AccessTokenParser
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.api.model.RefreshTokenException
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.iam.AccessLevel
import com.ixdaren.api.model.response.iam.AccessToken
import com.ixdaren.api.model.response.iam.LoginResponse
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.domain.login.PersistLoginDataUseCase

import java.util.concurrent.TimeUnit

import org.threeten.bp.Clock

class IamCustomerSessionManager(
    private val persistLoginDataUseCase: PersistLoginDataUseCase,
    private val loginRepository: LoginRepository,
    private val accessTokenParser: AccessTokenParser,
    private val clock: Clock,
) : CustomerSessionManager {
    override var isLoginTutorialDisplayed: Boolean = false
    override var customerDetails: CustomerDetails? = null
    override var logonAPIResponse: LogonAPIResponse? = null
    private var loginResponse: LoginResponse? = null
    private var elevatedTokenResponse: LoginResponse? = null
    private var elevatedTokenGrantTime: Long = 0
    private var sessionStartTime: Long = 0
    private var decodedAccessToken: AccessToken? = null
        set(value) {
            field = value
            // Every assignment, including the one in clear(), posts the token's MFA flag to
            // isMfaEnabled, and a missing token or flag posts false.
            val mfaEnabled = value?.payload?.mfaEnabled?.toBoolean() ?: false
            isMfaEnabled.postValue(mfaEnabled)
        }

    override fun startSession(loginResponse: LoginResponse) {
        // Drops any elevated token before adopting the new login, so a grant made for the previous
        // session is not reused.
        elevatedTokenResponse = null
        saveSessionData(loginResponse, true)
    }

    override fun setElevatedToken(loginResponse: LoginResponse?) {
        elevatedTokenResponse = loginResponse
        // The grant time is stored in seconds. Passing null zeroes it, so 0 + 0 > now is false and
        // hasValidElevatedToken rejects it.
        elevatedTokenGrantTime = if (loginResponse != null) currentTime else 0
    }

    /**
     * saveBalance is true for a fresh login and false after a refresh. If the token fails to
     * decode, nothing is persisted, but loginResponse and the start time still change.
     */
    private fun saveSessionData(loginResponse: LoginResponse, saveBalance:Boolean) {
        this.loginResponse = loginResponse
        decodedAccessToken = accessTokenParser.execute(loginResponse.accessToken)
        decodedAccessToken?.let { persistLoginDataUseCase.save(it.payload, saveBalance = saveBalance) }
        sessionStartTime = currentTime
    }

    override fun clear() {
        decodedAccessToken = null
        loginResponse = null
        customerDetails = null
        logonAPIResponse = null
        elevatedTokenResponse = null
        sessionStartTime = 0
        elevatedTokenGrantTime = 0
        isLoginTutorialDisplayed = false
        persistLoginDataUseCase.clearData()
    }

    /**
     * The session counts as expired once fewer than 60 seconds of its lifetime remain. For
     * example, with a start at 1000 and expiresIn 3600, it is expired from 4541 onward. After
     * clear() the sum is -60, so it reports expired.
     */
    override val isSessionExpired: Boolean
        get() = sessionStartTime +
                (loginResponse?.expiresIn ?: 0) -
                EXPIRY_PERIOD_REDUCTION < currentTime

    override val accessToken get() = loginResponse?.accessToken

    override val highAccessToken: String?
        get() = when {
            // A HIGH-level login token wins. Otherwise the elevated token is returned only while
            // its grant time plus expiresIn is still ahead of now, with no 60-second margin.
            decodedAccessToken?.payload?.accessLevel == AccessLevel.HIGH -> accessToken
            hasValidElevatedToken() -> elevatedTokenResponse?.accessToken
            else -> null
        }

    override val sessionId get() = decodedAccessToken?.payload?.sessionId
    override val customerReference get() = decodedAccessToken?.payload?.customerId
    override val isMfaEnabled = MutableLiveData(false) // derivative cache, used for UI updates.

    private fun hasValidElevatedToken(): Boolean {
        val time = elevatedTokenGrantTime + (elevatedTokenResponse?.expiresIn ?: 0)
        return time > currentTime
    }

    /**
     * Synchronized, so concurrent callers refresh one at a time. Each call still performs its own
     * refresh, even right after another thread finished one.
     */
    @Synchronized
    override fun getRefreshedSessionId(): String {
        refreshSession()
        return sessionId.orRefreshError()
    }

    @Synchronized
    override fun getRefreshedAccessToken(): String {
        refreshSession()
        return accessToken.orRefreshError()
    }

    /**
     * Throws before calling the repository when no refresh token is stored, and also on any
     * non-Success resource.
     */
    private fun refreshSession() {
        val token = loginResponse?.refreshToken
        if (token.isNullOrEmpty()) {
            throw RefreshTokenException()
        }
        val response = refreshToken(token)
        if (response is Resource.Success) {
            saveNewToken(response)
        } else {
            throw RefreshTokenException()
        }
    }

    private fun saveNewToken(refreshTokenResponse: Resource<LoginResponse>) {
        // A Success carrying null data is treated as a failure.
        val responseData = refreshTokenResponse.data ?: throw RefreshTokenException()
        saveSessionData(responseData, false)
    }

    // Positional, in the order IAMService.refreshToken takes: client id, scope, grant type, token.
    private fun refreshToken(token: String): Resource<LoginResponse> = loginRepository.refreshToken(
        "CLIENT_ID_PLACEHOLDER",
        IxdarenApiConsts.IAM_API_SCOPE,
        IxdarenApiConsts.REFRESH_GRANT_TYPE,
        token,
    )

    /**
     * Whole seconds since the epoch from the injected Clock, so 1,700,000,999 ms becomes
     * 1,700,000. The expiry checks add expiresIn to this value directly.
     */
    private val currentTime: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(clock.millis())

    private fun String?.orRefreshError() = this ?: throw RefreshTokenException()

    companion object {
        private const val EXPIRY_PERIOD_REDUCTION = 60
    }
}
