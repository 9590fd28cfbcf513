/*
 * Wagering login state read from JSON. Its fields carry @SerializedName but not @Expose, and the
 * class does not extend GenericApiModel, so a Gson instance set to require @Expose would skip
 * every field.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class Wagering {
	@SerializedName("IsLoggedIn")
	public boolean isLoggedIn;
	@SerializedName("LoginDetails")
	public LoginDetail loginDetails;
	@SerializedName("HasSubAccount")
	public boolean hasSubAccount;
	@SerializedName("AttempedLogin")
	public boolean attempedLogin;
}
