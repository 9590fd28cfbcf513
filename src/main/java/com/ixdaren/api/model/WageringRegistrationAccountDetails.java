/*
 * Account details block with a single string field, iAmEmpty, mapped to the JSON key IAmEmpty.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WageringRegistrationAccountDetails extends GenericApiModel {
	@Expose @SerializedName("IAmEmpty")
	public String iAmEmpty;
}
