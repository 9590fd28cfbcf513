/*
 * Builds the Won status for one draw of a ticket, choosing its suffix from that draw's
 * winning-number entry. The static factory returns null when there are no details or no entry for
 * the draw, so any builder it returns has a winNumExt for build to read.
 */
package com.ixdaren.android.widgets.ticket.status;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;

public class TicketWonStatusDataBuilder
{

    private final TicketWinningNumberExtended winNumExt;

    public TicketWonStatusDataBuilder(TicketWinningNumberExtended winNumExt)
    {
        this.winNumExt = winNumExt;
    }

    public static TicketWonStatusDataBuilder builderForTicketDetail(TicketSummaryExtended summaryExt, TicketDetailsExtended detailExt, int drawIndex)
    {
        if (detailExt==null) return null;
        TicketWinningNumberExtended winNumExt = detailExt.findWinningNumbersExtForMultiDraw(drawIndex);
        if (winNumExt==null) return null;
        return new TicketWonStatusDataBuilder(winNumExt);
    }

    public TicketWonStatusData build()
    {
        TicketWonStatusData data = new TicketWonStatusData(buildSuffixText());
        return data;
    }

    /**
     * Checks in priority order: old product with first prize, then 744 product with first or
     * second prize as short messages, then any positive prize sum formatted as currency; otherwise
     * null, which hides the suffix. A 744 product with neither prize but a positive sum falls
     * through to the currency text.
     */
    private String buildSuffixText()
    {
        if (winNumExt.isOldSetForLifeProduct() && winNumExt.isFoundFirstPrize())
            return LottoStrUtil.buildWinLozengeMessageOldSflFirstPrizeShort();

        if (winNumExt.isSetForLife744Product()) {
            if (winNumExt.isFoundFirstPrize())
                return LottoStrUtil.buildWinLozengeMessageSfl744FirstPrizeShort();
            if (winNumExt.isFoundSecondPrize())
                return LottoStrUtil.buildWinLozengeMessageSfl744SecondPrizeShort();
        }
        if (winNumExt.isPrizeSumGreaterThanZero())
            return JavaUtil.formatCurrency(winNumExt.getPrizeSum());

        return null;
    }
}
