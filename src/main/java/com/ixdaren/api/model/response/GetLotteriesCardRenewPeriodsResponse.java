/*
 * Renewal periods offered for a lotteries card, with the company's id and path kept as plain
 * strings.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RenewPeriods;

import java.util.List;

public class GetLotteriesCardRenewPeriodsResponse extends APIResponse {

    @SerializedName("CompanyId")
    public String companyId;

    @SerializedName("CompanyPath")
    public String companyPath;

    /**
     * Null, not empty, when the RenewPeriods key is missing, so check it before iterating.
     */
    @SerializedName("RenewPeriods")
    public List<RenewPeriods> renewPeriods;

}
