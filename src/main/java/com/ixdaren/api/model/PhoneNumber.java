/*
 * Serializable phone number split into number, country code and area code, each held as a string.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    @SerializedName("Number")
    public String number;
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("AreaCode")
    public String areaCode;
}
