/*
 * One batch of ticket history summaries plus the session. moreToCome is a primitive boolean and
 * reads false when MoreToCome is absent, while totalCount is a boxed Integer and stays null
 * instead.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.TicketSummary;

import java.util.List;

public class GetTicketHistorySummaryResponse extends APIResponse {

    @Expose
    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    @Expose
    @SerializedName("MoreToCome")
    public boolean moreToCome;

    /**
     * Null, not empty, when TicketHistories is missing, so check it before iterating.
     */
    @Expose
    @SerializedName("TicketHistories")
    public List<TicketSummary> ticketHistories;

    @Expose
    @SerializedName("TotalCount")
    public Integer totalCount;

}
