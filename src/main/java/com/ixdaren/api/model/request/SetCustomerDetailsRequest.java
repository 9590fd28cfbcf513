/*
 * Profile update body pairing a customer session with the new customer details.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.CustomerSession;

public class SetCustomerDetailsRequest {
	/**
	 * Both fields stay null until assigned, since neither has an initialiser.
	 */
	@Expose
	@SerializedName("CustomerSession")
	public CustomerSession customerSession;

	@Expose
	@SerializedName("CustomerDetails")
	public CustomerDetails customerDetails;
}
