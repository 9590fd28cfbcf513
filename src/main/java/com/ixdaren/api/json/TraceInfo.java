/*
 * Holds the server name and duration that the API host reports for a call.
 */
package com.ixdaren.api.json;

public class TraceInfo
{
	public long APIHostServerDuration;
	public String APIHostServerName;
}
