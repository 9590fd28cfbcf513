/*
 * Turns extended ticket and draw models into TicketPanelData for three screens: the ticket detail
 * header, one row per draw in a draw list, and one row per ticket in the ticket list. Each method
 * gathers logo and status data from their own builders and formats the title and sub-title text.
 * It also chooses click visibility: GONE for the detail header, VISIBLE for draw rows, and VISIBLE
 * or INVISIBLE in the list depending on whether the ticket is a syndicate ticket.
 */
package com.ixdaren.android.widgets.ticket;

import android.view.View;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.android.widgets.icontext.IconTextData;
import com.ixdaren.android.widgets.ticket.logo.TicketLogoData;
import com.ixdaren.android.widgets.ticket.status.TicketStatusData;
import com.ixdaren.android.widgets.ticket.status.TicketStatusDataBuilder;
import com.ixdaren.android.widgets.ticket.status.TicketWonStatusData;
import com.ixdaren.android.widgets.ticket.status.TicketWonStatusDataBuilder;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.TicketSummary;

public class TicketPanelDataBuilder {


    public static final String UNKNOWN_DRAW_DATE = "2400-01-01";
    public static final String UNKNOWN_DRAW_DATE_MESSAGE = "Draw date to be confirmed";


    private IconTextData buildExtraText(TicketSummary ticketSummary) {
       return LottoStrUtil.buildExtraText(ticketSummary);
    }



    public TicketPanelData buildForTicketDetailView(JurisdictionId jurisdictionId, TicketSummaryExtended ticketSummaryExtended, TicketDetailsExtended ticketDetailsExtended, boolean drawListOrIsMinus1, int multiDrawIndex){

        TicketLogoData logoData = TicketLogoData
                .obtainBuilder(jurisdictionId, ticketSummaryExtended, ticketDetailsExtended, multiDrawIndex).build();

        TicketStatusData statusData = TicketStatusDataBuilder.builderForTicketDetail(ticketSummaryExtended,ticketDetailsExtended,drawListOrIsMinus1, multiDrawIndex);

        String ticketNumber = ticketDetailsExtended.getTicketDetails().ticketNumber;

        // A multi-draw ticket outside the draw-list case shows the draw number range as title and
        // the draw date range as sub title. Every other case uses the single winning-number entry
        // for multiDrawIndex.
        if(ticketDetailsExtended.isMultiDrawTicket() && !drawListOrIsMinus1){
            return new TicketPanelData(ticketNumber, logoData, ticketDetailsExtended.buildDrawNumberRangeStr(), ticketDetailsExtended.buildDrawDateRangeStr(), null, statusData, View.GONE );
        }

        TicketWinningNumberExtended winningNumberExtended = ticketDetailsExtended.findWinningNumbersExtForMultiDraw(multiDrawIndex);
        // Returns null when no entry exists for that index, so callers must check the result
        // before passing it to show.
        if(winningNumberExtended == null) return null;

        return new TicketPanelData(ticketNumber,logoData,  winningNumberExtended.buildDrawNumberStr(), winningNumberExtended.buildDrawDateStr(), null, statusData, View.GONE);
    }

    public TicketPanelData buildForDrawListView( Boolean isFirstDraw, TicketWinningNumberExtended winningNumberExtended){
        String drawDateStr = DateTimeUtil.getWeekDayAndDateStr( winningNumberExtended.ticketWinningNumber.drawDate.toApiFormatString());
        String drawNoStr = I18nHelper.formatStr("Draw %s", winningNumberExtended.ticketWinningNumber.drawNo);


        TicketWonStatusData wonStatusData = null;
        // Won status is built only for the first draw, and only when that entry has any prize.
        // Otherwise statusData stays null and TicketPanelView leaves its status widget unchanged.
        if( isFirstDraw && winningNumberExtended.existsAnyPrize()){
            TicketWonStatusDataBuilder wonStatusDataBuilder = new TicketWonStatusDataBuilder(winningNumberExtended);
            wonStatusData = wonStatusDataBuilder.build();
        }
        // Here the panel's ticketNumber is the draw number as text; for example, draw 1234 gives
        // "1234". A click on this row therefore reports the draw number to the callback.
        String ticketNumber = String.valueOf(winningNumberExtended.ticketWinningNumber.drawNo);

        return new TicketPanelData(ticketNumber, null, drawDateStr, drawNoStr, null, wonStatusData, View.VISIBLE);
    }

    public TicketPanelData buildForTicketListView(TicketSummaryExtended ticketSummaryExtended){

        // Syndicate tickets get INVISIBLE, which keeps the click image's space but hides it, and
        // TicketPanelView passes no listener for them. All other tickets are clickable.
        int clickable = ticketSummaryExtended.isNotSyndicateTicket() ? View.VISIBLE : View.INVISIBLE;
        TicketSummary ticketSummary = ticketSummaryExtended.getTicketSummary();
        TicketStatusData statusData = TicketStatusDataBuilder.builderForTicketDetail(ticketSummaryExtended);
        // Uses the summary-based constructor with showStatus and showLogo true, so the logo is
        // drawn from the ticket summary and logoData stays null.
        return new TicketPanelData(ticketSummary, LottoStrUtil.buildTicketNumber(ticketSummary),
                LottoStrUtil.buildTitle(ticketSummary), LottoStrUtil.buildSubTitleList(ticketSummary), statusData, true, true, buildExtraText(ticketSummary), clickable);
    }


}
