/*
 * Wraps an API ticket prize together with its resolved product type and derives display data from
 * it: a won message, a cash amount and a free-ticket count. Instances come only from
 * buildInstanceFrom, which returns null when a required field is missing or the product resolves
 * to NONE, so callers must check for null. The message path switches on division type, and cash
 * wins then pick a product-specific formatter. The lucky winning number starts at 0 and can be set
 * through a chaining setter.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.model.DivisionType;
import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.TicketPrize;

import java.math.BigDecimal;

public class TicketPrizeExtended extends GenericApiModel {

    public static TicketPrizeExtended buildInstanceFrom(TicketPrize tp){
        TicketPrizeExtended instance = null;

        // All four fields are checked here, and the constructor is private, which is why later
        // methods read prizeValue, divisionNo and divisionType without null checks.
        if(tp.divisionNo != null && tp.prizeValue != null && tp.divisionType != null && tp.productId != null) {
            ProductType product = ProductType.valueOfWithFailSafe(tp.productId.name());
            if(product == ProductType.NONE)
                return null;

            instance = new TicketPrizeExtended(tp, product);
        }

        return instance;
    }

    private TicketPrizeExtended(TicketPrize tp, ProductType product){
        ticketPrize = tp;
        luckyWinningNumber = 0;
        this.product = product;
    }

    public final TicketPrize ticketPrize;

    private int luckyWinningNumber;

    public final ProductType product;

    public String buildWonMessage() {
        String rv = null;
        switch (ticketPrize.divisionType) {
            case FreeTicket:
                if (isPrizeValueGreaterThanZero()) {
                    rv = LottoStrUtil.buildWinLozengeMessage(ticketPrize.prizeValue.intValue());
                }
                break;

            case Cash:
            case CashHighWin:
                // The division number must be positive to get a message, so a division 0 cash
                // prize still has a value from obtainCashPrizeValue but no message.
                if (isPrizeValueGreaterThanZero() && ticketPrize.divisionNo > 0) {
                    rv = buildCashWinLozengeMessage(ticketPrize);
                }
                break;

            default:
                break;
        }
        return rv;
    }

    private String buildCashWinLozengeMessage(TicketPrize ticketPrize) {

        // The checks run in order and the first match wins, so a product in several groups gets
        // the earliest formatter; anything unmatched falls through to the generic cash message.
        if (product.isLuckyFamilyMember()) return LottoStrUtil.buildWinLozengeMessage(ticketPrize.prizeValue);

        if (product.isOldSetForLife())
            return LottoStrUtil.buildWinLozengeMessageForOldSflNthPrize(ticketPrize.prizeValue, ticketPrize.divisionNo);

        if (product.isSetForLife744())
            return LottoStrUtil.buildWinLozengeMessageForSfl744NthPrize(ticketPrize.prizeValue, ticketPrize.divisionNo);

        return LottoStrUtil.buildWinLozengeMessage(ticketPrize.prizeValue, ticketPrize.divisionNo);
    }

    public int getLuckyWinningNumber() {
        return luckyWinningNumber;
    }

    private boolean isPrizeValueGreaterThanZero() {
        return JavaUtil.greaterThan(ticketPrize.prizeValue, BigDecimal.ZERO);
    }

    public BigDecimal obtainCashPrizeValue() {
        if (ticketPrize.divisionType == DivisionType.Cash || ticketPrize.divisionType == DivisionType.CashHighWin) {
            if (ticketPrize.divisionNo >= 0) {
                return ticketPrize.prizeValue;
            }
        }

        return BigDecimal.ZERO;
    }

    public int obtainFreeTicketCount() {
        // intValue drops any fraction, so a prize value of 2.0 gives 2 free tickets; every other
        // division type gives 0.
        if (ticketPrize.divisionType == DivisionType.FreeTicket)
            return ticketPrize.prizeValue.intValue();
        return 0;
    }

    public TicketPrizeExtended setLuckyWinningNumber(int luckyWinningNumber) {
        this.luckyWinningNumber = luckyWinningNumber;
        return this;
    }

}
