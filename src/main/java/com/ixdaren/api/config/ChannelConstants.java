/*
 * Fixed client identification values: a numeric web client id, plus device name and referrer
 * strings.
 */
package com.ixdaren.api.config;

public class ChannelConstants {
	
	public static final int theLottAndroid_WebClientId = 2;
	public static final String theLottAndroid_DeviceName = "Android";
	public static final String theLottAndroid_Referrer = "Android";
}
