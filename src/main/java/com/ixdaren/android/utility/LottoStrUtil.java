/*
 * Builds the display strings and small view models for lottery tickets, draws and wins. It also
 * builds the JavaScript calls that fill in the card-entry web form. Most methods are independent
 * static formatters that delegate to LottoHelper, DateTimeUtil, I18nHelper and JavaUtil for dates,
 * localisation and currency. Win banner and lozenge messages join prize parts with "+" separators,
 * using SimpleStringBuilder with an empty fail-safe string.
 */
package com.ixdaren.android.utility;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.account_hub.history.ticket.detail.DrawStatusExtended;
import com.ixdaren.android.fragment.account_hub.ticket_history_fragment.TicketSummaryExtended;
import com.ixdaren.android.fragment.fav_hub.FavouriteViewModel;
import com.ixdaren.android.fragment.fav_hub.edit_favourite_fragment.interactor.FavouriteEditViewModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.widgets.icontext.IconTextData;
import com.ixdaren.api.model.DrawStatus;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.TicketSummary;
import com.ixdaren.api.model.TicketSummaryStatusType;
import com.ixdaren.api.types.DateTime;
import com.syretra.android.BaseActivity;
import com.syretra.android.common.AppConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LottoStrUtil {
    /**
     * Converts the draw time to its API string and lets DateTimeUtil format it as weekday plus
     * date.
     */
    public static String buildDrawDateDisplayStr( DateTime dateTime ){
        return DateTimeUtil.getWeekDayAndDateStr(dateTime.toApiFormatString());
    }
    public static String buildDrawDateDisplayStr(TicketSummary ticketSummary){
        return LottoHelper.getDrawDate(ticketSummary);
    }
    public static String buildDrawNumberDisplayStr(String drawNumber){
        // For example, draw number "1234" becomes "Draw 1234".
        return I18nHelper.formatStr("Draw %s", drawNumber);
    }
    public static String buildDrawNumberDisplayStr(TicketSummary ticketSummary){
        return buildDrawNumberDisplayStr(LottoHelper.getDrawNumber(ticketSummary));
    }
    public static String buildDrawNumberRangeStr(int rangeStart, int rangeEnd){
        return I18nHelper.formatStr("Draw %s-%s", rangeStart, rangeEnd);
    }
    /**
     * A ticket with a subscription is always labelled as a subscription purchase. Otherwise the
     * label comes from the ticket type name through Enum.valueOf, which throws
     * IllegalArgumentException for a name that matches no constant. Normal tickets get no label,
     * so null is returned.
     */
    public static IconTextData buildExtraText(TicketSummary ticketSummary){
        LottoProductProvider.TicketLabelType ticketLabelType = null;
        final boolean existsSubscription = LottoHelper.existsSubscription(ticketSummary);
        if( existsSubscription ) {
            ticketLabelType = LottoProductProvider.TicketLabelType.SubscriptionPurchase;
        }
        else {
            ticketLabelType = LottoProductProvider.TicketLabelType.valueOf(ticketSummary.ticketType);
        }
        if(null == ticketLabelType || LottoProductProvider.TicketLabelType.NormalTicket == ticketLabelType){
            return null;
        }
        return new IconTextData(ticketLabelType.iconResId, AndroidHelper.getResString(ticketLabelType.strResId));
    }
    /**
     * The favourite is cloned through serialization so edits do not change the source model. The
     * draw and product options are passed on as the same references.
     */
    public static FavouriteEditViewModel buildFavouriteEditViewModelFrom(FavouriteViewModel source){
        final LotteriesFavourite lotteriesFavouriteClone = JavaUtil.cloneSerializable(source.favourite, LotteriesFavourite.class);
        return new FavouriteEditViewModel(
                lotteriesFavouriteClone,
                source.draw,
                source.productOptions);
    }
    /**
     * Collects serials only for tickets that show as Pending, are not syndicate tickets and are
     * not cancelled.
     */
    public static List<Long> buildPendingSerialListFrom(List<TicketSummaryExtended> summaries){
        List<Long> resultList = new ArrayList<>();
        for (TicketSummaryExtended ticketSummary: summaries){
            if(ticketSummary.getDisplayStatus() == LottoProductProvider.TicketStatusType.Pending && ticketSummary.isNotSyndicateTicket() && ticketSummary.isNotCancelledTicket() ) {
                resultList.add(ticketSummary.getTickerSerial());
            }
        }
        return resultList;
    }
    /**
     * A null summary gives an empty list. A syndicate ticket gives ["Syndicate Share", "Share
     * Cost: …"]. Any other ticket gives the draw number, the draw date and "Cost: …", in that
     * order.
     */
    public static List<String> buildSubTitleList(TicketSummary ticketSummary){
        List<String> subTitles = new ArrayList<>();
        if(null == ticketSummary){
            return subTitles;
        }
        String costFmt;
        final boolean isSyndicateTicket = LottoHelper.isSyndicate(ticketSummary);
        if(isSyndicateTicket ){
            subTitles.add("Syndicate Share");
            costFmt = "Share Cost: %s";
        }
        else{
            subTitles.add(LottoStrUtil.buildDrawNumberDisplayStr(ticketSummary));
            subTitles.add(LottoHelper.getDrawDate(ticketSummary));
            costFmt = "Cost: %s";
        }
        subTitles.add(I18nHelper.formatStr(costFmt, JavaUtil.formatCurrency(Float.valueOf(ticketSummary.cost))));
        return subTitles;
    }
    public static String buildTicketNumber(TicketSummary ticketSummary){
        if(null != ticketSummary && !JavaUtil.isEmptyStr(ticketSummary.ticketNumber)) {
            return ticketSummary.ticketNumber;
        }
        return "";
    }
    /**
     * Expects exactly four space-separated chunks and joins chunk 1, after
     * `JavaUtil.trimLeadingZero`, with chunk 2 to form the serial. For "X 12 345 Y", the chunks
     * are [X, 12, 345, Y], giving "12345" and 12345L. An empty input or any other chunk count
     * yields 0, and 0 is also the fallback passed to the parser.
     */
    public static long buildTicketSerialFrom(String ticketNumber){
        if(JavaUtil.isEmptyStr(ticketNumber)){
            return 0L;
        }
        String chunks[] = ticketNumber.split(" ");
        if(4 != chunks.length ){
            return 0L;
        }
        String serial = String.format(AppConstants.NUM_LOCALE_DEFAULT, "%s%s",
                JavaUtil.trimLeadingZero(chunks[1]), chunks[2]);
        return JavaUtil.parseLong(serial, 0L);
    }
    /**
     * Prefers the long product name registered under the ticket's product ID, then the summary's
     * own product name, and otherwise returns an empty string.
     */
    public static String buildTitle(TicketSummary ticketSummary){
        if(null == ticketSummary) {
            return "";
        }
        String finalTitle;
        final String productName = Syretra.getProductLongName(ticketSummary.productId.toString());
        if (JavaUtil.isValidStr(productName)){
            finalTitle = productName;
        }else{
            if(null != ticketSummary.productName){
                finalTitle = ticketSummary.productName;
            }else{
                finalTitle = "";
            }
        }
        return finalTitle;
    }
    /**
     * Maps the draw's integer status to a ticket status: values up to 2 are Open, 3 to 15 are
     * Pending, and 16 or more are AllPay. For example, a status of 5 yields Pending.
     */
    public static TicketSummaryStatusType buildTktStatusFrom(DrawStatus draw){
        DrawStatusExtended drawStatus = DrawStatusExtended.buildInstanceFrom(draw);
        // status values up to 2 are still open, 16 and above are paying
        if(drawStatus.intValue <= 2){
            return TicketSummaryStatusType.Open;
        }
        else if(drawStatus.intValue > 2
                && drawStatus.intValue < 16){
            return TicketSummaryStatusType.Pending;
        }
        else if(drawStatus.intValue >= 16){
            return TicketSummaryStatusType.AllPay;
        }
        else {
            return TicketSummaryStatusType.Unknown;
        }
    }
    /**
     * Builds the form-data call for adding a recurring-payment card, with the session ID placed in
     * the quoted sessionId field by String.format. If building fails, the exception is reported
     * and null is returned.
     */
    public static String buildTokenisationAddAutoPlayCardScript(String keyId){
        try {
            String TOKENISATION_ADD_AUTOPLAY_CARD_SCRIPT_FMT = "javascript:window.document.__aureliaGlobal." +
                    "MobileCreditCardFormInputData.setFormData({card: null," +
                    "action: \"add\"," +
                    "recurringPay: true," +
                    "sessionId: \"%s\"," +
                    "webClientId: \"2\"," +
                    "});";
            return String.format(AppConstants.NUM_LOCALE_DEFAULT, TOKENISATION_ADD_AUTOPLAY_CARD_SCRIPT_FMT,keyId);
        }catch (Exception e){
            Crittercism.logHandledException(e);
        }
        return null;
    }
    /**
     * Builds the add-deposit call by concatenation. The amount is inserted without quotes as the
     * deposit value, and recurringPay is fixed to false. Returns null only if building throws.
     */
    public static String buildTokenisationAddDepositCardScript(String amount, String keyId){
        try {
            String depositStr = "deposit: " + amount + ",";
            String keyIdStr = "sessionId: \"" + keyId + "\",";

            final String TOKENISATION_ADD_DEPOSIT_CARD_SCRIPT_FMT = "javascript:window.document.__aureliaGlobal." +
                    "MobileCreditCardFormInputData.setFormData({card: null," +
                    "action: \"add-deposit\"," +
                    depositStr +
                    "recurringPay: false," +
                    keyIdStr +
                    "webClientId: \"2\"," +
                    "});";
            return TOKENISATION_ADD_DEPOSIT_CARD_SCRIPT_FMT;
        }catch (Exception e){
            Crittercism.logHandledException(e);
        }
        return null;
    }
    /**
     * Builds the edit call by embedding the selected card as JSON from `BaseActivity.toJSON`. The
     * recurringPay flag comes from `isAutoPlayCard`.
     */
    public static String buildTokenisationEditCardScript(RegisteredCreditCardDetails selectedCard, String keyId, boolean isAutoPlayCard){
        try {
            String cardStr = "{card:" + BaseActivity.toJSON(selectedCard) + ",";
            String recurringPayStr = "recurringPay: " + isAutoPlayCard + ",";
            String keyIdStr = "sessionId: \"" + keyId + "\",";
            final String TOKENISATION_EDIT_CARD_SCRIPT = "javascript:window.document.__aureliaGlobal." +
                    "MobileCreditCardFormInputData.setFormData(" +
                    cardStr +
                    "action: \"edit\"," +
                    recurringPayStr +
                    keyIdStr +
                    "webClientId: \"2\"," +
                    "});";
            return TOKENISATION_EDIT_CARD_SCRIPT;
        }catch (Exception e){
            Crittercism.logHandledException(e);
        }
        return null;
    }
    /**
     * Only a positive winnings amount yields a currency part, and only a positive free-ticket
     * count yields a pluralised ticket part. The two parts go to SimpleStringBuilder, which was
     * created with " + " as its separator.
     */
    public static String buildWinBannerMessage(BigDecimal fixedWinnings, int freeTickets){
        String winningsStr = null;
        if(JavaUtil.greaterThan(fixedWinnings, BigDecimal.ZERO)){
            winningsStr = JavaUtil.formatCurrency(fixedWinnings);
        }
        String freeTicketStr = null;
        if(freeTickets > 0 ){
            freeTicketStr = JavaUtil.pluralStr( freeTickets, " FREE Ticket");
        }
        String message = new SimpleStringBuilder(" + ")
                .append(winningsStr)
                .append(freeTicketStr)
                .setFailSafe("")
                .toString();
        return message;
    }
    /**
     * Fixed winnings are the total minus the first-division prize. For a total of 5000 and a first
     * prize of 4000, the fixed part is 1000, giving "Set for Life 1st Prize", then "+", then the
     * formatted 1000. The "+" is added only when both parts are present.
     */
    public static String buildWinBannerMessageSFL(BigDecimal actualTotalWinnings, BigDecimal firstDivisionPrize) {
        SimpleStringBuilder sb = new SimpleStringBuilder();
        sb.setFailSafe("");

        BigDecimal fixedWinnings = actualTotalWinnings.subtract( firstDivisionPrize );

        if ( JavaUtil.greaterThan( firstDivisionPrize, BigDecimal.ZERO )) {
            sb.append( "Set for Life 1st Prize" );
        }

        if ( JavaUtil.greaterThan( fixedWinnings, BigDecimal.ZERO )) {
            if ( JavaUtil.greaterThan( firstDivisionPrize, BigDecimal.ZERO )) {
                sb.append( "+" );
            }

            sb.append( JavaUtil.formatCurrency( fixedWinnings ));
        }

        return sb.toString();
    }

    /**
     * Always starts with the first-prize text and appends "+" and the formatted amount only when
     * fixed winnings are positive.
     */
    public static String buildWinBannerMessageOldSflWithFirstPrize(BigDecimal fixedWinnings) {
        SimpleStringBuilder sb = new SimpleStringBuilder();
        sb.append( "Set for Life 1st Prize" );
        if ( JavaUtil.greaterThan( fixedWinnings, BigDecimal.ZERO )) {
            sb.append( "+" ).append( JavaUtil.formatCurrency( fixedWinnings ));
        }
        return sb.setFailSafe("").toString();
    }

    /**
     * Divisions 1 and 2 are named, with "+" between them when both are won. A positive amount is
     * appended after a further "+".
     */
    public static String buildWinBannerMessageSfl744WithDivisions(Set<Integer> winDivisions, BigDecimal amount){
        SimpleStringBuilder sb = new SimpleStringBuilder();

        if ( winDivisions.contains( 1 )) {
            sb.append("Division 1");
        }

        if ( winDivisions.contains( 2 )) {
            if ( winDivisions.contains( 1 )) {
                sb.append( "+" );
            }
            sb.append("Division 2");
        }

        if ( JavaUtil.greaterThan( amount, BigDecimal.ZERO )) {
            sb.append( "+" ).append( JavaUtil.formatCurrency( amount ));
        }

        return sb.setFailSafe("").toString();
    }
    public static String buildWinLozengeMessage(BigDecimal winnings){
        final String winningsStr = JavaUtil.formatCurrency(winnings);
        return winningsStr;
    }
    public static String buildWinLozengeMessage(BigDecimal winnings, int division){
        final String winningsStr = JavaUtil.formatCurrency(winnings);
        return I18nHelper.formatStr("%s in Division %s", winningsStr, division);
    }
    public static String buildWinLozengeMessage(int freeTicketCount){
        return JavaUtil.pluralStr(freeTicketCount , " FREE Ticket");
    }
    /**
     * Division 1 gets fixed text with no amount. Other divisions combine the ordinal and the
     * formatted winnings.
     */
    public static String buildWinLozengeMessageForOldSflNthPrize(BigDecimal winnings, Integer division){
        if (1 == division) {
            return "Set for Life 1st Prize";
        }
        return I18nHelper.formatStr("%s Prize %s", JavaUtil.ordinal(division), JavaUtil.formatCurrency(winnings));
    }
    public static String buildWinLozengeMessageForSfl744NthPrize(BigDecimal winnings, Integer division){
        // Divisions 1 and 2 are shown without an amount. Division 3 or higher with winnings of 100
        // gives "Division 3 prize of " followed by the formatted 100.
        if (division <= 2) {
            return I18nHelper.formatStr("Division %d", division);
        } else {
            return I18nHelper.formatStr("Division %d prize of %s",
                    division, JavaUtil.formatCurrency(winnings));
        }
    }

    public static String buildDrawDateRangeStr(DateTime drawDateFrom, DateTime drawDateTo){
        return DateTimeUtil.buildDateRangeString( drawDateFrom.toApiFormatString(), drawDateTo.toApiFormatString());
    }
    /**
     * The count comes first in the text even though it is the last parameter. For example, (10,
     * 14, 5) gives "5 Draws from 10 to 14".
     */
    public static String formatMultiDrawDescStr(int drawNoFrom, int drawNoTo, int drawCount){
        return I18nHelper.formatStr("%d Draws from %d to %d", drawCount, drawNoFrom, drawNoTo);
    }
    public static String buildWinLozengeMessageOldSflFirstPrizeShort() {
        return "1st Prize";
    }
    public static String buildWinLozengeMessageSfl744FirstPrizeShort(){
        return "Division 1";
    }
    public static String buildWinLozengeMessageSfl744SecondPrizeShort(){
        return "Division 2";
    }
}
