/*
 * The customer's registered credit cards as an array of RegisteredCreditCardDetails; the array is
 * null, not empty, when CreditCards is absent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

public class GetCreditCardsAPIResponse extends APIResponse {

    @SerializedName("CreditCards")
    public RegisteredCreditCardDetails[] creditCards;
}
