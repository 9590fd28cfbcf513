/*
 * Gson-mapped response for a card refund, giving the amount and the card account it applies to.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.math.BigDecimal;

public class RefundLotteriesCardResponse extends APIResponse {
    /**
     * BigDecimal holds the amount's decimal digits exactly.
     */
    @SerializedName("RefundAmount")
    @Expose
    public BigDecimal refundAmount;
    /**
     * A boxed Long, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("CardAccountId")
    @Expose
    public Long cardAccountId;
}
