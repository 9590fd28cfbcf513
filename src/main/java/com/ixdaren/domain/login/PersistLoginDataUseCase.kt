/*
 * Contract for storing and clearing login results; both save overloads default to empty bodies, so
 * only clearData must be implemented.
 */
package com.ixdaren.domain.login

import com.ixdaren.api.model.response.LogonAPIResponse
import com.ixdaren.api.model.response.iam.AccessTokenPayload

interface PersistLoginDataUseCase {

    @Deprecated("used only in context of legacy login")
    fun save(logonAPIResponse: LogonAPIResponse) {
    }

    fun save(payload: AccessTokenPayload, saveBalance: Boolean) {
    }

    fun clearData()
}
