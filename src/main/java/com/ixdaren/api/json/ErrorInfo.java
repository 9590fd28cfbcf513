/*
 * Error details: numeric system and error codes, a contact-support flag, developer and display
 * messages, and a support reference.
 */
package com.ixdaren.api.json;

public class ErrorInfo {

	public long SystemId;
	public long ErrorNo;
	public boolean ContactSupport;
	public String DeveloperMessage;
	public String DisplayMessage;
	public String SupportErrorReference;

}
