/*
 * Outcome of linking a lotteries card, carrying the customer session returned with it.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;

public class LinkLotteriesCardResponse extends APIResponse {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;
}
