/*
 * Logout request body holding only a customer session, which stays null until a caller assigns it.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class LogoutParameters {
	@SerializedName("CustomerSession")
	public CustomerSession customerSession;
}
