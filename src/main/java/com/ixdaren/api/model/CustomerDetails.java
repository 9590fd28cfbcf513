/*
 * Customer profile as bound from JSON: identity, contact details, addresses, account IDs,
 * jurisdiction and account flags. The constructor seeds four deprecated flags. isWageringCustomer
 * classifies the customer solely by whether a lotteries account ID is present. Birth date and
 * login time stay raw strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CustomerDetails implements Serializable {
	@SerializedName("CustomerId")
	public int customerId;

	@SerializedName("Name")
	public CustomerName name;

	@SerializedName("UserName")
	public String	userName;
	
	@SerializedName("DateOfBirth")
	public String dateOfBirth;

	@SerializedName("MobilePhone")
	public PhoneNumber mobilePhone;

	@SerializedName("HomePhone")
	public PhoneNumber homePhone;

	@SerializedName("WorkPhone")
	public PhoneNumber workPhone;

	@SerializedName("EmailAddress")
	public String emailAddress;

	@SerializedName("HomeAddress")
	public Address homeAddress;

	@SerializedName("PostalAddress")
	public Address postalAddress;

	@SerializedName("PostalAddressSameAsHome")
	public boolean postalAddressSameAsHome;

	@SerializedName("PurgePrizesToAccount")
	public PaymentMethod purgePrizesToAccount;

	@SerializedName("CustomerType")
	public String customerType;

	@SerializedName("ContactPermissions")
	public ContactPermissions contactPermissions;

	@SerializedName("LotteriesJurisdiction")
	public String lotteriesJurisdiction;

	@SerializedName("IdentityVerified")
	public boolean identityVerified;

	@SerializedName("AvailableLotteriesProducts")
	public ArrayList<String> availableLotteriesProducts;

	@SerializedName("CustomerOriginSource")
	public String customerOriginSource;

	/**
	 * Boxed so that an absent key stays null, which isWageringCustomer relies on;
	 * wageringAccountId is a primitive and reads 0 when absent.
	 */
	@SerializedName("LotteriesAccountId")
	public Integer lotteriesAccountId;

	@SerializedName("WageringAccountId")
	public int wageringAccountId;

	@SerializedName("LotteriesPlayerCardNumber")
	public String lotteriesPlayerCardNumber;

	/**
	 * A double, unlike the BigDecimal amounts elsewhere, so spend limits here are binary floating
	 * point.
	 */
	@SerializedName("LotteriesMaximumWeeklySpend")
	public double lotteriesMaximumWeeklySpend;

	@SerializedName("LastLoginTime")
	public String lastLoginTime;

	@SerializedName("LotteriesCompany")
	public Company lotteriesCompany;

	@SerializedName("Jurisdiction")
	public String jurisdiction;

	/**
	 * These boxed Booleans read null when their keys are absent, and unboxing a null throws, so
	 * check for null first.
	 */
	@SerializedName("PasswordExpired")
	public Boolean passwordExpired;

	@SerializedName("SuggestPasswordChange")
	public Boolean suggestPasswordChange;
	
	@SerializedName("AcceptedTCVersion")
	public String acceptedTCVersion;
	
	@SerializedName("TCVersion")
	public String	TCVersion;

	@SerializedName("isInternational")
	public Boolean isInternational;
	
	@SerializedName("IsScratcheClubAccount")
	public Boolean isScratcheClubAccount;
	
	/**
	 * Gson assigns fields after running the no-argument constructor, so these seeded values
	 * survive only when the JSON lacks their keys.
	 */
	public CustomerDetails() {
		
		this.isSelfExcluded = false;
		this.isSelfBanned = false;
		
		this.accountLinkingEnabled = true;
		// Left null, unlike the other three, so it has no value until JSON or code sets it.
		this.hasLotteryAccess = null;
	}

	public boolean isWageringCustomer() {
		// Any non-null ID, even 0, makes this return false.
		return (lotteriesAccountId == null);
	}
	
	@Deprecated
	public Boolean isSelfExcluded;
	
	@Deprecated
	public Boolean isSelfBanned;
	
	@Deprecated
	public Boolean accountLinkingEnabled;
	
	@Deprecated
	public Boolean hasLotteryAccess;
}
