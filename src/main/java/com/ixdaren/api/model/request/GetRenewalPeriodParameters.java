/*
 * Request body carrying only a company id, set through the constructor.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class GetRenewalPeriodParameters {
    @SerializedName("CompanyId")
    public String companyId;

    public GetRenewalPeriodParameters(String companyId) {
        this.companyId = companyId;
    }
}
