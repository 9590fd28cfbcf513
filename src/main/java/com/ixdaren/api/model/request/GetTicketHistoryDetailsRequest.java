/*
 * Logged-in request naming one ticket by serial number.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetTicketHistoryDetailsRequest extends LoggedInRequest {
	@Expose @SerializedName("SerialNumber")
	public Long serialNumber;
}
