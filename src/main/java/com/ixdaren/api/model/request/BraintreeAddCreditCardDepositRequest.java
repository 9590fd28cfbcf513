/*
 * Logged-in request that deposits an amount through a payment session, with an auto-play flag and
 * a request timestamp.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.PaymentSession;

public class BraintreeAddCreditCardDepositRequest extends LoggedInRequest {
	@Expose @SerializedName("PaymentSession")
	public PaymentSession paymentSession;
	@Expose @SerializedName("DepositAmount")
	public float depositAmount;
	@Expose @SerializedName("NominateAutoPlay")
	public boolean nominateAutoPlay;
	/**
	 * Primitive long, so it is sent as 0 if the caller never sets it.
	 */
	@Expose @SerializedName("RequestTimeStamp")
	public long requestTimeStamp;
}
