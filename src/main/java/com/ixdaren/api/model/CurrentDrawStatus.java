/*
 * Draw numbers and nearly-sold-out flags for a Mega and a Super draw; as primitives, absent keys
 * read as 0 and false.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class CurrentDrawStatus {
	@SerializedName("MegaDrawNo")
	public int megaDrawNo;

	@SerializedName("MegaDrawNearlySoldOut")
	public boolean megaDrawNearlySoldOut;

	@SerializedName("SuperDrawNo")
	public int superDrawNo;

	@SerializedName("SuperDrawNearlySoldOut")
	public boolean superDrawNearlySoldOut;
}
