/*
 * Outcome of a lotto bet purchase: per-bet results, account balance before and after, and total
 * cost and commission, all amounts as BigDecimal. Nothing here checks that the balances and totals
 * agree; they are stored as sent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.PurchaseResult;

import java.math.BigDecimal;
import java.util.List;

public class LottoBetPurchaseResponse extends APIResponse {

    @SerializedName("PurchaseResults")
    public List<PurchaseResult> purchaseResults;

    @SerializedName("AccountBalanceAfter")
    public BigDecimal accountBalanceAfter;

    @SerializedName("AccountBalanceBefore")
    public BigDecimal accountBalanceBefore;

    @SerializedName("TotalCommission")
    public BigDecimal totalCommission;

    @SerializedName("TotalCost")
    public BigDecimal totalCost;
}
