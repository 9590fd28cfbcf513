/*
 * Logs a user in through LoginRepository and handles the result in the repository callback. On
 * success it starts a customer session, saves the user name and, for fingerprint logins, the
 * password, then notifies the listener. If starting the session throws JsonSyntaxException, the
 * listener gets generalApiException and the saved password is wiped. Known login error codes also
 * wipe the saved password before the listener hears of the error.
 */
package com.ixdaren.domain.login

import com.google.gson.JsonSyntaxException
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository
import com.ixdaren.api.IxdarenApiConsts
import com.ixdaren.api.model.response.Api400Exception
import com.ixdaren.api.model.response.ApiCallback
import com.ixdaren.api.model.response.generalApiException
import com.ixdaren.api.model.response.iam.LoginResponse
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase

class IamDoLoginUseCase(
    private val customerSessionManager: CustomerSessionManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val loginRepository: LoginRepository,
    private val getProductOptionsUseCase: GetProductOptionsUseCase
) : DoLoginUseCase {

    override fun execute(
        listener: DoLoginListener,
        userName: String,
        password: String,
        isFingerprintLogin: Boolean
    ) {
        val loginCallback: ApiCallback<LoginResponse> = object : ApiCallback<LoginResponse> {
            override fun onSuccess(response: LoginResponse) {
                onLoginSuccess(response, userName, password, isFingerprintLogin, listener)
            }

            override fun onError(error: Api400Exception) {
                onLoginError(error, listener)
            }
        }

        // The client id, scope and grant type are fixed, so only the user's credentials change
        // from call to call.
        loginRepository.loginUser(
            "your_client_id",
            IxdarenApiConsts.IAM_API_SCOPE,
            IxdarenApiConsts.IAM_API_GRANT_TYPE,
            userName,
            password,
            loginCallback
        )
    }

    private fun onLoginSuccess(
        loginResponse: LoginResponse,
        userName: String,
        password: String,
        isFingerprintLogin: Boolean,
        doLoginListener: DoLoginListener
    ) {
        // The session must start before anything is saved, so a failed start stores no user name
        // and leaves no saved password behind.
        try {
            customerSessionManager.startSession(loginResponse)
        } catch (ex: JsonSyntaxException) {
            onLoginError(generalApiException, doLoginListener)
            clearSavedUserPassword()
            return
        }

        sharedPrefRepository.setSaveUserName(userName)
        if (isFingerprintLogin) {
            // The has-saved-password flag copies whether storing succeeded, so a failed write
            // never marks a password as stored.
            val savedSuccessfully = sharedPrefRepository.saveUserPassword(password)
            sharedPrefRepository.setHasSavedPassword(savedSuccessfully)
        }

        doLoginListener.onLoginSuccess()
        // The options cache is cleared only after the listener has been told of success.
        getProductOptionsUseCase.clear() // Clear old options cache
    }

    private fun onLoginError(exception: Api400Exception, doLoginListener: DoLoginListener) {
        // Compares exception.error with the LoginError error codes, e.g. "invalid_credential".
        // Other errors leave the saved password in place.
        val loginErrors = LoginError.values().map { it.error }
        if (loginErrors.contains(exception.error)) {
            // Known login errors invalidate the saved password
            clearSavedUserPassword()
        }

        doLoginListener.onLoginError(exception)
    }

    /**
     * The flag and the stored password are reset together so the pair stays consistent.
     */
    private fun clearSavedUserPassword() {
        sharedPrefRepository.setHasSavedPassword(false)
        sharedPrefRepository.clearUserPassword()
    }
}
