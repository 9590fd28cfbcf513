/*
 * Gson-mapped summary of one purchased lotteries bet and its wins: receipt and purchase details,
 * the draw range, money totals as BigDecimal, one LotteriesBetDrawWins per entry in draws, and the
 * purchased games. Every field is boxed or an object, so anything missing from the JSON stays
 * null, and getGameCount copes with that.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class LotteriesBetWins implements Serializable {
    @SerializedName("ItemName")
    public String itemName;

    @SerializedName("ProductId")
    public String productId;

    @SerializedName("ProductName")
    public String productName;

    @SerializedName("ReceiptNo")
    public String receiptNo;

    @SerializedName("IssuingCompanyId")
    public String issuingCompanyId;

    @SerializedName("AccountId")
    public Integer accountId;

    @SerializedName("PurchaseTime")
    public String purchaseTime;

    @SerializedName("FirstDrawNumber")
    public Integer firstDrawNumber;

    @SerializedName("LastDrawNumber")
    public Integer lastDrawNumber;

    @SerializedName("FirstDrawDate")
    public String firstDrawDate;

    @SerializedName("LastDrawDate")
    public String lastDrawDate;

    @SerializedName("DrawCount")
    public Integer drawCount;

    @SerializedName("GameCount")
    public Integer gameCount;

    @SerializedName("TotalPrize")
    public BigDecimal totalPrize;

    @SerializedName("TotalFreeTicketCount")
    public Integer totalFreeTicketCount;

    @SerializedName("Commission")
    public BigDecimal commission;

    @SerializedName("PurchaseMethod")
    public LotteriesPurchaseMethod purchaseMethod;

    @SerializedName("SubscriptionItemNo")
    public Integer subscriptionItemNo;

    @SerializedName("Subscription")
    public BigDecimal subscription;

    /**
     * Each element holds one draw's results for this bet.
     */
    @SerializedName("Draws")
    public LotteriesBetDrawWins[] draws;

    @SerializedName("Games")
    public PurchasedLotteriesGame[] games;

    @SerializedName("BonusGameCount")
    public Integer bonusGameCount;

    @SerializedName("BonusTktSerialNo")
    public Long bonusTktSerialNo;

    @SerializedName("DaysOfWeek")
    public String daysOfWeek;

    @SerializedName("Sequential")
    public Boolean sequential;

    @SerializedName("IsCancelled")
    public Boolean isCancelled;

    @SerializedName("HighWinsExist")
    public Boolean highWinsExist;

    /**
     * Prefers the games array length, then the gameCount field, then 0. For example, games of
     * length 3 with gameCount 5 gives 3, games null with gameCount 5 gives 5, and both null gives
     * 0.
     */
    public int getGameCount() {
        return this.games == null ? (this.gameCount == null ? 0 : this.gameCount) : this.games.length;
    }
}
