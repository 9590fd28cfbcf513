/*
 * Logged-in request carrying a boxed serial number.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetBalanceRequest extends LoggedInRequest {
	@Expose @SerializedName("SerialNumber")
	public Long serialNumber;
}
