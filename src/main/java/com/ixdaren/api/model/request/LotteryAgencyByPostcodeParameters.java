/*
 * Agency search around a postcode within a state, limited by a distance.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LotteryAgencyByPostcodeParameters {

    @SerializedName("State")
    public String state;
    @SerializedName("AgencyPostCode")
    public String postcode;
    /**
     * A primitive int, so an unset distance is sent as 0 rather than left out.
     */
    @SerializedName("Distance")
    public int distance;

    public LotteryAgencyByPostcodeParameters() {
    }
}
