/*
 * Request naming a credit card to delete in a session; the response uses only the base fields.
 */
package com.ixdaren.api.json;

public class DeleteCreditCardJSON extends JSONObjBase {

	public class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public long CreditCardId;
	}
}
