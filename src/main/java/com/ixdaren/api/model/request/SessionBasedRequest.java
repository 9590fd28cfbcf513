/*
 * Package-private base for request bodies that need only a session id.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

class SessionBasedRequest {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    /**
     * The session exists from its field initialiser, so the constructor only writes the id into
     * it.
     */
    public SessionBasedRequest(String sessionId) {
        customerSession.sessionId = sessionId;
    }
}
