/*
 * Adds a deposit amount and a card id to the shared web-form fields.
 */
package com.ixdaren.api.model.webform_response;

import com.google.gson.annotations.SerializedName;

public class AddDepositWebFormResponse extends BaseWebFormResponse {
    /**
     * Stored as a double, unlike the BigDecimal amounts in the APIResponse subclasses.
     */
    @SerializedName("DepositAmount")
    public double depositAmount;
    @SerializedName("CreditCardId")
    public int creditCardId;
}
