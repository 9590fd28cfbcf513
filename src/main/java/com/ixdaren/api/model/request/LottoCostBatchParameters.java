/*
 * Asks for the cost of several bets for one company in one request.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.LotteriesBet;

import java.util.ArrayList;
import java.util.List;

public class LottoCostBatchParameters {
    @SerializedName("CompanyId")
    public String companyId;
    @SerializedName("Bets")
    public List<LotteriesBet> bets;

    /**
     * The empty constructor creates a fresh list to add bets to; the other keeps the caller's own
     * list, so later changes to that list show up in this request.
     */
    public LottoCostBatchParameters() {
        bets = new ArrayList<>();
    }

    public LottoCostBatchParameters(List<LotteriesBet> bets, String companyId) {
        this.bets = bets;
        this.companyId = companyId;
    }
}
