/*
 * Supplies the text and styling for a won status lozenge on a ticket draw entry, reading
 * everything from the wrapped winning-number data. The main text is "Won" only when there is a
 * free ticket or a positive prize sum. The suffix prefers a product-specific first or second prize
 * message and otherwise falls back to the formatted prize sum. Styling always comes from the Win
 * status type and is bold, and the status is never unknown.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail.view;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.android.widgets.ticket.status.ITicketStatusSupplier;

public class TicketDetailDrawListStatusSupplier implements ITicketStatusSupplier {

    private final TicketWinningNumberExtended winNumExt;

    public TicketDetailDrawListStatusSupplier(TicketWinningNumberExtended winNumExt) {
        this.winNumExt = winNumExt;
    }

    @Override
    public String getTextValue() {
        // Null text means no label, e.g. zero free tickets and a prize sum of 0.
        return winNumExt.getFreeTicketSum() > 0 || winNumExt.isPrizeSumGreaterThanZero() ? "Won" : null;
    }

    @Override
    public String getSuffixTextValue() {
        // The old-product first prize check runs before the 744 checks, so it wins when both could
        // apply.
        if (winNumExt.isOldSetForLifeProduct() && winNumExt.isFoundFirstPrize()) {
            return LottoStrUtil.buildWinLozengeMessageOldSflFirstPrizeShort();
        }

        // A 744 product with neither first nor second prize falls through to the prize-sum suffix
        // below.
        if (winNumExt.isSetForLife744Product()) {
            if (winNumExt.isFoundFirstPrize()) {
                return LottoStrUtil.buildWinLozengeMessageSfl744FirstPrizeShort();
            } else  if (winNumExt.isFoundSecondPrize()) {
                return LottoStrUtil.buildWinLozengeMessageSfl744SecondPrizeShort();
            }
        }

        // A win of free tickets only gives "Won" text but a null suffix, because the prize sum is
        // not above zero.
        return winNumExt.isPrizeSumGreaterThanZero() ? JavaUtil.formatCurrency(winNumExt.getPrizeSum()) : null;
    }

    @Override
    public int getBgResId() {
        return LottoProductProvider.TicketStatusType.Win.bgResId;
    }

    @Override
    public int getTextColorResId() {
        return LottoProductProvider.TicketStatusType.Win.textColorResId;
    }

    @Override
    public boolean isBold() {
        return true;
    }

    @Override
    public boolean isUnknownStatus() {
        return false;
    }
}
