/*
 * Filter set for a logged-in ticket history summary query. Boxed and object fields left null are
 * dropped from the JSON under Gson's default settings, so only the filters a caller sets are sent.
 * The flags Win, Subscription, FreeTickets and Syndicate are primitives, so they are always sent,
 * as false when untouched.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.TicketPaymentMethod;
import com.ixdaren.api.model.TicketSummaryEntryType;
import com.ixdaren.api.model.TicketSummaryStatusType;

public class GetTicketHistorySummaryRequest extends LoggedInRequest {
    @Expose @SerializedName("MaxCount")
    public Integer maxCount;
    @Expose @SerializedName("Offset")
    public Integer offset;
    @Expose @SerializedName("TicketStatus")
    public TicketSummaryStatusType ticketStatus;
    /**
     * These dates are plain strings sent as given; no format is checked here.
     */
    @Expose @SerializedName("PurchaseDateStart")
    public String purchaseDateStart;
    @Expose @SerializedName("PurchaseDateEnd")
    public String purchaseDateEnd;
    @Expose @SerializedName("PrizePaymentMethod")
    public TicketPaymentMethod prizePaymentMethod;
    /**
     * An Integer here, while the response models carry the product as a LotteriesProduct enum.
     */
    @Expose @SerializedName("Product")
    public Integer product;
    @Expose @SerializedName("EntryType")
    public TicketSummaryEntryType entryType;
    @Expose @SerializedName("FmtCardNumber")
    public String fmtCardNumber;
    @Expose @SerializedName("DrawNo")
    public Integer drawNo;
    @Expose @SerializedName("Win")
    public boolean win;
    @Expose @SerializedName("Subscription")
    public boolean subscription;
    @Expose @SerializedName("DrawDate")
    public String drawDate;
    @Expose @SerializedName("FreeTickets")
    public boolean freeTickets;
    @Expose @SerializedName("StartingDrawDate")
    public String startingDrawDate;
    @Expose @SerializedName("EndingDrawDate")
    public String endingDrawDate;
    @Expose @SerializedName("Syndicate")
    public boolean syndicate;
}
