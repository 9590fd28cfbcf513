package com.ixdaren.api.racing.json.logon;

public class LogonCredentials {
	public String Username;
	public String Password;

    public String DeviceKey;
    /**
     * These defaults apply unless a caller sets the fields; WebClientId starts at 2.
     */
    public String DeviceName = "Android";
    public String Referrer = "Android";
    public int WebClientId = 2;
}
