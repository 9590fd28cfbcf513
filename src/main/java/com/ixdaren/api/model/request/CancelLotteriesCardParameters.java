/*
 * Request body that names a card account to cancel under a customer session; the constructor fills
 * both.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class CancelLotteriesCardParameters {
    @SerializedName("CardAccountId")
    public Long cardAccountId;
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();

    public CancelLotteriesCardParameters(String sessionId, Long cardAccountId) {
        // customerSession already exists here because field initialisers run before the
        // constructor body.
        customerSession.sessionId = sessionId;
        this.cardAccountId = cardAccountId;
    }
}
