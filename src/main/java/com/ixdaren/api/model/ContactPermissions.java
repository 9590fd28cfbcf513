/*
 * Three contact-channel flags for email, SMS and mail; as primitives, absent keys read as false.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactPermissions implements Serializable {	
	@SerializedName("PermitEmail")
	public boolean permitEmail;

	@SerializedName("PermitSms")
	public boolean permitSms;

	@SerializedName("PermitMail")
	public boolean permitMail;
}
