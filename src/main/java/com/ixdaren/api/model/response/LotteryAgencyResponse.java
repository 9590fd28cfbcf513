/*
 * Retail lottery agencies, each parsed as a RetailAgency from the RetailAgencies array.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RetailAgency;

import java.util.List;

public class LotteryAgencyResponse extends APIResponse {

    @SerializedName("RetailAgencies")
    public List<RetailAgency> retailAgencies;
}
