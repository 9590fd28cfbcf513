/*
 * Holds the error details of a service reply as public fields, with no logic of its own.
 */
package com.syretra.android.PushNotifications;

public class ErrorInfo {
	
	public String ContactSupport;
	public String DeveloperMessage;
	public String DisplayMessage;
	public int ErrorNo;
	public String SupportErrorReference;
	public String ErrorInfo;
	public int SystemId;
}
