package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Gson-mapped lotteries card record with account and card ids, a formatted card number for
 * display, status, refund amount, expiry text and holder name.
 */
public class LotteriesAccountCard implements Serializable {
    @SerializedName("AccountId")
    public Long accountId;

    @SerializedName("CardNumber")
    public Long cardNumber;

    @SerializedName("FmtCardNumber")
    public String fmtCardNumber;

    /**
     * The status of the card
     */
    @SerializedName("CardStatus")
    public LotteryCardStatus cardStatus;

    /**
     * BigDecimal keeps the refund amount as an exact decimal rather than a binary double.
     */
    @SerializedName("RefundAmount")
    public BigDecimal refundAmount;

    @SerializedName("ExpiryDate")
    public String expiryDate;

    @SerializedName("CustomerName")
    public String customerName;

}
