/*
 * Response with a card id. Its Request creates a nested CreditCardDetails up front, holding an
 * internal card id and new expiry month and year.
 */
package com.ixdaren.api.json;

public class EditCreditCardJSON extends JSONObjBase {

	public long CreditCardId;

	public class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public CreditCardDetails CreditCardDetails = new CreditCardDetails();
		
		public class CreditCardDetails {
			public long InternalCardId;
			public long ExpiryMonth;
			public long ExpiryYear;
		}
	}

}
