/*
 * Outcome of a lotto purchase: per-bet sale results, totals, balances before and after, and the
 * session. getBetSerialNumber reduces the results to one serial taken from the first entry.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LottoBetSale;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class LottoPurchaseAPIResponse extends APIResponse implements Serializable {

    /**
     * A boxed Double, while the commission and balances are BigDecimal, so combining them needs a
     * conversion.
     */
    @SerializedName("TotalCost")
    public Double totalCost;

    @SerializedName("TotalCommission")
    public BigDecimal totalCommission;

    @SerializedName("PurchaseResults")
    public List<LottoBetSale> purchaseResults;

    @SerializedName("AccountBalanceBefore")
    public BigDecimal accountBalanceBefore;

    @SerializedName("AccountBalanceAfter")
    public BigDecimal accountBalanceAfter;

    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    /**
     * Returns only the first result's serial: for results with serials 123 then 456 it gives 123.
     * A null or empty list gives 0.
     */
    public long getBetSerialNumber() {
        if (purchaseResults != null && purchaseResults.size() > 0) {
            return purchaseResults.get(0).betSerialNumber;
        }
        return 0;
    }
}
