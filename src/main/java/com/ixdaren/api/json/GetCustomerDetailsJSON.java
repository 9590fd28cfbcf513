/*
 * Customer details response and update request. Details groups identity, contact, address,
 * lotteries and wagering data, and Request sends a Details together with a session. Most nested
 * parts are created along with Details so they are non-null from the start, but PostalAddress
 * starts as null.
 */
package com.ixdaren.api.json;

import com.ixdaren.android.utility.JavaUtil;

public class GetCustomerDetailsJSON extends JSONObjBase {

	public Details Details;

	public class Details {

		public long CustomerId;
		public String UserName;
		public String Password;
		public boolean PostalAddressSameAsHome;

		public String DateOfBirth;
		public boolean IdentityVerified;
		public String EmailAddress;
		public long WageringAccountId;
		public String LotteriesPlayerCardNumber;
		public double LotteriesMaximumWeeklySpend;

		public String TCVersion;

		public Name Name = new Name();
		public Address HomeAddress = new Address();
		public Address PostalAddress;
		public ContactPermissions ContactPermissions = new ContactPermissions();

		public LotteriesDetails LotteriesDetails = new LotteriesDetails();
		public WageringDetails WageringDetails = new WageringDetails();

		public Phone HomePhone = new Phone();

		public class Name {
			public String FirstName;
			public String MiddleName;
			public String LastName;
			public String Title;
		}

		public class Address {
			public String AddressLine1;
			public String AddressLine2;
			public String Locality;
			public String State;
			public String PostCode;
			public String Country;

			public String getFullAddress() {
				StringBuilder ret = new StringBuilder();
				appendString(ret, AddressLine1, ", ");
				appendString(ret, AddressLine2, ", ");
				appendString(ret, Locality, ", ");
				appendString(ret, State, ", ");
				appendString(ret, PostCode, ", ");
				appendString(ret, Country, "");
				return ret.toString();
			}
			
			private void appendString(StringBuilder sb, String str,
					String delimiter) {
				if (JavaUtil.isValidStr(str)) {
					sb.append(str + delimiter);
				}
			}
		}

		public class ContactPermissions {
			public boolean PermitEmail;
			public boolean PermitSms;
			public boolean PermitMail;
		}

		public class Phone {
			public String CountryCode;
			public String AreaCode;
			public String Number;
		}

		public class LotteriesDetails {
			public String PlayerCardNumber;
			public String PlayerCardPassword;
			public double MaximumPlayableAmount;
		}

		public class WageringDetails {
			public long StatementType;
			public long PreCommitmentPeriod;
			public double PreCommitmentAmount;
		}
	}

	/**
	 * Static, unlike Details. Because Details is an inner class, the CustomerDetails value must be
	 * created through an existing GetCustomerDetailsJSON instance.
	 */
	public static class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public Details CustomerDetails;
	}
}
