/*
 * Cost of a bet, with subscription and commission given separately and summed on request.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

import java.math.BigDecimal;

public class LottoBetCostResponse extends APIResponse {

    @SerializedName("Subscription")
    public BigDecimal subscription;

    @SerializedName("Commission")
    public BigDecimal commission;

    /**
     * Adds subscription and commission, returning zero unless both are present: 10.50 and 0.95
     * give 11.45, but 10.50 with a null commission gives 0, not 10.50.
     */
    public BigDecimal getTotalPrice() {
        if(subscription != null && commission != null)
            return subscription.add(commission);
        else
            return new BigDecimal(0);
    }
}
