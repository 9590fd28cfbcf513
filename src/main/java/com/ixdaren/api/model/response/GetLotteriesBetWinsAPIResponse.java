/*
 * Win details of one lotteries bet plus the customer session. Being Serializable it can go through
 * Java serialization, but fields inherited from APIResponse are written only if APIResponse is
 * itself Serializable.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesBetWins;

import java.io.Serializable;

public class GetLotteriesBetWinsAPIResponse extends APIResponse implements Serializable {

    @SerializedName("BetDetails")
    public LotteriesBetWins betDetails;

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;
}
