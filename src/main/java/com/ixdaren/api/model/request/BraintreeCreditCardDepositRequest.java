/*
 * Same deposit request as its parent plus the id of a stored card; Gson writes the inherited
 * fields as well.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BraintreeCreditCardDepositRequest extends BraintreeAddCreditCardDepositRequest {
	@Expose @SerializedName("CreditCardId")
	public long creditCardId;
}
