/*
 * Logs a customer in through the login repository and reports the asynchronous result to the
 * caller's DoLoginListener. On success it starts the customer session, stores the user name and,
 * for fingerprint logins, the password, and only then tells the listener. On a SPECIFIC error it
 * wipes any stored password before passing the error on.
 */
package com.ixdaren.domain.login.legacy

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.LoginParameters
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.login.DoLoginListener
import com.ixdaren.domain.login.DoLoginUseCase

@Deprecated(message = "use IamDoLoginUseCase instead")
class LegacyDoLoginUseCase(
    private val customerSessionManager: CustomerSessionManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val loginRepository: LoginRepository
) : DoLoginUseCase {

    override fun execute(listener: DoLoginListener, userName: String, password: String, isFingerprintLogin: Boolean) {
        loginRepository.loginUser(LoginParameters(userName, password), object : ResponseSubscriber<LogonAPIResponse> {
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {
                onLoginError(theLottThrowable, listener)
            }

            override fun onSuccess(logonAPIResponse: LogonAPIResponse?) {
                // onLoginSuccess only runs with a non-null response body.
                logonAPIResponse?.let {
                    onLoginSuccess(it, userName, password, isFingerprintLogin, listener)
                }
            }
        })
    }

    private fun onLoginSuccess(logonAPIResponse: LogonAPIResponse, userName: String, password: String, isFingerprintLogin: Boolean, doLoginListener: DoLoginListener) {
        // The session starts before the listener is told, so code reacting to onLoginSuccess can
        // read the new session state.
        customerSessionManager.startSession(logonAPIResponse)
        sharedPrefRepository.setSaveUserName(userName)
        if (isFingerprintLogin) {
            // The has-saved-password flag takes the result returned by saveUserPassword, keeping
            // it in step with whether storing the password worked.
            sharedPrefRepository.setHasSavedPassword(sharedPrefRepository.saveUserPassword(password))
        }
        doLoginListener.onLoginSuccess()
    }

    private fun onLoginError(theLottThrowable: ResponseUtil.TheLottThrowable, doLoginListener: DoLoginListener) {
        // Only SPECIFIC errors clear the stored password; other error types leave it in place.
        if (theLottThrowable.errorType == ResponseSubscriber.ErrorType.SPECIFIC) {
            clearSavedUserPassword()
        }
        doLoginListener.onLoginError(theLottThrowable)
    }

    private fun clearSavedUserPassword() {
        sharedPrefRepository.setHasSavedPassword(false)
        sharedPrefRepository.clearUserPassword()
    }
}
