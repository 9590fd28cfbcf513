/*
 * Request body holding only a customer session, built from a session id.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

/**
 * Marked deprecated, so the compiler warns any code that still uses it.
 */
@Deprecated()
public class LegacyGetCustomerDetailsParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    public LegacyGetCustomerDetailsParameters(String sessionId) {
        customerSession.sessionId = sessionId;
    }


}
