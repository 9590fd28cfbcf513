/*
 * Outcome of a credit card deposit, carrying the resulting balance as a boxed Double that stays
 * null when Balance is absent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class CreditCardDepositAPIResponse extends APIResponse {

    @SerializedName("Balance")
    public Double balance;
}
