/*
 * Wraps one TicketBet and answers entry-type and product questions about it.
 * buildInstanceArrayFrom wraps every bet of a response in order. BallProductTicketDetailsExtended
 * then uses getEntryLozengeDigest to detect mixed entries and isPowerBallProduct to detect the
 * ticket's product family.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.TicketBet;
import com.ixdaren.api.model.TicketDetailsEntryType;
import com.ixdaren.api.model.response.GetTicketHistoryDetailsResponse;

public class TicketBetExtended extends GenericApiModel {

    private final TicketBet ticketBet;

    /**
     * Returns null, not an empty array, when the response has no bets; a null bet yields a null
     * element at its index.
     */
    public static TicketBetExtended[] buildInstanceArrayFrom(GetTicketHistoryDetailsResponse ticketDetails) {
        if (JavaUtil.isEmptyArray(ticketDetails.ticketBets)) {
            return null;
        }

        TicketBetExtended[] ticketBetExtArray = new TicketBetExtended[ticketDetails.ticketBets.length];
        for (int row = 0; row < ticketDetails.ticketBets.length; row++) {
            ticketBetExtArray[row] = TicketBetExtended.buildInstanceFrom(ticketDetails.ticketBets[row]);
        }
        return ticketBetExtArray;
    }

    public static TicketBetExtended buildInstanceFrom(TicketBet ticketBet) {
        return (null == ticketBet) ? null :
                new TicketBetExtended(ticketBet);
    }

    public TicketBet getTicketBet() {
        return ticketBet;
    }

    private TicketBetExtended(TicketBet ticketBet) {
        super();
        this.ticketBet = ticketBet;
    }

    public String getEntryLozengeLabel() {
        // Boxed entries show only the type name, and other entries add the system number; for
        // example, a System entry with systemNo 8 gives "System 8".
        return (ticketBet.entryType == TicketDetailsEntryType.Boxed) ?
                TicketDetailsEntryType.Boxed.name() :
                I18nHelper.formatStr(
                        "%s %s",
                        ticketBet.entryType.name(),
                        ticketBet.systemNo
                );
    }

    /**
     * @return a string digest of the Entry configuration (entry type, system no and PowerHit flag),
     * used to tell apart differently configured entries.
     */
    public String getEntryLozengeDigest() {
        // Unlike the label, Boxed entries also carry their system number here, and the PowerHit
        // flag gives two otherwise equal Powerball entries different digests.
        return I18nHelper.formatStr(
                "%s %s %s",
                ticketBet.entryType.name(),
                ticketBet.systemNo,
                isPowerHitEntry()
        );
    }

    /**
     * @return Type of entry
     */
    public String getEntryName() {
        return isUnknownEntry() ? "" : ticketBet.entryType.name();
    }

    public boolean isPowerHitEntry() {
        // Needs the exact Powerball product and a pbSelnNo of 0; the null test comes first, so an
        // absent value is never unboxed.
        return ((LotteriesProduct.Powerball == ticketBet.productID) &&
                (ticketBet.pbSelnNo != null) &&
                (ticketBet.pbSelnNo == 0));
    }

    public boolean isStandardEntry() {
        return (TicketDetailsEntryType.Standard == ticketBet.entryType);
    }

    public boolean isNonStandardEntry() {
        // Also true for Unknown, Boxed and every other non-Standard type.
        return (TicketDetailsEntryType.Standard != ticketBet.entryType);
    }

    public boolean isSystemEntry() {
        // Pick entries are counted as system entries too.
        return (TicketDetailsEntryType.System == ticketBet.entryType) ||
                (TicketDetailsEntryType.Pick == ticketBet.entryType);
    }

    public boolean isUnknownEntry() {
        return (TicketDetailsEntryType.Unknown == ticketBet.entryType);
    }

    public boolean isPowerBallProduct() {

        // Tests membership of the Powerball family through ProductType, which is broader than the
        // exact Powerball match in isPowerHitEntry.
        if ((null == getTicketBet()) || (null == getTicketBet().productID)) {
            return false;
        }

        return LottoProductProvider.ProductType.valueOfWithFailSafe(
                getTicketBet().productID.name()
        ).isPowerballFamilyMember();
    }

    public boolean isBoxedEntry() {
        return (TicketDetailsEntryType.Boxed == ticketBet.entryType);
    }

    public boolean isSuper66Product() {
        return (LotteriesProduct.Super66 == ticketBet.productID);
    }

    public boolean isLottoStrikeProduct() {
        return LotteriesProduct.LottoStrike == ticketBet.productID;
    }

    public boolean existsPowerHitBall() {
        // True when pbSelnNo is absent or 0, with no product check; the null test short-circuits
        // before the comparison.
        return (getTicketBet().pbSelnNo == null) ||
                (getTicketBet().pbSelnNo == 0);
    }

}
