/*
 * Response with the new bank account id, plus a nested Request that holds the session and account
 * details.
 */
package com.ixdaren.api.json;

public class AddBankAccJSON extends JSONObjBase {
	public long BankAccountId;

	public class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public String AccountName;
		public String AccountNumber;
		public String BsbNumber;
	}
}
