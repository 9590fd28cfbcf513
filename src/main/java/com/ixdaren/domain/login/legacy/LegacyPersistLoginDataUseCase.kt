/*
 * Writes a legacy logon result into Syretra's static session state and clears it again. save sets
 * the session key, customer id, signed-on flag and balances from the response. If any step throws,
 * it resets the session key and signed-on flag and logs the exception through Crittercism. The
 * token-payload save defers to the interface's default.
 */
package com.ixdaren.domain.login.legacy

import com.crittercism.app.Crittercism
import com.ixdaren.android.application.Syretra
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.iam.AccessTokenPayload
import com.ixdaren.domain.login.PersistLoginDataUseCase

@Deprecated(message = "used only in context of legacy login")
open class LegacyPersistLoginDataUseCase : PersistLoginDataUseCase {

    override fun save(payload: AccessTokenPayload, saveBalance: Boolean) {
        super.save(payload, saveBalance)
    }

    override fun save(logonAPIResponse: LogonAPIResponse) {
        try {
            logonAPIResponse.customerSession?.let { Syretra.setSessionKey(it.sessionId) }
            logonAPIResponse.customerReference?.let {
                // An empty customer reference leaves the stored customer id as it was.
                if (it.isNotEmpty()) {
                    Syretra.setCustomerId(logonAPIResponse.customerReference)
                }
            }
            Syretra.setIsSignedOn(logonAPIResponse.success)

            logonAPIResponse.balance?.let {

                Syretra.setLotteriesSpendableBalance(it.lotteriesSpendableBalance)
                Syretra.setSharedBalance(it.sharedBalance)

                Syretra.setWageringAndLotteriesBalance(it.wageringBalance, it.lotteriesBalance)
            }
        } catch (e: Exception) {
            Syretra.setSessionKey("")
            Syretra.setIsSignedOn(false)
            Crittercism.logHandledException(e)
        }
    }

    /**
     * Unlike the failure path in save, this also blanks the customer id.
     */
    override fun clearData() {
        Syretra.setSessionKey("")
        Syretra.setIsSignedOn(false)
        Syretra.setCustomerId("")
    }
}
