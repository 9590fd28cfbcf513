/*
 * Holds one prize line of a ticket, which Gson fills from the JSON key named in each field's
 * @SerializedName.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class TicketPrize extends GenericApiModel {
	@Expose @SerializedName("ProductId")
	public LotteriesProduct productId;
	@Expose @SerializedName("DrawNo")
	public int drawNo;
	@Expose @SerializedName("GameNo")
	public int gameNo;
	/**
	 * Boxed so that a missing or null DivisionNo stays null instead of reading as 0.
	 */
	@Expose @SerializedName("DivisionNo")
	public Integer divisionNo;
	/**
	 * BigDecimal keeps the prize amount exactly as parsed from the JSON number.
	 */
	@Expose @SerializedName("PrizeValue")
	public BigDecimal prizeValue;
	@Expose @SerializedName("PrizeCount")
	public int prizeCount;
	@Expose @SerializedName("DivisionType")
	public DivisionType divisionType;
}
