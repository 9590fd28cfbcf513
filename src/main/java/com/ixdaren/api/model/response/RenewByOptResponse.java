/*
 * Gson-mapped response that nests two sub-responses, one for card replacement and one for renewal.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class RenewByOptResponse extends APIResponse {
    /**
     * Declared as the base APIResponse, so only base fields are read from this nested object.
     */
    @SerializedName("ReplaceLotteriesCardResponse")
    public APIResponse replaceLotteriesCardResponse;
    @SerializedName("RenewLotteriesCardsResponse")
    public RenewLotteriesCardsResponse renewLotteriesCardsResponse;
}
