/*
 * Wraps a ticket-history details response so that callers can ask prize, win-banner and entry
 * questions without walking the raw arrays. The static buildInstanceFrom checks the response
 * first, and the constructor then builds the extended winning-numbers and bet arrays once. The
 * banner and draw lookups read those arrays, while the prize questions scan
 * ticketDetails.ticketPrizes again on each call. Each banner builder picks one of three messages:
 * old-SetForLife, SetForLife744 with divisions, or a generic cash plus free-ticket message. It
 * passes the sums it computes to LottoStrUtil. The whole-ticket, per-draw and per-game variants
 * differ mainly in which prize rows they let through.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.TicketWinningNumberExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.api.model.DivisionType;
import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.TicketBet;
import com.ixdaren.api.model.TicketPrize;
import com.ixdaren.api.model.TicketWinningNumbers;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BallProductTicketDetailsExtended extends GenericApiModel {

    /**
     * The shared source response, assigned only in the constructor; it is protected so that
     * subclasses such as LuckyTicketDetailsExtended can read its prize array.
     */
    protected GetTicketHistoryDetailsResponse ticketDetails;

    /**
     * Built once from the same response; the banner and draw lookups return empty results when
     * this is null.
     */
    public final TicketWinningNumberExtended[] winningNumberExtArray;
    public final TicketBetExtended[] ticketBetExtArray;

    /**
     * Collects one digest per bet; equal digests collapse in the set, so its size is the number of
     * distinct entry configurations.
     */
    private static Set<String> buildEntryLabelSetFrom(TicketBetExtended[] ticketBetExtArray) {
        Set<String> entryLabelSet = new HashSet<>();
        for (TicketBetExtended ticketBetExt : ticketBetExtArray) {
            entryLabelSet.add(
                    ticketBetExt.getEntryLozengeDigest()
            );
        }
        return entryLabelSet;
    }

    /**
     * Returns null unless the response has at least one bet, at least one winning-numbers row and
     * a non-null prize array; an empty prize array is still accepted. The methods that read index
     * 0 of bets or winning numbers, or loop over ticketPrizes without a null test, depend on these
     * guarantees.
     */
    public static BallProductTicketDetailsExtended buildInstanceFrom(GetTicketHistoryDetailsResponse ticketDetails) {
        if (null == ticketDetails ||
                JavaUtil.isEmptyArray(ticketDetails.ticketBets) ||
                JavaUtil.isEmptyArray(ticketDetails.ticketWinningNumbers) ||
                null == ticketDetails.ticketPrizes
        ) {
            return null;
        }
        return new BallProductTicketDetailsExtended(ticketDetails);
    }

    /**
     * Protected for subclasses and does no validation itself, so any caller that bypasses
     * buildInstanceFrom must supply a response meeting the same guarantees.
     */
    protected BallProductTicketDetailsExtended(GetTicketHistoryDetailsResponse ticketDetails) {
        this.ticketDetails = ticketDetails;
        this.winningNumberExtArray = TicketWinningNumberExtended.buildInstanceArrayFrom(ticketDetails);
        this.ticketBetExtArray = TicketBetExtended.buildInstanceArrayFrom(ticketDetails);
    }

    /**
     * @return a Win-Banner content.
     */
    public String buildWinBannerMessageForMultiDraw() {
        // The cases are tried in order: an old-SetForLife ticket with any division-1 prize, then a
        // SetForLife744 ticket with a division-1 or division-2 prize, and finally the generic sum.
        if (null == winningNumberExtArray) {
            return "";
        }

        if (isOldSetForLifeProduct() && existsDiv1Prize()) {
            // Passes only the cash of divisions numbered above 1; for example, prizes in division
            // 1, division 3 worth 20 and division 4 worth 10 pass 30.
            return LottoStrUtil.buildWinBannerMessageOldSflWithFirstPrize(sumCashPrizeValue(1));
        }
        else if (isSetForLife744Product() && !div1Or2PrizeSet().isEmpty()) {
            // Passes which of divisions 1 and 2 were hit, together with the cash of divisions
            // numbered above 2, so the top two divisions are left out of the sum.
            return LottoStrUtil.buildWinBannerMessageSfl744WithDivisions(
                    div1Or2PrizeSet(),
                    sumCashPrizeValue(2)
            );
        }
        else {
            BigDecimal prizeSum = BigDecimal.ZERO;
            int freeTicketSum = 0;

            // Prizes whose wrapper cannot be built are skipped; each other prize adds both its
            // free-ticket count and its cash value.
            if (JavaUtil.isValidArray(ticketDetails.ticketPrizes)) {
                for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
                    TicketPrizeExtended ticketPrizeExt = TicketPrizeExtended.buildInstanceFrom(ticketPrize);
                    if (ticketPrizeExt != null) {
                        freeTicketSum += ticketPrizeExt.obtainFreeTicketCount();
                        prizeSum = prizeSum.add(
                                ticketPrizeExt.obtainCashPrizeValue()
                        );
                    }
                }
            }
            // With no usable prizes the banner receives a zero sum and zero free tickets.
            return LottoStrUtil.buildWinBannerMessage(prizeSum, freeTicketSum);
        }
    }

    public String buildWinBannerMessageForMultiDrawSingle(int drawNo) {
        if (null == winningNumberExtArray) {
            return "";
        }
        // Draw numbers start at 1; a draw with no matching winning-numbers row yields an empty
        // banner.
        TicketWinningNumberExtended winningNumbersExt = findWinningNumbersExtForMultiDraw(drawNo);
        if (null == winningNumbersExt) {
            return "";
        }
        // The product type and division hits come from this draw's wrapper, and the cash sum is
        // limited to drawNo.
        if (winningNumbersExt.isOldSetForLifeProduct() && winningNumbersExt.isFoundFirstPrize()) {
            return LottoStrUtil.buildWinBannerMessageOldSflWithFirstPrize(sumCashPrizeValue(drawNo, 1));
        }
        else if (winningNumbersExt.isSetForLife744Product() && !winningNumbersExt.div1Or2PrizeSet().isEmpty()) {
            // The cash sum and the division set passed in are both limited to this draw.
            return LottoStrUtil.buildWinBannerMessageSfl744WithDivisions(
                    winningNumbersExt.div1Or2PrizeSet(),
                    sumCashPrizeValue(drawNo, 2)
            );
        }
        else {
            // The wrapper supplies its own precomputed prize and free-ticket sums for this draw.
            return LottoStrUtil.buildWinBannerMessage(
                    winningNumbersExt.getPrizeSum(),
                    winningNumbersExt.getFreeTicketSum()
            );
        }
    }

    public String buildWinBannerMessageForSingleDraw() {
        if (null == winningNumberExtArray) {
            return "";
        }
        // A single-draw ticket is represented by the first winning-numbers row.
        TicketWinningNumberExtended winningNumbersExt = findWinningNumbersExtForSingleDraw();
        if (null == winningNumbersExt) {
            return "";
        }
        if (winningNumbersExt.isOldSetForLifeProduct() && winningNumbersExt.isFoundFirstPrize()) {
            return LottoStrUtil.buildWinBannerMessageOldSflWithFirstPrize(sumCashPrizeValue(1));
        }
        else if (winningNumbersExt.isSetForLife744Product() && !winningNumbersExt.div1Or2PrizeSet().isEmpty()) {
            // The division set and the cash sum here cover all prizes of the ticket, while the
            // product test above reads the first row.
            return LottoStrUtil.buildWinBannerMessageSfl744WithDivisions(
                    div1Or2PrizeSet(),
                    sumCashPrizeValue(2)
            );
        }
        else {
            return LottoStrUtil.buildWinBannerMessage(
                    winningNumbersExt.getPrizeSum(),
                    winningNumbersExt.getFreeTicketSum()
            );
        }
    }

    public List<String> buildWonSubMessageForMultiDrawSingle(int gameNo, int drawNo) {
        List<String> subMessageList = new ArrayList<>();
        // A prize produces a message only if it matches both gameNo and drawNo and its division
        // type is not None; null messages are dropped, and the list is empty when nothing matches.
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            if (
                    DivisionType.None != ticketPrize.divisionType &&
                            ticketPrize.drawNo == drawNo &&
                            ticketPrize.gameNo == gameNo
            ) {
                TicketPrizeExtended ticketPrizeExt = TicketPrizeExtended.buildInstanceFrom(ticketPrize);
                if (ticketPrizeExt != null) {
                    String message = ticketPrizeExt.buildWonMessage();
                    if (message != null) {
                        subMessageList.add(message);
                    }
                }
            }
        }
        return subMessageList;
    }

    /**
     * Adds one message per prize of the game, whatever its division type. Null messages are
     * dropped.
     */
    public List<String> buildWonSubMessageForSingleDraw(int gameNo) {
        List<String> subMessageList = new ArrayList<>();
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            // The draw number is not checked, so prizes from every draw of this game contribute.
            if (ticketPrize.gameNo != gameNo) {
                continue;
            }
            TicketPrizeExtended ticketPrizeExt = TicketPrizeExtended.buildInstanceFrom(ticketPrize);
            if (ticketPrizeExt != null) {
                String message = ticketPrizeExt.buildWonMessage();
                if (message != null) {
                    subMessageList.add(message);
                }
            }
        }
        return subMessageList;
    }

    /**
     * Counts a prize only when its prizeValue is greater than zero; an empty or missing prize
     * array gives false.
     */
    public boolean existsAnyPrize() {
        if (JavaUtil.isValidArray(ticketDetails.ticketPrizes)) {
            for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
                if (
                        JavaUtil.greaterThan(ticketPrize.prizeValue, BigDecimal.ZERO)
                ) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean existsDiv1Prize() {
        if (JavaUtil.isEmptyArray(ticketDetails.ticketPrizes)) {
            return false;
        }
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            // Tests the division number alone, whatever the division type or value.
            if (1 == ticketPrize.divisionNo) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds at most the values 1 and 2, each once however many prizes share it; for example,
     * prizes in divisions 2, 2 and 4 give {2}.
     */
    private Set<Integer> div1Or2PrizeSet() {
        Set<Integer> div1Or2PrizeSet = new HashSet<>(2);
        if (JavaUtil.isEmptyArray(ticketDetails.ticketPrizes)) {
            return div1Or2PrizeSet;
        }
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            if (ticketPrize.divisionNo == 1) {
                div1Or2PrizeSet.add(1);
            }
            if (ticketPrize.divisionNo == 2) {
                div1Or2PrizeSet.add(2);
            }
        }
        return div1Or2PrizeSet;
    }

    private boolean existsPayable(TicketPrize ticketPrize) {
        return JavaUtil.greaterThan(ticketPrize.prizeValue, BigDecimal.ZERO);
    }

    /**
     * Delegates to the wrapper for this draw; a draw with no row reports no prize.
     */
    public boolean existsPrizeForMultiDraw(int drawNo) {
        TicketWinningNumberExtended winningNumbersExt = findWinningNumbersExtForMultiDraw(drawNo);
        if (null == winningNumbersExt) {
            return false;
        }
        return winningNumbersExt.existsAnyPrize();
    }

    /**
     * Unlike the overload above, a prize counts here by its division type alone, even when its
     * value is zero.
     */
    public boolean existsPrizeForMultiDraw(int gameNo, int drawNo) {
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            if (
                    DivisionType.None != ticketPrize.divisionType &&
                            ticketPrize.drawNo == drawNo &&
                            ticketPrize.gameNo == gameNo
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the payable value rather than the division type, so a prize row worth zero in this game
     * does not count.
     */
    public boolean existsPrizeForSingleDraw(int gameNo) {
        if (JavaUtil.isEmptyArray(ticketDetails.ticketPrizes)) {
            return false;
        }
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            // Prize rows from other games are skipped, so only this game's prizes can make the
            // result true.
            if (ticketPrize.gameNo != gameNo) { // ignore since being tested for the specific Game
                continue;
            }
            if (existsPayable(ticketPrize)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Relies on buildInstanceFrom having ensured that winning-numbers row 0 exists.
     */
    public boolean existsWinningNumbersOnFirstTicketWinningNumbers() {
        return JavaUtil.isValidArray(
                obtainFirstTicketWinningNumbers().winNumbers
        );
    }

    public TicketWinningNumberExtended findWinningNumbersExtForMultiDraw(int forDraw) {
        // Draw numbers below 1 are rejected up front; null entries are skipped, and the first row
        // with a matching drawNo wins.
        if (null == winningNumberExtArray || forDraw < 1) {
            return null;
        }
        for (TicketWinningNumberExtended winningNumbersEntity : winningNumberExtArray) {
            if (winningNumbersEntity != null && winningNumbersEntity.ticketWinningNumber.drawNo == forDraw) {
                return winningNumbersEntity;
            }
        }
        return null;
    }

    public TicketWinningNumberExtended findWinningNumbersExtForSingleDraw() {
        return findFirstWinningNumbersExt();
    }

    public TicketWinningNumberExtended findFirstWinningNumbersExt() {
        if ((null == winningNumberExtArray) || (winningNumberExtArray.length < 1)) {
            return null;
        }
        return winningNumberExtArray[0];
    }

    /**
     * Returns the row at the highest array index, keeping the order the response gave.
     */
    public TicketWinningNumberExtended findLastWinningNumbersExt() {
        if ((null == winningNumberExtArray) || (winningNumberExtArray.length < 1)) {
            return null;
        }
        return winningNumberExtArray[winningNumberExtArray.length - 1];
    }

    /**
     * Searches for a WinningNumbers, based on the link with the passed-in Draw#.
     *
     * @param forDraw Draw# for searching a WinningNumbers.
     * @return WinningNumbers that has link with the passed-in Draw#.
     */
    public TicketWinningNumbers findWinningNumbersForMultiDraw(int forDraw) {
        // Scans the raw response rows instead of the extended array and returns the first drawNo
        // match, or null.
        for (int row = 0; row < ticketDetails.ticketWinningNumbers.length; row++) {
            TicketWinningNumbers ticketWinningNumbers = ticketDetails.ticketWinningNumbers[row];
            if (ticketWinningNumbers.drawNo == forDraw) {
                return ticketWinningNumbers;
            }
        }
        return null;
    }

    /**
     * @return a sum amount of winning game's "Division prize".
     */
    public BigDecimal getAllDivPrizeSum() {
        BigDecimal prizeSum = BigDecimal.ZERO;
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {

            // ignore non game-entry and Free-ticket prizes
            if (
                    DivisionType.None == ticketPrize.divisionType ||
                            DivisionType.FreeTicket == ticketPrize.divisionType
            ) {
                continue;
            }

            prizeSum = prizeSum.add(ticketPrize.prizeValue);
        }
        return prizeSum;
    }

    public int getDrawCount() {
        // Uses the first bet's drawCount for the whole ticket, and 0 when the details or bets are
        // missing.
        return ((this.ticketDetails == null) || (JavaUtil.isEmptyArray(ticketDetails.ticketBets))) ? 0 : ticketDetails.ticketBets[0].drawCount;
    }

    public BigDecimal getFirstDivPrizeSum() {
        BigDecimal prizeSum = BigDecimal.ZERO;
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {

            // ignore non game-entry and Free-ticket prizes, and any division other than the first
            if (
                    DivisionType.None == ticketPrize.divisionType ||
                            DivisionType.FreeTicket == ticketPrize.divisionType ||
                            ticketPrize.divisionNo != 1
            ) {
                continue;
            }

            prizeSum = prizeSum.add(ticketPrize.prizeValue);
        }
        return prizeSum;
    }

    public BigDecimal getFirstDivPrizeSum(int forDraw) {
        BigDecimal prizeSum = BigDecimal.ZERO;
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {

            // ignore non game-entry and Free-ticket prizes, other divisions and other draws
            if (
                    DivisionType.None == ticketPrize.divisionType ||
                            DivisionType.FreeTicket == ticketPrize.divisionType ||
                            ticketPrize.divisionNo != 1 ||
                            ticketPrize.drawNo != forDraw
            ) {
                continue;
            }

            prizeSum = prizeSum.add(ticketPrize.prizeValue);
        }
        return prizeSum;
    }

    /**
     * Relies on the at-least-one-bet guarantee from buildInstanceFrom.
     */
    public TicketBet getFirstGame() {
        return ticketDetails.ticketBets[0];
    }

    public int getGameCount() {
        return ticketDetails.ticketBets.length;
    }

    public GetTicketHistoryDetailsResponse getTicketDetails() {
        return ticketDetails;
    }

    /**
     * True when two or more bets differ in entry type, system number or PowerHit flag; a ticket
     * with one bet is therefore never mixed.
     */
    public boolean isMixedEntry() {
        if (JavaUtil.isEmptyArray(ticketBetExtArray)) {
            return false;
        }
        return (buildEntryLabelSetFrom(ticketBetExtArray).size() > 1);
    }

    /**
     * Judges the whole ticket by the product family of its first bet.
     */
    public boolean isPowerBallProduct() {
        if (JavaUtil.isEmptyArray(ticketBetExtArray)) {
            return false;
        }
        return ticketBetExtArray[0].isPowerBallProduct();
    }

    /**
     * Reads the product from the first bet and maps its enum name to a ProductType; a null bet or
     * product gives false.
     */
    public boolean isOldSetForLifeProduct() {
        TicketBet ticketBet = getFirstGame();
        if (ticketBet == null || ticketBet.productID == null) {
            return false;
        }
        return LottoProductProvider.ProductType.valueOfWithFailSafe(ticketBet.productID.name()).isOldSetForLife();
    }

    /**
     * Same first-bet lookup as above, but testing the SetForLife744 flag.
     */
    public boolean isSetForLife744Product() {
        TicketBet ticketBet = getFirstGame();
        if (ticketBet == null || ticketBet.productID == null) {
            return false;
        }
        return LottoProductProvider.ProductType.valueOfWithFailSafe(ticketBet.productID.name()).isSetForLife744();
    }

    /**
     * Row 0 exists because buildInstanceFrom guarantees at least one winning-numbers row.
     */
    public TicketWinningNumbers obtainFirstTicketWinningNumbers() {
        return ticketDetails.ticketWinningNumbers[0];
    }

    /**
     * Sums-up the cash Prize-values of the divisions above the passed-in division, excluding Free-tickets.
     *
     * @param maxDivision Prizes of this Division# or lower are left out.
     * @return sum amount of prize-values.
     */
    private BigDecimal sumCashPrizeValue(int maxDivision) {
        BigDecimal prizeSum = BigDecimal.ZERO;
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            // For example, with maxDivision 2, prizes in division 1, division 3 worth 15 and
            // division 4 of type FreeTicket sum to 15.
            if (ticketPrize.divisionNo > maxDivision && ticketPrize.divisionType != DivisionType.FreeTicket) {
                prizeSum = prizeSum.add(ticketPrize.prizeValue);
            }
        }
        return prizeSum;
    }

    /**
     * Sums-up the cash Prize-values of the passed-in Draw# for the divisions above the passed-in division,
     * excluding Free-tickets.
     *
     * @param maxDivision Prizes of this Division# or lower are left out.
     * @param forDrawNo   The Draw# for summing-up.
     * @return sum amount of prize-values.
     */
    private BigDecimal sumCashPrizeValue(int forDrawNo, int maxDivision) {
        BigDecimal prizeSum = BigDecimal.ZERO;
        for (TicketPrize ticketPrize : ticketDetails.ticketPrizes) {
            // Same filter as the overload above, with an added match on drawNo.
            if (ticketPrize.drawNo == forDrawNo && ticketPrize.divisionNo > maxDivision && ticketPrize.divisionType != DivisionType.FreeTicket) {
                prizeSum = prizeSum.add(ticketPrize.prizeValue);
            }
        }
        return prizeSum;
    }
}
