/*
 * Outcome of cancelling a lotteries bet: the refund, the account balance after it and the serials
 * tied to the cancelled bet. Every amount and serial is a BigDecimal, so decimal digits are kept
 * exactly as sent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.math.BigDecimal;
import java.util.List;

public class CancelLotteriesBetResponse extends APIResponse {

    @Expose
    @SerializedName("AssociatedSerials")
    public List<BigDecimal> associatedSerials;

    @Expose
    @SerializedName("RefundAmount")
    public BigDecimal refundAmount;

    @Expose
    @SerializedName("AccountBalance")
    public BigDecimal accountBalance;
}
