/*
 * Gson-mapped renewal result with a purchase time, totals, and the account balance before and
 * after.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.math.BigDecimal;

public class RenewLotteriesCardsResponse extends APIResponse {

    /**
     * Kept as the raw JSON string, so nothing parses or checks the time here.
     */
    @SerializedName("PurchaseTime")
    public String purchaseTime;
    /**
     * BigDecimal keeps money values exact.
     */
    @SerializedName("TotalCost")
    public BigDecimal totalCost;
    @SerializedName("TotalCommission")
    public BigDecimal totalCommission;
    /**
     * Before and after balances are read as sent, and nothing checks them against the total cost.
     */
    @SerializedName("AccountBalanceBefore")
    public BigDecimal accountBalanceBefore;
    @SerializedName("AccountBalanceAfter")
    public BigDecimal accountBalanceAfter;

}
