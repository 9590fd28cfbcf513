package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

/**
 * Request body holding only a customer session, which is created up front so callers can set its
 * id directly.
 */
public class LinkedLotteriesCardsParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
}
