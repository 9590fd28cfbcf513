/*
 * Result of a wagering sub-account registration. It adds account details, warning info and an
 * attempted flag to whatever fields it inherits from APIResponse.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WageringRegistrationAccountDetails_SubAccountRegistrationResultDetails extends APIResponse {
	@Expose @SerializedName("AccountDetails")
	public WageringRegistrationAccountDetails accountDetails;
	@Expose @SerializedName("WarningInfo")
	public IxdarenAPIWarningInfo warningInfo;
	/**
	 * Primitive, so a missing key reads as false.
	 */
	@Expose @SerializedName("AttemptedRegistration")
	public boolean attemptedRegistration;
}
