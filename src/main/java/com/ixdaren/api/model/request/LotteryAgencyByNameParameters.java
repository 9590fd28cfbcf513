/*
 * Agency search by name within a state; both fields stay null until set after the empty
 * constructor.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LotteryAgencyByNameParameters {

    @SerializedName("AgencyName")
    public String agencyName;
    @SerializedName("State")
    public String state;

    public LotteryAgencyByNameParameters() {

    }
}
