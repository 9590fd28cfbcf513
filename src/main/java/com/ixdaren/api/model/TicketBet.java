/*
 * Gson model of one ticket bet sent or received with exposed fields: product, purchase method, bet
 * and game numbers, selections, draw range and count, draw days, system number, entry type and
 * selection method.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketBet extends GenericApiModel {
    @Expose
    @SerializedName("ProductID")
    public LotteriesProduct productID;
    /**
     * Typed as a purchase method despite its name, so the CouponId JSON value must match a
     * LotteriesPurchaseMethod constant.
     */
    @Expose
    @SerializedName("CouponId")
    public LotteriesPurchaseMethod couponId;
    @Expose
    @SerializedName("BetNo")
    public Integer betNo;
    @Expose
    @SerializedName("GameNo")
    public Integer gameNo;
    @Expose
    @SerializedName("GameCount")
    public Integer gameCount;
    @Expose
    @SerializedName("Selections")
    public Integer[] selections;
    @Expose
    @SerializedName("PbSelnNo")
    public Integer pbSelnNo;
    /**
     * This flag and advanceDraw are primitives, so they read false when absent.
     */
    @Expose
    @SerializedName("AutoPick")
    public boolean autoPick;
    /**
     * Boxed, so a missing first or last draw stays null.
     */
    @Expose
    @SerializedName("FirstDrawNo")
    public Integer firstDrawNo;
    @Expose
    @SerializedName("LastDrawNo")
    public Integer lastDrawNo;
    @Expose
    @SerializedName("DrawCount")
    public Integer drawCount;
    @Expose
    @SerializedName("DaysOfWeek")
    public DaysOfWeek daysOfWeek;
    @Expose
    @SerializedName("AdvanceDraw")
    public boolean advanceDraw;
    @Expose
    @SerializedName("SystemNo")
    public Integer systemNo;
    @Expose
    @SerializedName("EntryType")
    public TicketDetailsEntryType entryType;
    @Expose
    @SerializedName("SelectionMethod")
    public TicketDetailsSelectionMethod selectionMethod;

}
