/*
 * Result of adding a card during a deposit; through CreditCardDepositResponse it also inherits the
 * Balance field of CreditCardDepositAPIResponse.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddDepositCreditCardResponse extends CreditCardDepositResponse {

    @Expose
    @SerializedName("CreditCardId")
    public int creditCardId;
}
