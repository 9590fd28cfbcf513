/*
 * Favourites query for one company, built from a session id and a company id.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class LottoGetFavouritesParameters {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("CompanyId")
    public String companyId;

    /**
     * Only the session id is written, because the session object already exists from its field
     * initialiser.
     */
    public LottoGetFavouritesParameters(String sessionId, String companyId) {
        customerSession.sessionId = sessionId;
        this.companyId = companyId;
    }
}
