/*
 * The same three permission flags as ContactPermissions, but every field carries @Expose, so all
 * three are included when Gson serializes only exposed fields.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerContactPermissions extends GenericApiModel {
	@Expose
	@SerializedName("PermitEmail")
	public boolean permitEmail;

	@Expose
	@SerializedName("PermitMail")
	public boolean permitMail;

	@Expose
	@SerializedName("PermitSms")
	public boolean permitSms;
}
