/*
 * Renewal request for a card account over a number of years, all three values given to the
 * constructor.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class RenewByOptParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("Years")
    public int years;
    /**
     * A boxed Long, so a null account id passed to the constructor stays null here.
     */
    @SerializedName("CardAccountId")
    public Long cardAccountId;

    public RenewByOptParameters(String sessionId, int years, Long cardAccountId) {
        this.customerSession.sessionId = sessionId;
        this.years = years;
        this.cardAccountId = cardAccountId;
    }
}
