/*
 * Pairs a nullable success flag with error details for a reply.
 */
package com.syretra.android.PushNotifications;

public class RequestResponse {
	
	public ErrorInfo ErrorInfo;
	public Boolean Success;
}
