/*
 * Builds the JSON body that links several cards at once: a customer session plus a list of
 * formatted card numbers, sent under CustomerSession and FmtCardNumbers.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

import java.util.List;

public class LinkMultiLotteriesCardParameters {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("FmtCardNumbers")
    public List<String> fmtCardNumbers;

    /**
     * The session object already exists from its field initialiser, so only its id is set, and the
     * caller's list is kept as given.
     */
    public LinkMultiLotteriesCardParameters(String sessionId, List<String> fmtCardNumbers) {
        customerSession.sessionId = sessionId;
        this.fmtCardNumbers = fmtCardNumbers;
    }
}
