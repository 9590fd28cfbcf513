/*
 * Turns off SMS multi-factor verification once the user proves the code. The inherited verifyCode
 * stores an elevated token, and the override then passes that token to execute. execute disables
 * MFA in the repository, clears the elevated token, marks the reminder and the "IAM" tutorial as
 * shown, then refreshes the access token.
 */
package com.ixdaren.domain.smsverification

import com.ixdaren.android.application.TutorialHelper
import com.ixdaren.api.repository.SmsVerificationRepository
import com.ixdaren.domain.account.CustomerSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableSmsVerificationUseCase(
    private val repository: SmsVerificationRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val smsVerificationReminderUseCase: SmsVerificationReminderUseCase,
    private val tutorialHelper: TutorialHelper
) : ElevatedAccessSmsVerificationUseCase(repository, customerSessionManager) {

    override suspend fun verifyCode(mfaToken: String, oobCode: String, bindingCode: String) {
        // If highAccessToken is still null after the parent check, nothing is disabled and no
        // error is raised.
        super.verifyCode(mfaToken, oobCode, bindingCode)
        customerSessionManager.highAccessToken?.let {
            execute(it)
        }
    }

    suspend fun execute(elevatedAccessToken: String) {
        repository.disableMfa(elevatedAccessToken)
        // Clearing the elevated token after the disable call means later code sees no elevated
        // access.
        customerSessionManager.setElevatedToken(null)
        smsVerificationReminderUseCase.markReminderAsShown()
        tutorialHelper.setTutorialAlreadyDisplayed("IAM", true)
        // The refresh runs on the IO dispatcher, and its returned token is discarded here.
        withContext(Dispatchers.IO) {
            customerSessionManager.getRefreshedAccessToken()
        }
    }

}
