/*
 * Models the registration call: the outer type is the response, which reports for each product
 * (Lotteries, Wagering) whether registration was attempted, and Request is the body to send.
 * Request creates every nested customer-detail object up front, so callers can fill fields through
 * the chain without null checks. Gson writes field names verbatim as JSON keys, so renaming a
 * field changes the wire format.
 */
package com.ixdaren.api.json;

import com.ixdaren.api.config.ChannelConstants;

public class RegisterJSON extends JSONObjBase
{
	public class Lotteries extends JSONObjBase
	{
		public boolean AttemptedRegistration;
	}
	
	public class Wagering extends JSONObjBase
	{
		public boolean AttemptedRegistration;
	}
	
	public Lotteries Lotteries;
	public Wagering Wagering;

	public class Request
	{
		/**
		 * Defaults to the Android channel's client id, so callers need not set it.
		 */
		public int WebClientId = ChannelConstants.theLottAndroid_WebClientId;
		public boolean SendWelcomeEmail;
		public CustomerDetails CustomerDetails = new CustomerDetails();
		
		public class CustomerDetails
		{
			public Name Name = new Name();
			public String DateOfBirth;
			public ContactPermissions ContactPermissions = new ContactPermissions();
			public HomeAddress HomeAddress = new HomeAddress();
			public LotteriesDetails LotteriesDetails = new LotteriesDetails();
			public WageringDetails WageringDetails = new WageringDetails();
			public Phone HomePhone = new Phone();
			public String UserName;
			public String Password;
			public String EmailAddress;
			public boolean PostalAddressSameAsHome;
			public boolean AllowCreditCardVerification;
			/**
			 * Boxed so it can stay null, and Gson leaves null fields out by default; primitive
			 * fields such as the booleans are always sent, as false or 0 if unset.
			 */
			public Integer TCVersion;
			
			public class Name
			{
				public String FirstName;
				public String MiddleName;
				public String LastName;
				public String Title;
			}
			
			public class ContactPermissions
			{
				public boolean PermitEmail;
				public boolean PermitMail;
				public boolean PermitSms;
			}
			
			public class HomeAddress
			{
				public String Locality;
				public String State;
				public String PostCode;
				public String Country;
				public String AddressLine1;
				public String AddressLine2;
			}
			
			public class LotteriesDetails
			{
				public String PlayerCardPassword;
				public String PlayerCardNumber;
				public int MaximumPlayableAmount;
			}
			
			public class WageringDetails
			{
				public String PreCommitmentPeriod;
				public Integer PreCommitmentAmount;
				public String StatementType;
			}
			
			public class Phone
			{
				public String AreaCode;
				public String Number;
				public String CountryCode;
			}
		}
	}
}
