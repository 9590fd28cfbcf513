/*
 * Password reset body that identifies the user by username, surname and date of birth, plus a web
 * client id.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

	@Expose
	@SerializedName("Username") // Username
	public String username;

	@Expose
	@SerializedName("Surname") // Surname
	public String surname;

	/**
	 * The date of birth is a plain string, and this class sets no format for it.
	 */
	@Expose
	@SerializedName("Dob") // DateOfBirth
	public String dob;

	@Expose
	@SerializedName("WebClientId")
	public Integer webClientId;
}
