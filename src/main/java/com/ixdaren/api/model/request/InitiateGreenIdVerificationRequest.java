/*
 * Logged-in request carrying a web client id, which is 0 if never set.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitiateGreenIdVerificationRequest extends LoggedInRequest {
	@Expose @SerializedName("WebClientId")
	public int webClientId;
}
