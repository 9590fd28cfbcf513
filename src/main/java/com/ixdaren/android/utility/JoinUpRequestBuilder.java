/*
 * Maps the sign-up form held in JoinUpDataModel onto a CustomerRegistrationDetails request.
 * buildCustomerDetail is the entry point and delegates to small builders for the home address, the
 * single phone number, the name, the contact permissions and the lottery settings. The postal
 * address is marked the same as home, and the one phone number goes to either the mobile or the
 * home field depending on isMobilePhoneNumber, leaving the other null. Model fields are copied as
 * they are, with no checks.
 */
package com.ixdaren.android.utility;

import com.ixdaren.android.usercase.JoinUpDataModel;
import com.ixdaren.api.model.Address;
import com.ixdaren.api.model.CustomerContactPermissions;
import com.ixdaren.api.model.CustomerName;
import com.ixdaren.api.model.CustomerRegistrationDetails;
import com.ixdaren.api.model.LotteriesCustomerRegistrationDetails;
import com.ixdaren.api.model.PhoneNumber;

class JoinUpRequestBuilder {

	static CustomerRegistrationDetails buildCustomerDetail(JoinUpDataModel joinUpDataModel){

	    CustomerRegistrationDetails d = new CustomerRegistrationDetails();
	    d.homeAddress = buildAddress(joinUpDataModel);
	    d.postalAddress = null;
	    d.postalAddressSameAsHome = true;
	    
	    // Only one phone field is filled and the other is nulled, so the request carries a single
	    // number.
	    if (joinUpDataModel.isMobilePhoneNumber){
	    	d.mobilePhone = buildPhoneNumber(joinUpDataModel);
	    	d.homePhone = null;
	    }else{
	    	d.mobilePhone = null;
	    	d.homePhone = buildPhoneNumber(joinUpDataModel);
	    }

	    d.emailAddress = joinUpDataModel.email;
	    d.dateOfBirth = joinUpDataModel.dob;
	    // These values are fixed here rather than read from the model, so every registration sends
	    // the same ones.
	    d.allowCreditCardVerification = true;
	    d.name = buildCustomerName(joinUpDataModel);
	    d.userName =joinUpDataModel.userName;
	    d.password = joinUpDataModel.userPass;
	    d.tCVersion = "9";
	    d.contactPermissions = buildContactPermissions();
	    d.lotteriesDetails = buildLotteriesDetails();

	    return d;
	}

	/**
	 * The playable amount is a constant, not taken from the model.
	 */
	private static LotteriesCustomerRegistrationDetails buildLotteriesDetails(){
	    LotteriesCustomerRegistrationDetails d = new LotteriesCustomerRegistrationDetails();
	    d.maximumPlayableAmount = 1000f;
	    return d;
	}   

	/**
	 * No input is read, so every new customer gets SMS off and mail and email on.
	 */
	private static CustomerContactPermissions buildContactPermissions(){

	    CustomerContactPermissions p = new CustomerContactPermissions();
	    p.permitSms = false;
	    p.permitMail = true;
	    p.permitEmail = true;
	    return p;
	}

	private static CustomerName buildCustomerName(JoinUpDataModel joinUpDataModel){

	    CustomerName n = new CustomerName();
	    n.firstName = joinUpDataModel.firstName;
	    n.lastName = joinUpDataModel.lastName;
	    n.title = joinUpDataModel.userTitle;
	    return n;
	}


	static PhoneNumber buildPhoneNumber(JoinUpDataModel joinUpDataModel){

	    PhoneNumber p = new PhoneNumber();
	    p.areaCode = joinUpDataModel.phoneAreaCode;
	    p.countryCode = joinUpDataModel.phoneCountryCode;
	    p.number = joinUpDataModel.phoneLocalNumber;
	    return p;
	}


	/**
	 * The model's city goes into locality; no postal address is built because buildCustomerDetail
	 * marks it the same as home.
	 */
	static Address buildAddress(JoinUpDataModel joinUpDataModel) {

	    Address p = new Address();
	    p.addressLine1 =joinUpDataModel.addressLine1;
	    p.addressLine2 = joinUpDataModel.addressLine2;
	    p.country =  joinUpDataModel.addressCountry;
	    p.state = joinUpDataModel.addressState;
	    p.postCode = joinUpDataModel.addressPostCode;
	    p.locality = joinUpDataModel.addressCity;
	    return p;
	}

}
