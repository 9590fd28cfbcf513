/*
 * Base request body carrying just a customer session, which the subclasses extend with their own
 * fields.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class LoggedInRequest {

	/**
	 * Left null until a caller assigns it, unlike the request classes that create the session in a
	 * field initialiser.
	 */
	@Expose
	@SerializedName("CustomerSession")
	public CustomerSession customerSession;

}
