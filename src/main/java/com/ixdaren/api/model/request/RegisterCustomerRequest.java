/*
 * Registration body with the customer details, a welcome email flag and a web client id, all
 * marked with @Expose.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerRegistrationDetails;
import com.ixdaren.api.model.GenericApiModel;

public class RegisterCustomerRequest extends GenericApiModel {

	public RegisterCustomerRequest() {
	}

	@Expose
	@SerializedName("SendWelcomeEmail")
	public boolean sendWelcomeEmail;
	@Expose
	@SerializedName("CustomerDetails")
	public CustomerRegistrationDetails customerDetails;

	/**
	 * A boxed Integer that stays null when unset, while the primitive welcome email flag is sent
	 * as false by default.
	 */
	@Expose
	@SerializedName("WebClientId")
	public Integer webClientId;
}
