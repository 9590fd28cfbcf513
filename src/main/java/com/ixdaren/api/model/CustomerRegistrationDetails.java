/*
 * Registration payload in which every field is marked @Expose, so all are written when Gson
 * serializes only exposed fields. It reuses CustomerName, PhoneNumber and Address, and nests
 * CustomerContactPermissions plus separate lotteries and wagering detail objects.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRegistrationDetails extends GenericApiModel {
	@Expose
	@SerializedName("Name")
	public CustomerName name;

	@Expose
	@SerializedName("DateOfBirth")
	public String dateOfBirth;

	@Expose
	@SerializedName("MobilePhone")
	public PhoneNumber mobilePhone;

	@Expose
	@SerializedName("HomePhone")
	public PhoneNumber homePhone;

	@Expose
	@SerializedName("WorkPhone")
	public PhoneNumber workPhone;

	@Expose
	@SerializedName("EmailAddress")
	public String emailAddress;

	@Expose
	@SerializedName("HomeAddress")
	public Address homeAddress;

	@Expose
	@SerializedName("PostalAddress")
	public Address postalAddress;

	@Expose
	@SerializedName("PostalAddressSameAsHome")
	public boolean postalAddressSameAsHome;

	@Expose
	@SerializedName("UserName")
	public String userName;

	@Expose
	@SerializedName("ContactPermissions")
	public CustomerContactPermissions contactPermissions;

	/**
	 * Primitive booleans are always written, as false when never set.
	 */
	@Expose
	@SerializedName("AllowCreditCardVerification")
	public boolean allowCreditCardVerification;

	@Expose
	@SerializedName("LotteriesDetails")
	public LotteriesCustomerRegistrationDetails lotteriesDetails;

	@Expose
	@SerializedName("WageringDetails")
	public WageringCustomerRegistrationDetails wageringDetails;

	/**
	 * The password string is serialized exactly as the caller set it.
	 */
	@Expose
	@SerializedName("Password")
	public String password;

	@Expose
	@SerializedName("TCVersion")
	public String tCVersion;
}
