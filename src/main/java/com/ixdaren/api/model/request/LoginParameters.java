/*
 * Login request body: the constructor takes username and password, the public device key is set
 * afterwards, and the device name, referrer and web client id come fixed from ChannelConstants.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.config.ChannelConstants;

public class LoginParameters {
    @SerializedName("DeviceKey")
    public String deviceKey;
    /**
     * These fields are private and have no setters, yet Gson reads fields by reflection, so the
     * defaults are still sent in every login body.
     */
    @SerializedName("DeviceName")
    private String deviceName = ChannelConstants.theLottAndroid_DeviceName;
    @SerializedName("Referrer")
    private String referrer = ChannelConstants.theLottAndroid_Referrer;
    @SerializedName("WebClientId")
    private int webclientId = ChannelConstants.theLottAndroid_WebClientId;
    @SerializedName("Username")
    public String userName;
    @SerializedName("Password")
    public String password;

    public LoginParameters(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
