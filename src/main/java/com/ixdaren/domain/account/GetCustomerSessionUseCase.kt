package com.ixdaren.domain.account

import com.ixdaren.android.utility.RequestBuilder
import com.ixdaren.api.model.request.SessionAPIRequest

/**
 * A use case that builds a session API request, using the sessionId stored in [customerSessionManager].
 */
class GetCustomerSessionUseCase(
    private val customerSessionManager: CustomerSessionManager
) {

    /**
     * Returns null without building a request when no session ID is held, for example after
     * clear().
     */
    fun getSessionRequest(): SessionAPIRequest? =
        customerSessionManager.sessionId?.let { RequestBuilder.buildSessionApiRequest(it) }
}
