/*
 * Carries one row of ticket history as JSON, filled by Gson from the key in each field's
 * @SerializedName. The boxed numbers, strings, DateTime values and enums stay null when their key
 * is missing or null. The float and boolean fields fall back to 0 and false, so a zero cost cannot
 * be told apart from a missing one. An enum key whose text matches no constant also reads as null
 * under Gson's default enum handling.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.types.DateTime;

import java.math.BigDecimal;

public class TicketSummary extends GenericApiModel {
	@Expose @SerializedName("SyndicateId")
	public Long syndicateId;
	@Expose @SerializedName("SyndicateName")
	public String syndicateName;
	@Expose @SerializedName("AccountType")
	public TicketSummaryAccountType accountType;
	@Expose @SerializedName("AccountId")
	public Integer accountId;
	@Expose @SerializedName("FmtCardNumber")
	public String fmtCardNumber;
	/**
	 * Enum matched by constant name, so a product name unknown to LotteriesProduct arrives as
	 * null.
	 */
	@Expose @SerializedName("ProductId")
	public LotteriesProduct productId;
	@Expose @SerializedName("ProductName")
	public String productName;
	@Expose @SerializedName("TktStatus")
	public TicketSummaryStatusType tktStatus;
	@Expose @SerializedName("TicketType")
	public TicketSummaryTicketType ticketType;
	@Expose @SerializedName("TicketNumber")
	public String ticketNumber;
	@Expose @SerializedName("OriginalTicketNumber")
	public String originalTicketNumber;
	@Expose @SerializedName("TxnTime")
	public DateTime txnTime;
	/**
	 * Unlike prize, which is BigDecimal, the amounts cost, payment, unpaidAmt, commission and
	 * subscription are float and read as 0 when their key is missing.
	 */
	@Expose @SerializedName("Cost")
	public float cost;
	@Expose @SerializedName("PaymentMethod")
	public TicketPaymentMethod paymentMethod;
	@Expose @SerializedName("Payment")
	public float payment;
	@Expose @SerializedName("UnpaidAmt")
	public float unpaidAmt;
	@Expose @SerializedName("UnpaidFT")
	public Integer unpaidFT;
	@Expose @SerializedName("Commission")
	public float commission;
	@Expose @SerializedName("Subscription")
	public float subscription;
	@Expose @SerializedName("SubscriptionItemNo")
	public Integer subscriptionItemNo;
	/**
	 * BigDecimal keeps the prize exact, as sent.
	 */
	@Expose @SerializedName("Prize")
	public BigDecimal prize;
	@Expose @SerializedName("PrizeFT")
	public Integer prizeFT;
	@Expose @SerializedName("FirstDrawNo")
	public Integer firstDrawNo;
	@Expose @SerializedName("LastDrawNo")
	public Integer lastDrawNo;
	@Expose @SerializedName("FirstDrawDate")
	public DateTime firstDrawDate;
	@Expose @SerializedName("LastDrawDate")
	public DateTime lastDrawDate;
	/**
	 * Primitive boolean, so a missing CanCancel reads as false.
	 */
	@Expose @SerializedName("CanCancel")
	public boolean canCancel;
	@Expose @SerializedName("CompanyId")
	public LotteriesCompany companyId;
	@Expose @SerializedName("PromoTriggerTicketNo")
	public String promoTriggerTicketNo;
}
