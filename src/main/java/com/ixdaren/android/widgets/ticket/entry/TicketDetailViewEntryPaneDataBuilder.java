/*
 * Turns a ticket summary and its details into the display strings of a TicketEntryPaneData. build
 * first checks that the details, the summary and its transaction time are present, returning null
 * otherwise, and then calls one helper per field; every helper reads the shared summary and
 * detailExt fields. The entry text is chosen by the first game's product: SetForLife,
 * SetForLife744, LuckyLotteries, or a generic template filled with draw count, game count and an
 * entry name. The jurisdiction set beforehand only decides whether a commission string appears,
 * and phSuffix is loaded lazily on first use.
 */
package com.ixdaren.android.widgets.ticket.entry;

import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketBetExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketDetailsExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoStrUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.android.widgets.AndroidResHelper;
import com.ixdaren.android.widgets.IResHelper;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LotteriesProduct;
import com.ixdaren.api.model.TicketBet;
import com.ixdaren.api.model.TicketSummary;
import com.ixdaren.api.model.TicketSummaryTicketType;
import com.syretra.android.R;

public class TicketDetailViewEntryPaneDataBuilder implements ITicketEntryPaneDataBuilder{
    /**
     * Returned in place of a field that cannot be built.
     */
    private static final String FAIL_SAFE_VALUE = "";
    /**
     * Defaults to None, so commission stays hidden unless setJurisdiction is called with
     * AustraliaSA.
     */
    private JurisdictionId jurisdiction = JurisdictionId.None;
    private final TicketSummary summary;
    private TicketDetailsExtended detailExt;
    private IResHelper res;
    /**
     * Power hit title text, cached by buildEntryStr on first use and prepended to power hit entry
     * names.
     */
    private String phSuffix;

    /**
     * extended must not be null; a null summary from it is allowed and makes build return null.
     */
    public TicketDetailViewEntryPaneDataBuilder(IResHelper res, TicketSummaryExtended extended, TicketDetailsExtended detailExt) {
        this.summary = extended.getTicketSummary();
        this.detailExt = detailExt;
        this.res = res;
    }

    /**
     * Uses the Android-backed resource helper; the three-argument constructor lets another
     * IResHelper be supplied.
     */
    public TicketDetailViewEntryPaneDataBuilder(TicketSummaryExtended summaryExtended, TicketDetailsExtended detailsExtended) {
        this(new AndroidResHelper(), summaryExtended, detailsExtended);
    }

    /**
     * Returns this so the call can be chained before build.
     */
    @Override public TicketDetailViewEntryPaneDataBuilder setJurisdiction(JurisdictionId jurisdiction) {
        this.jurisdiction = jurisdiction;
        return this;
    }

    @Override
    public TicketEntryPaneData build() {
        // The guards run before any helper, so the helpers below may dereference summary and
        // detailExt, and buildPurchaseDateStr relies on txnTime being non-null. The argument order
        // follows the TicketEntryPaneData constructor, and isSyndicate is always false here.
        return !validateTicketBets() || !existsPurchaseDate() || !existsSummary() ? null : new TicketEntryPaneData
                (
                        buildEntryStr(),
                        buildPurchaseDateStr(summary),
                        buildTicketNumberStr(),
                        buildTotalCostStr(),

                        buildCommissionStr(),
                        buildExtraText(),
                        false
                );
    }

    private boolean validateTicketBets() {
        return detailExt != null;
    }

    private boolean existsSummary() {
        return summary != null;
    }

    private boolean existsPurchaseDate() {
        return existsSummary() && summary.txnTime != null;
    }

    private String buildPurchaseDateStr(TicketSummary summary) {
        // Converts the transaction time to the API string format and hands it to DateTimeUtil for
        // display formatting.
        return summary == null ? FAIL_SAFE_VALUE : DateTimeUtil.getConfirmationDialogDate(summary.txnTime.toApiFormatString());
    }

    private String buildTotalCostStr() {
        // A positive cost is formatted as currency. A zero cost shows FREE for free or bonus
        // tickets and a formatted zero for exchange tickets. A negative cost, or a zero cost with
        // any other or null type, yields the fail-safe value. Example: cost 0 with ExchangeTicket
        // gives formatCurrency(0).
        return summary.cost > 0 ? JavaUtil.formatCurrency(summary.cost) :
                0 ==  summary.cost ?
                (TicketSummaryTicketType.FreeTicket == summary.ticketType || TicketSummaryTicketType.BonusTicket ==summary.ticketType ? "FREE" :
                (TicketSummaryTicketType.ExchangeTicket == summary.ticketType ? JavaUtil.formatCurrency(0) : FAIL_SAFE_VALUE))
                        : FAIL_SAFE_VALUE;
    }

    private String buildCommissionStr() {
        // Returns null rather than an empty string when hidden, and the view checks for null to
        // show the cost alone.
        return !needToShowCommission() ? null : I18nHelper.formatStr("(inc. %s commission)", JavaUtil.formatCurrency(summary.commission));
    }

    private boolean needToShowCommission() {
        // True only for AustraliaSA with a ticket that is neither bonus nor free; a null
        // ticketType passes both type checks.
        return summary.ticketType != TicketSummaryTicketType.BonusTicket && summary.ticketType != TicketSummaryTicketType.FreeTicket &&
                JurisdictionId.AustraliaSA == jurisdiction;
    }

    private String buildTicketNumberStr() {
        return LottoStrUtil.buildTicketNumber(summary);
    }

    private String buildEntryStr() {
        // The first game's product decides the template; the checks below run in order and each
        // returns early.
        TicketBet firstGame = detailExt.getFirstGame();
        if(null == firstGame)
            return FAIL_SAFE_VALUE;
        if (LotteriesProduct.SetForLife == detailExt.getFirstGame().productID)
            return buildSflEntryStr();
        if (LotteriesProduct.SetForLife744 == detailExt.getFirstGame().productID)
            return buildSfl744EntryStr();
        if (LotteriesProduct.LuckyLotteries2 == detailExt.getFirstGame().productID
         || LotteriesProduct.LuckyLotteries5 == detailExt.getFirstGame().productID)
            return buildLuckyLotteriesEntryStr();

        // Loaded once and kept for later calls; buildEntryTypeDisplayName reads it, so it must be
        // set before that call.
        if (null == this.phSuffix)
            phSuffix = AndroidHelper.getResString(R.string.powerhit_title);
        final String entryName = buildEntryTypeDisplayName(firstGame);

        // A null name, from a mixed, unknown or unwrappable bet, selects the unknown-entry
        // template; both templates receive draw count, game count and name in that order.
        return I18nHelper.formatStr(null==entryName? obtainUnknownEntryTemplate() : obtainKnownEntryTemplate(), detailExt.getDrawCount(), detailExt.getGameCount(), entryName);
    }

    private String buildEntryTypeDisplayName(TicketBet firstGame) {
        // Returns null when the bet cannot be wrapped, which the caller treats as an unknown
        // entry.
        TicketBetExtended betExtended = TicketBetExtended.buildInstanceFrom(firstGame);
        if(null == betExtended)
            return null;

        // Mixed entries are checked first, so they never get a specific name even when the first
        // game is power hit or system.
        final boolean isMixedEntry = detailExt.isMixedEntry();
        if (isMixedEntry)
            return null;
        else if (betExtended.isPowerHitEntry())
            return betExtended.isStandardEntry() ?
                    new SimpleStringBuilder().append(phSuffix).toString() :
                    new SimpleStringBuilder().append(phSuffix).append(betExtended.getEntryName()).append(firstGame.systemNo.intValue()).toString();
        else if (betExtended.isSystemEntry())
            return new SimpleStringBuilder().append(betExtended.getEntryName()).append(firstGame.systemNo.intValue()).toString();
        else if (betExtended.isUnknownEntry())
            return null;
        else
            // standard
            return betExtended.getEntryName();
    }

    private EntryExtraTextData buildExtraText() {
        // Subscription takes precedence over ticket type, so a subscribed bonus ticket gets the
        // purple subscription box.
        if (null == summary)
            return null;
        // A null or zero item number means the ticket is not a subscription purchase.
        if (summary.subscriptionItemNo != null && summary.subscriptionItemNo.intValue() > 0) {
            // A normal text id of 0 tells the view to show the bold text alone.
            return new EntryExtraTextData(R.drawable.ico_subs, R.string.subscription_purchase_title, 0, R.style.PurpleBoxedText);
        } else if (summary.ticketType == null){
            return null;
        } else {
            // Only bonus tickets get a box; free, exchange and other types return null, so the
            // view hides both boxes.
            switch (summary.ticketType) {
                case BonusTicket:
                    return new EntryExtraTextData(R.drawable.ico_bonus, R.string.your_free_bonus_ticket_title, 0, R.style.BlueBoxedText);
                default:
                    return null;
            }
        }
    }

    private String buildSflEntryStr() {
        // The SFL templates take game count before draw count, the reverse of the generic
        // template.
        return I18nHelper.formatStr(obtainSflEntryTemplate(), detailExt.getGameCount(), detailExt.getDrawCount());
    }
    private String buildSfl744EntryStr() {
        return I18nHelper.formatStr(obtainSfl744EntryTemplate(), detailExt.getGameCount(), detailExt.getDrawCount());
    }

    private String buildLuckyLotteriesEntryStr() {
        // A count of exactly one picks the singular template; any other count, such as 0 or 3,
        // uses the plural one. The draw style words are fixed English rather than resources.
        int numbersCount = detailExt.getLuckyLotteriesNumbersCount();
        return I18nHelper.formatStr
                (numbersCount == 1 ? obtainLuckySingleNumberEntryTemplate() : obtainLuckyMultipleNumberEntryTemplate(),
                numbersCount,
                detailExt.isSequential()? "Sequential" : "Random");
    }

    /**
     * Every template comes from the injected res, while phSuffix is read through AndroidHelper
     * directly.
     */
    private String obtainSflEntryTemplate() { return res.getString(R.string.entry_type_for_sfl_ticket_detail_pane_tpl); }
    private String obtainSfl744EntryTemplate() { return res.getString(R.string.entry_type_for_sfl744_ticket_detail_pane_tpl); }

    private String obtainKnownEntryTemplate() { return res.getString(R.string.entry_type_for_ticket_detail_pane_tpl); }
    private String obtainUnknownEntryTemplate() { return res.getString(R.string.entry_type_for_ticket_detail_pane_unknown_entry_tpl); }

    private String obtainLuckySingleNumberEntryTemplate() { return res.getString(R.string.entry_type_for_single_number_ll_ticket_detail_pane_tpl); }
    private String obtainLuckyMultipleNumberEntryTemplate() { return res.getString(R.string.entry_type_for_multiple_numbers_ll_ticket_detail_pane_tpl); }
}
