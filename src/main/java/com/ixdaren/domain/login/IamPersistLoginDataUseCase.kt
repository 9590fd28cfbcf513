/*
 * Writes login state into Syretra's global setters and clears it again. Saving from a token
 * payload sets the session key, the signed-on flag and the customer id. It can also start a
 * balance request, whose result is stored whenever it arrives. A payload without a session id
 * changes nothing. The legacy save path defers to the PersistLoginDataUseCase default.
 */
package com.ixdaren.domain.login

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.model.ResponseSubscriber
import com.ixdaren.api.model.request.GetBalanceRequest
import com.ixdaren.api.model.response.GetBalanceResponse
import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.iam.AccessTokenPayload
import com.ixdaren.api.repository.LoginRepository
import com.ixdaren.api.ResponseUtil

open class IamPersistLoginDataUseCase(
    private val loginRepository: LoginRepository
) : PersistLoginDataUseCase {

    @Deprecated("used only in context of legacy login")
    override fun save(logonAPIResponse: LogonAPIResponse) {
        super.save(logonAPIResponse)
    }

    override fun save(payload: AccessTokenPayload, saveBalance: Boolean) {
        payload.sessionId?.let { sessionId ->
            Syretra.setSessionKey(sessionId)
            Syretra.setIsSignedOn(true)
            Syretra.setCustomerId(payload.customerId)

            // The balance request starts after the session key is set and does not block the save.
            if (saveBalance) refreshBalance(sessionId)
        }
    }

    private fun refreshBalance(sessionId: String) {
        val getBalanceRequest = GetBalanceRequest()
        getBalanceRequest.customerSession = RequestBuilder.buildCustomerSession(sessionId)
        val getBalanceListener: ResponseSubscriber<GetBalanceResponse> = object : ResponseSubscriber<GetBalanceResponse> {

            override fun onSuccess(response: GetBalanceResponse?) {
                response?.let {
                    // A response without a balance leaves the stored balance untouched.
                    if (it.balance != null) Syretra.setBalance(it.balance)
                }
            }

            // Balance errors are ignored, so any earlier stored balance stays in place.
            override fun onError(theLottThrowable: ResponseUtil.TheLottThrowable) {}
        }

        loginRepository.getBalance(getBalanceRequest, getBalanceListener)
    }

    override fun clearData() {
        // The session key and customer id are cleared with empty strings rather than nulls, and
        // the stored balance is not reset here.
        Syretra.setSessionKey("")
        Syretra.setIsSignedOn(false)
        Syretra.setCustomerId("")
    }
}
