/*
 * Adds a card id, read as 0 when missing, to the shared web-form response fields.
 */
package com.ixdaren.api.model.webform_response;

import com.google.gson.annotations.SerializedName;

public class AddAutoPlayWebFormResponse extends BaseWebFormResponse {
    @SerializedName("CreditCardId")
    public int creditCardId;
}
