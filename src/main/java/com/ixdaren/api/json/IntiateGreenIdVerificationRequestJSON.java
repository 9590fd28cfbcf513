/*
 * The Request carries only the session, and the response returns a transaction that holds a frame
 * URL.
 */
package com.ixdaren.api.json;

public class IntiateGreenIdVerificationRequestJSON extends JSONObjBase {

	public GreenIdTransation GreenIdTransaction;

	public class GreenIdTransation {
		public String FrameURL;
	}

	public static class Request {
		public CustomerSession CustomerSession = new CustomerSession();
	}
}
