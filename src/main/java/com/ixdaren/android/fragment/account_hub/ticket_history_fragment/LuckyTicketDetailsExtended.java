/*
 * Extends the ball-product ticket details for Lucky tickets, where each prize must be tied to the
 * selected number that won it. The constructor wraps every prize into ticketPrizeExtArray.
 * updateSequentialLuckyTicketPrizeWithWinningNumber then maps the draw results to divisions and
 * walks the first game's selections, writing each winning selection into a still-empty prize
 * wrapper of the same division. A display status for multi-draw tickets is derived from the prizes
 * and from the last draw's status value.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.LuckyLotteriesDrawResult;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;

public class LuckyTicketDetailsExtended extends BallProductTicketDetailsExtended {

    /**
     * NOTE: Required to obtain LuckyWinningNumber from SelectedNumbers.
     */
    public final TicketPrizeExtended[] ticketPrizeExtArray;

    /**
     * The super constructor must run first because initTicketPrizeExtArray reads the ticketDetails
     * that it stores.
     */
    protected LuckyTicketDetailsExtended(GetTicketHistoryDetailsResponse ticketDetails) {
        super(ticketDetails);
        ticketPrizeExtArray = initTicketPrizeExtArray();
    }

    /**
     * Builds one wrapper per prize at the same index, or returns null when there is no prize
     * array.
     */
    private TicketPrizeExtended[] initTicketPrizeExtArray() {
        if ((ticketDetails != null) && (null != ticketDetails.ticketPrizes)) {
            int length = ticketDetails.ticketPrizes.length;
            TicketPrizeExtended[] ticketPrizeExtArray = new TicketPrizeExtended[length];
            for (int x = 0; x < length; x++) {
                ticketPrizeExtArray[x] = TicketPrizeExtended.buildInstanceFrom(ticketDetails.ticketPrizes[x]);
            }
            return ticketPrizeExtArray;
        }
        return null;
    }

    private void updateWinningSelectedNumberToTicketPrizeExt(int winningNumber, int divisionNo) {

        if (null == ticketPrizeExtArray) {
            return;
        }

        for (TicketPrizeExtended ticketPrizeExt : ticketPrizeExtArray) {

            // A slot qualifies if it has no lucky number yet (below 1) and its division matches;
            // only the first qualifying slot is filled, so two winning selections of the same
            // division land in two different prizes, in array order.
            boolean processThis = (ticketPrizeExt.getLuckyWinningNumber() < 1) &&
                    (ticketPrizeExt.ticketPrize.divisionNo == divisionNo);

            if (!processThis) {
                continue;
            }

            ticketPrizeExt.setLuckyWinningNumber(winningNumber);
            break;
        }
    }

    public void updateSequentialLuckyTicketPrizeWithWinningNumber(LuckyLotteriesDrawResult[] luckyWinningNumberArray) {

        LuckyLotteriesDrawResultArrayUtil luckyWinNumArrayUtil = new LuckyLotteriesDrawResultArrayUtil(luckyWinningNumberArray);

        // Selections are handled in ticket order, and this order decides which prize slot each
        // winning number fills.
        for (int selectedNumber : getFirstGame().selections) {
            int divisionNo = luckyWinNumArrayUtil.findDivisionNo(selectedNumber);

            // findDivisionNo returns 0 for a number absent from the results, so non-winning
            // selections are skipped.
            if (divisionNo < 1) {
                continue;
            }

            updateWinningSelectedNumberToTicketPrizeExt(selectedNumber, divisionNo);
        }
    }

    protected LottoProductProvider.TicketStatusType calcDisplayStatusForMultiDrawTicket() {

        // Any prize worth more than zero makes the ticket a win before the draw status is
        // consulted.
        if (existsAnyPrize()) {
            return LottoProductProvider.TicketStatusType.Win;
        }

        TicketWinningNumberExtended ticketWinningNumberExt = obtainLastTicketWinningNumberExt();

        if (null == ticketWinningNumberExt) {
            return LottoProductProvider.TicketStatusType.Unknown;
        }
        else if (ticketWinningNumberExt.obtainDrawStatusExt().intValue <= 2) {
            return LottoProductProvider.TicketStatusType.Open;

        }
        else if (ticketWinningNumberExt.obtainDrawStatusExt().intValue < 17) {
            return LottoProductProvider.TicketStatusType.Pending;

        }
        else if (ticketWinningNumberExt.obtainDrawStatusExt().intValue >= 17) {
            return LottoProductProvider.TicketStatusType.NoWin;

        }
        else {
            return LottoProductProvider.TicketStatusType.Unknown;
        }
    }

    private TicketWinningNumberExtended obtainFirstTicketWinningNumberExt() {
        if ((null == winningNumberExtArray) || (winningNumberExtArray.length < 1)) {
            return null;
        }
        return winningNumberExtArray[0];
    }

    private TicketWinningNumberExtended obtainLastTicketWinningNumberExt() {
        if ((null == winningNumberExtArray) || (winningNumberExtArray.length < 1)) {
            return null;
        }
        return winningNumberExtArray[winningNumberExtArray.length - 1];
    }

}
