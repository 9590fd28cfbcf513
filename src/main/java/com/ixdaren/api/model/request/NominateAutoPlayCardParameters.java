/*
 * Nominates a card for auto play by its internal id for the given session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class NominateAutoPlayCardParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    /**
     * A primitive int, so an unset id is sent as 0.
     */
    @SerializedName("InternalCardId")
    public int internalCardId;
}
