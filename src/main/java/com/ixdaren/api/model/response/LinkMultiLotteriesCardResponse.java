/*
 * Outcome of linking several lotteries cards at once, one LinkLotteriesCardResult per entry of the
 * Results array, in array order.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.util.List;

public class LinkMultiLotteriesCardResponse extends APIResponse {

    @SerializedName("Results")
    public List<LinkLotteriesCardResult> results;
}
