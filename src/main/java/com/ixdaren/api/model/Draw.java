/*
 * Gson-mapped draw summary, either read from JSON or built through one of three constructors, each
 * of which leaves surpriseGame false. surpriseGame has no SerializedName, so Gson reads and writes
 * it under its field name.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to hold the draw information
 */
public class Draw implements Serializable {
    @SerializedName("DrawNumber")
    public int drawNumber;

    @SerializedName("ProductId")
    public String productId;

    @SerializedName("DrawDate")
    public String drawDate;

    @SerializedName("DrawCloseDateTimeUTC")
    public String drawCloseDateTimeUTC;

    @SerializedName("DrawType")
    public String drawType;

    /**
     * Boxed, so a missing first-division amount stays null, unlike the two boolean flags beside
     * it.
     */
    @SerializedName("Div1Amount")
    public Double div1Amount;

    @SerializedName("IsDiv1Estimated")
    public boolean isDiv1Estimated;

    @SerializedName("IsDiv1Unknown")
    public boolean isDiv1Unknown;

    @SerializedName("DrawLogoUrl")
    public String drawLogoUrl;

    @SerializedName("DrawDisplayName")
    public String drawDisplayName;

    /**
     * Whether the draw is tagged as a surprise game. Default value is {@code false}
     */
    public boolean surpriseGame = false;

    /**
     * Constructor, initialise the product id
     */
    public Draw(String product) {
        productId = product;
        surpriseGame = false;
    }

    public Draw() {
        surpriseGame = false;
    }


    /**
     * isEstimated and isUnknown must not be null, because they are unboxed into primitive fields
     * and a null throws NullPointerException.
     */
    public Draw(int number, String product, String date, String closeDate, String type, Double amount, Boolean isEstimated, Boolean isUnknown) {
        drawNumber = number;
        productId = product;
        drawDate = date;
        drawCloseDateTimeUTC = closeDate;
        drawType = type;
        div1Amount = amount;
        isDiv1Estimated = isEstimated;
        isDiv1Unknown = isUnknown;
        surpriseGame = false;
    }
}
