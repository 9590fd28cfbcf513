package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO for a Draw Result
 */
@SuppressWarnings("unused")
public class DrawResult {

    /**
     * The drawNumber Identifier
     */
    @SerializedName("DrawNumber")
    public int drawNumber;

    /**
     * The product Identifier
     */
    @SerializedName("ProductId")
    public String productId;

    /**
     * The date of the Draw
     */
    @SerializedName("DrawDate")
    public String drawDate;

    /**
     * A collection of Dividends for each Division
     */
    @SerializedName("Dividends")
    public List<Division> dividends;

    /**
     * A collection of Primary winning numbers
     */
    @SerializedName("PrimaryNumbers")
    public List<Integer> primaryNumbers;

    /**
     * A collection of Secondary winning numbers
     */
    @SerializedName("SecondaryNumbers")
    public List<Integer> secondaryNumbers;

    /**
     * A collection of Ticket Number winning numbers
     */
    @SerializedName("TicketNumbers")
    public List<Integer> ticketNumbers;

    /**
     * The logo URL of the Draw
     */
    @SerializedName("DrawLogoUrl")
    public String drawLogoUrl;

    /**
     * The display name of the Draw
     */
    @SerializedName("DrawDisplayName")
    public String drawDisplayName;

}
