/*
 * Builds display-ready draw results from a ticket history details response. Each
 * TicketWinningNumbers entry is wrapped, and the response's TicketPrize records are grouped by
 * draw number into PrizeAndFtData totals, which are copied onto the wrapper with the same drawNo.
 * Only after those totals are set does calcDisplayStatus derive the ticket status, so the setters
 * must run first. The other methods answer view questions: product type, draw progress by
 * DrawStatusExtended rank, and whether a given number is among the winning, supplementary or power
 * numbers.
 */
package com.ixdaren.android.fragment.account_hub.history.ticket.detail;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.TicketStatusType;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.TicketPrize;
import com.ixdaren.api.model.TicketWinningNumbers;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TicketWinningNumberExtended extends GenericApiModel {

    /**
     * Returns null when the response holds no winning number entries, and the response itself must
     * not be null. An entry with a null drawStatus becomes a null slot in the returned array, so
     * callers must skip nulls as this loop does.
     */
    public static TicketWinningNumberExtended[] buildInstanceArrayFrom( GetTicketHistoryDetailsResponse getTicketHistoryDetailsResponse ) {
        if ( JavaUtil.isEmptyArray( getTicketHistoryDetailsResponse.ticketWinningNumbers ) ) {
            return null;
        }

        // Null when the response has no prize array, in which case every entry keeps its zero
        // totals.
        Map<Integer, PrizeAndFtData> drawRefToPrizeAndFtMap = buildPrizeAndFreeTicketMap( getTicketHistoryDetailsResponse.ticketPrizes );

        TicketWinningNumberExtended[] twn = initializeExtendArray( getTicketHistoryDetailsResponse.ticketWinningNumbers );

        for ( TicketWinningNumberExtended winningNumber : twn ) {
            if ( winningNumber == null ) {
                continue;
            }


            Integer drawNo = winningNumber.ticketWinningNumber.drawNo;

            if ( drawRefToPrizeAndFtMap != null && drawRefToPrizeAndFtMap.containsKey( drawNo) ) {
                // For example, a Cash prize of 10 in division 2 plus a FreeTicket prize of value 1
                // for the same draw give prizeSum 10, freeTicketSum 1 and existsDiv2 true.
                PrizeAndFtData prizeAndFreeTicketData = drawRefToPrizeAndFtMap.get( drawNo );

                winningNumber.setPrizeSum( prizeAndFreeTicketData.prizeSum );
                // The flags are only ever switched on here, never cleared.
                if ( prizeAndFreeTicketData.existsDiv1 ) {
                    winningNumber.setFoundFirstPrize( true );
                }
                if ( prizeAndFreeTicketData.existsDiv2 ) {
                    winningNumber.setFoundSecondPrize( true );
                }
                winningNumber.setFreeTicketSum( prizeAndFreeTicketData.freeTicketSum );

            }

            // Runs for every non-null entry, with or without prizes, so an entry without prizes
            // gets its status from zero totals.
            winningNumber.calcDisplayStatus();
        }

        return twn;
    }

    /**
     * Instances made here always carry a drawStatus, so obtainDrawStatusExt never returns null for
     * them.
     */
    public static TicketWinningNumberExtended buildInstanceFrom( TicketWinningNumbers ticketWinningNumbers ) {

        if ( ticketWinningNumbers == null ||  ticketWinningNumbers.drawStatus == null ) {
            return null;
        }

        return new TicketWinningNumberExtended( ticketWinningNumbers );
    }

    /**
     * Folds the prizes by draw: the first prize for a drawNo creates the entry and each later one
     * is merged through buildInstanceByAdding. For example, Cash 5 in division 1 and then Cash 20
     * in division 3 for draw 7 give prizeSum 25, existsDiv1 true and existsDiv2 false.
     */
    private static Map<Integer, PrizeAndFtData> buildPrizeAndFreeTicketMap( TicketPrize[] ticketPrizes ) {
        if ( ticketPrizes == null ) {
            return null;
        }

        Map<Integer,PrizeAndFtData> prizeAndFreeTicketMap = new HashMap<>();

        for (TicketPrize ticketPrize : ticketPrizes) {

            Integer drawNo = ticketPrize.drawNo;

            if ( prizeAndFreeTicketMap.containsKey( drawNo ) ) {
                prizeAndFreeTicketMap.put( drawNo, PrizeAndFtData.buildInstanceByAdding(
                        prizeAndFreeTicketMap.get( drawNo ), ticketPrize
                ) );
            } else {
                prizeAndFreeTicketMap.put( drawNo, PrizeAndFtData.buildInstanceFrom( ticketPrize ) );
            }
        }

        return prizeAndFreeTicketMap;
    }

    /**
     * Output index i always matches input index i, holding null where buildInstanceFrom rejects
     * the entry.
     */
    private static TicketWinningNumberExtended[] initializeExtendArray( TicketWinningNumbers[] ticketWinningNumbers ) {

        int len = ticketWinningNumbers.length;

        TicketWinningNumberExtended[] winningNumberExtArray = new TicketWinningNumberExtended[ len ];

        for ( int i = 0; i < len; i++ ) {
            winningNumberExtArray[i] = buildInstanceFrom( ticketWinningNumbers[i] );
        }

        return winningNumberExtArray;
    }

    public final TicketWinningNumbers ticketWinningNumber;
    /**
     * Stays Unknown until calcDisplayStatus has been called.
     */
    private TicketStatusType displayStatus = TicketStatusType.Unknown;
    private boolean foundFirstPrize = false;
    private boolean foundSecondPrize = false;
    private int freeTicketSum = 0;
    /**
     * These zero defaults stand for no prize when a draw has no prize records.
     */
    private BigDecimal prizeSum = BigDecimal.valueOf(0);

    public TicketWinningNumberExtended( TicketWinningNumbers ticketWinningNumbers ) {
        this.ticketWinningNumber = ticketWinningNumbers;
    }

    public String buildDrawDateStr() {
        // Lucky products whose draw date is reported as unknown get fixed placeholder text instead
        // of a formatted date.
        if ( this.isLuckyProduct() && DateTimeUtil.isUnknownDrawDate( this.ticketWinningNumber.drawDate ) ) {
            return "Draw date to be confirmed";
        }
        return LottoStrUtil.buildDrawDateDisplayStr(this.ticketWinningNumber.drawDate);
    }

    public String buildDrawNumberStr() {
        return LottoStrUtil.buildDrawNumberDisplayStr(String.valueOf(ticketWinningNumber.drawNo));
    }

    /**
     * Reads prizeSum and freeTicketSum at call time; changing them afterwards does not update
     * displayStatus until this is called again.
     */
    public void calcDisplayStatus() {
        this.displayStatus = TicketStatusType.valueFrom(this.ticketWinningNumber, this.prizeSum, this.freeTicketSum);
    }

    public boolean existsAnyPrize() {
        // Either a cash total above zero or at least one free ticket counts as a prize.
        return JavaUtil.greaterThan(this.prizeSum, BigDecimal.ZERO) || this.freeTicketSum > 0;
    }

    public boolean existsWinningNumbers() {
        return JavaUtil.isValidArray( this.ticketWinningNumber.winNumbers );
    }

    public TicketStatusType getDisplayStatus() {
        return displayStatus;
    }

    public int getFreeTicketSum() {
        return freeTicketSum;
    }

    public BigDecimal getPrizeSum() {
        return prizeSum;
    }

    public boolean isCancelable(){
        // False while displayStatus is still the default Unknown, that is, before
        // calcDisplayStatus has run.
        return this.displayStatus == TicketStatusType.Open;
    }

    /**
     * Rank 16 is PayDividendsVerified, so that status, every later one and the whole 100-and-up
     * group return true, while a null drawStatus returns false.
     */
    public boolean isDivisionReady() {

        DrawStatusExtended drawStatus = DrawStatusExtended.buildInstanceFrom( this.ticketWinningNumber.drawStatus );

        if ( drawStatus == null ) {
            return false;
        }

        return drawStatus.intValue >= 16;
    }

    public boolean isFoundFirstPrize() {
        return foundFirstPrize;
    }

    public boolean isFoundSecondPrize() {
        return foundSecondPrize;
    }

    public Set<Integer> div1Or2PrizeSet() {
        // A new set on each call, holding 1, 2, both or neither.
        Set<Integer> foundSet = new HashSet<>(2);
        if ( this.foundFirstPrize ) {
            foundSet.add(1);
        }
        if ( this.foundSecondPrize ) {
            foundSet.add(2);
        }
        return foundSet;
    }

    /**
     * Any prize returns false first. Otherwise ranks 3 to 16, SellingClosed through
     * PayDividendsVerified, give true, so ResultsEntered (7) gives true while DrawOpen (2) and
     * LowPayOpen (17) give false. This needs a non-null drawStatus, which buildInstanceFrom
     * ensures.
     */
    public boolean isHoldTightPeriod() {

        if ( this.existsAnyPrize() ) {
            return false;
        }

        DrawStatusExtended drawStatus = this.obtainDrawStatusExt();

        return drawStatus.intValue > 2 && drawStatus.intValue < 17;
    }

    public boolean isLuckyProduct() {
        return LotteriesProduct.LuckyLotteries2 == ticketWinningNumber.productId ||
                LotteriesProduct.LuckyLotteries5 == ticketWinningNumber.productId;
    }

    public boolean isPrimaryWinningNumber(int which) {
        if ( JavaUtil.isEmptyArray(this.ticketWinningNumber.winNumbers ) ) {
            return false;
        }

        // Linear scan in which each Integer element is unboxed to int for the comparison.
        for (Integer thisWhich : this.ticketWinningNumber.winNumbers ) {
            if ( thisWhich == which ) {
                return true;
            }
        }

        return false;
    }

    public boolean isPrizeSumGreaterThanZero() {
        return JavaUtil.greaterThan(getPrizeSum(), BigDecimal.ZERO);
    }

    public boolean isOldSetForLifeProduct() {
        // Matches the SetForLife constant, whereas both methods below match SetForLife744.
        return LotteriesProduct.SetForLife == ticketWinningNumber.productId;
    }

    public boolean isSetForLife744Product() {
        return LotteriesProduct.SetForLife744 == ticketWinningNumber.productId;
    }

    public boolean isSetForLifeProduct() {
        return LotteriesProduct.SetForLife744 == ticketWinningNumber.productId;
    }

    public boolean isSupplementWinningNumber(int which) {
        if ( JavaUtil.isEmptyArray( this.ticketWinningNumber.supplementaries ) ) {
            return false;
        }

        for (Integer thisWhich : ticketWinningNumber.supplementaries) {
            if ( thisWhich == which ) {
                return true;
            }
        }

        return false;
    }

    public boolean isWinningPowerNumber(int which) {
        // A null power number always gives false, whatever value is asked for.
        if ( ticketWinningNumber != null && ticketWinningNumber.pBWinNum != null ) {
            return ticketWinningNumber.pBWinNum == which;
        }

        return false;
    }

    public DrawStatusExtended obtainDrawStatusExt() {
        return DrawStatusExtended.buildInstanceFrom( this.ticketWinningNumber.drawStatus );
    }

    public int obtainWinningNumberAt( int which ) {
        if ( ticketWinningNumber != null && ticketWinningNumber.winNumbers != null ) {
            // A null array or an index at or past its length gives 0, while a negative index makes
            // the array access throw ArrayIndexOutOfBoundsException.
            if ( this.ticketWinningNumber.winNumbers.length > which ) {
                return  ticketWinningNumber.winNumbers[ which ];
            }
        }

        return 0;
    }


    public void setFoundFirstPrize(boolean foundFirstPrize) {
        this.foundFirstPrize = foundFirstPrize;
    }

    public void setFoundSecondPrize(boolean foundSecondPrize) {
        this.foundSecondPrize = foundSecondPrize;
    }

    public void setFreeTicketSum(int freeTicketSum) {
        this.freeTicketSum = freeTicketSum;
    }

    public void setPrizeSum(BigDecimal prizeSum) {
        this.prizeSum = prizeSum;
    }

    public void setPrizeSum(float prizeSum) {
        // The float is widened to double before conversion, so for example 2.5f becomes 2.5.
        this.setPrizeSum(BigDecimal.valueOf(prizeSum));
    }

    /**
     * Immutable running total of one draw's prizes, in which each merge returns a new instance or
     * the same one unchanged.
     */
    public static class PrizeAndFtData {

        public static PrizeAndFtData buildInstanceByAdding(
                PrizeAndFtData arg, TicketPrize ticketPrize
        ) {
            // The division flags are merged only in the cash branch, so a free ticket prize in
            // division 1 or 2 does not set them.
            boolean existsDiv1 = ticketPrize.divisionNo == 1;
            boolean existsDiv2 = ticketPrize.divisionNo == 2;

            switch ( ticketPrize.divisionType ) {
                case CashHighWin:
                case Cash:
                    return new PrizeAndFtData(
                            arg.prizeSum.add(ticketPrize.prizeValue),
                            arg.freeTicketSum,
                            arg.existsDiv1 || existsDiv1,
                            arg.existsDiv2 || existsDiv2
                    );

                case FreeTicket:
                    return new PrizeAndFtData(
                            arg.prizeSum,
                            ticketPrize.prizeValue.intValue() + arg.freeTicketSum,
                            arg.existsDiv1,
                            arg.existsDiv2
                    );

                default:
                    // Any other division type leaves the totals as they were.
                    return arg;
            }

        }

        /**
         * First prize seen for a draw. An unmatched division type still yields an all-zero entry,
         * so the draw gets its totals set, which stay zero.
         */
        public static PrizeAndFtData buildInstanceFrom( TicketPrize ticketPrize ) {
            boolean existsDiv1 = ticketPrize.divisionNo == 1;
            boolean existsDiv2 = ticketPrize.divisionNo == 2;

            switch ( ticketPrize.divisionType ) {
                case CashHighWin:
                case Cash:
                    return new PrizeAndFtData(
                            ticketPrize.prizeValue,
                            0,
                            existsDiv1,
                            existsDiv2
                    );

                case FreeTicket:
                    return new PrizeAndFtData(
                            BigDecimal.ZERO,
                            ticketPrize.prizeValue.intValue(),
                            false,
                            false
                    );

                default:
                    return new PrizeAndFtData(
                            BigDecimal.ZERO,
                            0,
                            false,
                            false
                    );
            }
        }

        public final BigDecimal prizeSum;
        public final int freeTicketSum;
        public final boolean existsDiv1;
        public final boolean existsDiv2;

        public PrizeAndFtData(
                BigDecimal argPrizeSum, int argFreeTicketSum, boolean argExistsDiv1, boolean argExistsDiv2
        ) {
            this.prizeSum = argPrizeSum;
            this.freeTicketSum = argFreeTicketSum;
            this.existsDiv1 = argExistsDiv1;
            this.existsDiv2 = argExistsDiv2;
        }

    }
}
