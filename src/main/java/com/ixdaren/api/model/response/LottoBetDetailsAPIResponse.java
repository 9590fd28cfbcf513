/*
 * Details of one lotto bet as a BetDetail read from BetDetails.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.BetDetail;

public class LottoBetDetailsAPIResponse extends APIResponse {

    @SerializedName("BetDetails")
    public BetDetail betDetails;
}
