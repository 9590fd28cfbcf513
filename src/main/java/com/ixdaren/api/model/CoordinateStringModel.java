/*
 * Latitude and longitude kept as strings, both marked @Expose so they are kept when Gson is set to
 * honour that annotation.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoordinateStringModel extends GenericApiModel {
	@Expose
	@SerializedName("Latitude")
	public String latitude;

	@Expose
	@SerializedName("Longitude")
	public String longitude;
}
