/*
 * Logged-in request that names one bet by its serial number.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelLotteriesBetRequest extends LoggedInRequest {
	@Expose @SerializedName("SerialNumber")
	public Long serialNumber;
}
