/*
 * Request body carrying only a customer session, created up front so callers can set its session
 * id.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class GetCreditCardsParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    public GetCreditCardsParameters() {
    }
}
