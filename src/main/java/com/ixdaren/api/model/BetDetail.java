/*
 * Describes one purchased bet as Gson reads it. It holds identity and timing strings, draw and
 * game counts, first and last draw numbers, BigDecimal money amounts and nested lists of Draw and
 * Game entries.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BetDetail {
	@SerializedName("IssuingCompanyId")
	public String issuingCompanyId;

	@SerializedName("ReceiptNo")
	public String receiptNo;

	@SerializedName("ProductId")
	public String productId;

	/**
	 * Purchase and draw dates stay raw strings; nothing in this class parses them.
	 */
	@SerializedName("PurchaseTime")
	public String purchaseTime;

	@SerializedName("TotalFreeTicketCount")
	public int totalFreeTicketCount;

	/**
	 * Counts and draw numbers are primitives that read 0 when absent, while the BigDecimal amounts
	 * stay null.
	 */
	@SerializedName("DrawCount")
	public long drawCount;

	@SerializedName("GameCount")
	public long gameCount;

	@SerializedName("FirstDrawDate")

	public String firstDrawDate;
	@SerializedName("FirstDrawNumber")
	public long firstDrawNumber;

	@SerializedName("LastDrawDate")
	public String lastDrawDate;
	@SerializedName("LastDrawNumber")
	public long lastDrawNumber;

	/**
	 * This key starts lowercase, unlike the others, and Gson matches names exactly, so the JSON
	 * must use that casing.
	 */
	@SerializedName("isCancelled")
	public boolean isCancelled;

	@SerializedName("Sequential")
	public boolean sequential;

	@SerializedName("Subscription")
	public BigDecimal subscription;

	@SerializedName("TotalPrize")
	public BigDecimal totalPrize;

	@SerializedName("Commission")
	public BigDecimal commission;

	@SerializedName("DaysOfWeek")
	public String daysOfWeek;

	@SerializedName("Draws")
	public ArrayList<Draw> draws;

	@SerializedName("Games")
	public ArrayList<Game> games;

	@SerializedName("HighWinsExist")
	public boolean highWinsExist;
}
