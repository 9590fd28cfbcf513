package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LoginParameters {
    @SerializedName("DeviceKey")
    public String deviceKey;
    /**
     * Gson serializes private fields too, so every login sends these fixed defaults.
     */
    @SerializedName("DeviceName")
    private String deviceName = "Android";
    @SerializedName("Referrer")
    private String referrer = "Android";
    @SerializedName("WebClientId")
    private int webclientId = 2;
    @SerializedName("Username")
    public String userName;
    @SerializedName("Password")
    public String password;

    /**
     * Leaves deviceKey null unless it is assigned afterwards.
     */
    public LoginParameters(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
