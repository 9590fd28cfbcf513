/*
 * Response with the created card id, plus a Request that sends the session, card number, type,
 * expiry month and expiry year.
 */
package com.ixdaren.api.json;

public class AddCreditCardJSON extends JSONObjBase {
	public long CreditCardId;

	public class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public String CardNumber;
		public String CardType;
		public long ExpiryMonth;
		public long ExpiryYear;
	}
}
