/*
 * Request that sends a terms version string with a session; the response uses only the base
 * fields.
 */
package com.ixdaren.api.json;

public class EditTermsAndConditionsJSON extends JSONObjBase {
	
	public class Request {
		public CustomerSession CustomerSession = new CustomerSession();
		public String Version;
	}
}
