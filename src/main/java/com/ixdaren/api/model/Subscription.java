/*
 * Serializable Gson model of one subscription: status, type, product, draw schedule, purchase and
 * error counters, costs, jackpot and last-purchase details. Every field is boxed and starts as
 * null, except productRestructure, which starts as false.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Subscription implements Serializable {
    @SerializedName("Status")
    public SubscriptionStatus status = null;
    /**
     * Original date for the setup subscription
     **/
    @SerializedName("SetupDate")
    public String setupDate = null;
    /**
     * Null until set, so a missing count differs from zero.
     */
    @SerializedName("ErrorCount")
    public Integer errorCount = null;
    @SerializedName("PreviousDrawNo")
    public Integer previousDrawNo = null;
    /**
     * Current known jackpot amount
     **/
    @SerializedName("JackpotAmount")
    public BigDecimal jackpotAmount = null;
    /**
     * How many times have been purchased
     **/
    @SerializedName("PurchaseCount")
    public Integer purchaseCount = null;
    /**
     * How many games in the subscription
     **/
    @SerializedName("GameCount")
    public Integer gameCount = null;
    /**
     * A single DaysOfWeek value here, whereas the bet classes hold draw days as a string.
     */
    @SerializedName("DaysOfWeek")
    public DaysOfWeek daysOfWeek = null;
    /**
     * Name of product
     **/
    @SerializedName("ProductName")
    public String productName = null;
    @SerializedName("MaxDrawCount")
    public Integer maxDrawCount = null;
    /**
     * Commission and subscription cost are separate BigDecimals and may each be null.
     */
    @SerializedName("CommissionCost")
    public BigDecimal commissionCost = null;
    /**
     * True if it’s a valid subscription
     **/
    @SerializedName("Valid")
    public Boolean valid = null;
    @SerializedName("SubscriptionCost")
    public BigDecimal subscriptionCost = null;
    /**
     * Kept as a string, not a number.
     */
    @SerializedName("LastPurchasedReceiptNo")
    public String lastPurchasedReceiptNo = null;
    @SerializedName("LastErrorMessage")
    public String lastErrorMessage = null;
    /**
     * Boxed, so a missing item number stays null.
     */
    @SerializedName("ItemNo")
    public Integer itemNo = null;
    /**
     * Uses SubscriptionType, so the JSON text must match one of its constant names.
     */
    @SerializedName("Type")
    public SubscriptionType type = null;
    /**
     * Last purchased date
     **/
    @SerializedName("LastPurchasedDate")
    public String lastPurchasedDate = null;
    /**
     * Product Id.
     **/
    @SerializedName("ProductId")
    public String productId = null;
    /**
     * The only field that starts as false rather than null, so it reads false when the JSON omits
     * it.
     */
    @SerializedName("ProductRestructure")
    public Boolean productRestructure = false;
}
