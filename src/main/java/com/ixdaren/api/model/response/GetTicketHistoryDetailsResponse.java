/*
 * Details of one ticket from history: its number, the bets on it, the prizes won and the winning
 * numbers, plus the customer session. The three arrays are parsed independently, so nothing in
 * this class links an entry in one to an entry in another; each stays null when its key is
 * missing.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.TicketBet;
import com.ixdaren.api.model.TicketPrize;
import com.ixdaren.api.model.TicketWinningNumbers;

public class GetTicketHistoryDetailsResponse extends APIResponse {

    @Expose
    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    @Expose
    @SerializedName("TicketNumber")
    public String ticketNumber;

    @Expose
    @SerializedName("TicketBets")
    public TicketBet[] ticketBets;

    @Expose
    @SerializedName("TicketPrizes")
    public TicketPrize[] ticketPrizes;

    @Expose
    @SerializedName("TicketWinningNumbers")
    public TicketWinningNumbers[] ticketWinningNumbers;
}
