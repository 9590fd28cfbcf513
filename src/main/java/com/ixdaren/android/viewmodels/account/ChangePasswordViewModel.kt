/*
 * Runs a password change. changePassword first asks the SMS-verification use case whether this
 * feature needs verification. If it does, it sets isSmsVerificationExpired, notifies observers and
 * skips the network call. Otherwise it calls the account repository's setPassword, and the result
 * comes back through onReceiveSuccess or onReceiveError.
 */
package com.ixdaren.android.viewmodels.account

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.api.ResponseUtil
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationFeature

class ChangePasswordViewModel(
    private val sessionManager: CustomerSessionManager,
    private val configManager: ConfigManager,
    private val shouldShowSmsVerificationUseCase: ShouldShowSmsVerificationUseCase
) : AbstractNetworkViewModel() {

    /**
     * Only ever set to true in this class, when a change is blocked pending SMS verification.
     */
    var isSmsVerificationExpired: Boolean = false

    /**
     * Re-evaluated on every read, so it always reflects the use case's current answer.
     */
    val shouldShowSmsVerification: Boolean
        get() = shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.CHANGE_PASSWORD)

    override fun onReceiveSuccess() {
        super.onReceiveSuccess()
        notifyViewModelChanged()
    }

    fun changePassword(currentPass: String, newPassword: String) {
        if (shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.CHANGE_PASSWORD)) {
            isSmsVerificationExpired = true
            notifyViewModelChanged()
            return
        }

        // With no repository available, an error with a null throwable is reported and nothing is
        // sent.
        val query = Syretra.getAccountRepository() ?: run {
            onReceiveError(null)
            return
        }

        query.setPassword(
            currentPass,
            newPassword,
            if (shouldUseHighAccessToken()) sessionManager.highAccessToken else null,
            object : AccountUserCase.ISetPassword {

                override fun onSuccess() {
                    onReceiveSuccess()
                }

                override fun onError(error: ResponseUtil.TheLottThrowable) {
                    onReceiveError(error)
                }

            }
        )
    }

    /**
     * Both checks must pass; a null MFA LiveData value counts as false, so no token is sent.
     */
    private fun shouldUseHighAccessToken(): Boolean =
        configManager.smsVerificationFeatures.isChangePasswordEnabled &&
                sessionManager.isMfaEnabled.value == true

}
