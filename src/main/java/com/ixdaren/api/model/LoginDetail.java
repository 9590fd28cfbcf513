/*
 * Gson-mapped login response with error details, the player's company, jurisdiction and card
 * number, the products they may buy, and self-exclusion and self-ban flags.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * POJO for LoginDetail
 */
public class LoginDetail {

    @SerializedName("ErrorInfo")
    public ErrorInfo errorInfo;

    @SerializedName("Company")
    public Company company;

    /**
     * Raw text, and JurisdictionId.valueOfWithFailSafe turns a constant name into a
     * JurisdictionId.
     */
    @SerializedName("Jurisdiction")
    public String jurisdiction;

    @SerializedName("AvailableProducts")
    public ArrayList<String> availableProducts;

    @SerializedName("PlayerCardNumber")
    public String playerCardNumber;

    @SerializedName("IsSelfExcluded")
    public boolean isSelfExcluded;

    @SerializedName("IsSelfBanned")
    public boolean isSelfBanned;
}
