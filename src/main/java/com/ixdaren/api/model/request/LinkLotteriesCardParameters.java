/*
 * Request body linking a card, given as a formatted card number, to a session; the constructor
 * fills both.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class LinkLotteriesCardParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("FmtCardNumber")
    public String fmtCardNumber;
    public LinkLotteriesCardParameters(String sessionId, String fmtCardNumber) {
        // This works because the field initialiser has already created customerSession.
        customerSession.sessionId = sessionId;
        this.fmtCardNumber = fmtCardNumber;
    }
}
