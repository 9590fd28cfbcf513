/*
 * Outcome of cancelling a lotteries card, carrying the customer session returned with it alongside
 * the inherited APIResponse fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;

public class CancelLotteriesCardResponse extends APIResponse {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;
}
