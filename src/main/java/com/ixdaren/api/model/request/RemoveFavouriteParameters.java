/*
 * Removes one favourite, identified by product and favourite id, for a customer session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class RemoveFavouriteParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("FavouriteProductId")
    public String favouriteProductId;
    @SerializedName("FavouriteId")
    public int favouriteId;
    @SerializedName("CardAccountId")
    public long cardAccountId;

    /**
     * The constructor fills the session id, product id and favourite id, but leaves cardAccountId
     * at 0, and that 0 is still sent unless it is set afterwards.
     */
    public RemoveFavouriteParameters(String sessionId, String productId, int favouriteId) {
        customerSession.sessionId = sessionId;
        this.favouriteProductId = productId;
        this.favouriteId = favouriteId;
    }
}
