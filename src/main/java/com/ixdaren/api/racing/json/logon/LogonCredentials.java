/*
 * Logon request body whose device fields are preset from ChannelConstants, so callers usually fill
 * in only Username, Password and DeviceKey.
 */
package com.ixdaren.api.racing.json.logon;

import com.ixdaren.api.config.ChannelConstants;

public class LogonCredentials {
	/**
	 * Public fields with capitalised names and no annotations, so their names as written are the
	 * keys.
	 */
	public String Username;
	public String Password;

    public String DeviceKey;
    public String DeviceName = ChannelConstants.theLottAndroid_DeviceName;
    public String Referrer = ChannelConstants.theLottAndroid_Referrer;
    public int WebClientId = ChannelConstants.theLottAndroid_WebClientId;
}
