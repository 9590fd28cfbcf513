/*
 * Reply to adding a credit card: the inherited APIResponse fields plus the new card's id, read
 * from the CreditCardId JSON key.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class AddCreditCardAPIResponse extends APIResponse {

    /**
     * Primitive int, so a reply without CreditCardId leaves this at 0.
     */
    @SerializedName("CreditCardId")
    public int creditCardId;
}
