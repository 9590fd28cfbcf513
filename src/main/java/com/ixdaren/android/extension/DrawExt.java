/*
 * Wraps a draw from the API and builds the text the app shows for it: dates, jackpot labels,
 * footnote symbols and cart names. Nearly every builder branches first on product type and then on
 * draw type, both resolved again from the draw's raw ids on each call. Amounts flow through
 * getDiv1Amount, which a subclass can override, and needsDisclaimer decides when a "*" is
 * appended. The only state is the final draw reference, so every method recomputes its result.
 */
package com.ixdaren.android.extension;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.SpecialEventDataBuilder;
import com.ixdaren.android.data.SpecialEventDataModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.GenericApiModel;
import com.ixdaren.api.model.Product;

public class DrawExt extends GenericApiModel {

    /**
     * The *_SYMBOL variants add a suffix that matches the first character of a footnote below: "^"
     * for the Cashcade footnotes and "~" for the divisions footnotes.
     */
    public static final String CASHCADE_STR = "Cashcade";
    public static final String CASHCADE_CELEBRATIONS_STR = "Cashcade Celebrations";
    public static final String DOUBLE_WIN_STR = "Double Your Win";
    public static final String CASHCADE_SYMBOL = CASHCADE_STR + "^";
    public static final String CASHCADE_CELEBRATIONS_SYMBOL = CASHCADE_CELEBRATIONS_STR + "^";
    public static final String DOUBLE_WIN_SYMBOL = DOUBLE_WIN_STR + "~";
    public static final String DASH_UP_TO_4_M = "- Up to $4M";
    public static final String UP_TO_4_M = "Up to $4M";

    /**
     * Labels ending in "*" pair with footnotes starting with "*", such as
     * SYMBOL_MAX_DIV1_POOL4_SHARED.
     */
    public static final String DOLLAR_4_MILLION_ASTERISK = "$4 Million*";
    public static final String MILLION_YEAH_UPPER = "Million-YEAH!".toUpperCase();
    public static final String MILLION_YEAH = "Million-YEAH!";
    public static final String MILLION_YEAH_ASTERISK = MILLION_YEAH + "*";
    public static final String UP_TO_4_WINNERS = "for up to 4 winners";
    public static final String UP_TO_4_WINNERS_ASTERISK = UP_TO_4_WINNERS + "*";
    public static final String SPECIAL_EVENT = "SPECIAL EVENT";
    public static final String UP_TO_4_MILLION_ASTERISK = "Up to $4 Million*";

    public static final String UP_TO_10_WINNERS_OF_DOLLAR_1_MILLION = "$1 Million for up to 10 winners";
    public static final String UP_TO_10_WINNERS_OF_DOLLAR_1_MILLION_ASTERISK = UP_TO_10_WINNERS_OF_DOLLAR_1_MILLION + "*";
    public static final String DOLLAR_1_MILLION = "$1 Million";
    public static final String DOUBLE_YOUR_WIN_UPPER = "DOUBLE YOUR WIN";
    public static final String DOLLAR_1_M = "$1M";
    public static final String ANNOUNCED_SOON = "Announced Soon";
    public static final String DOLLAR_20K_A_MONTH_FOR_20_YEARS_ASTERISK
            = "$20,000 A MONTH\nFOR 20 YEARS*";
    /**
     * Footnote texts returned by buildDrawDisclaimerWithSymbol; each one's first character matches
     * a label suffix above.
     */
    private static final String SYMBOL_NO_DIV1_SHARED_BY_ALL
            = "^If no Div 1 winner, $1M shared by all winning Divisions.";
    private static final String SYMBOL_NO_DIV1_SHARED_BY_NEXT = "^If no Div 1 winner, $1M shared by next winning Div.";
    private static final String SYMBOL_DIV_2_6 = "~Divisions 2-6.";
    private static final String SYMBOL_DIV_1_6 = "~Divisions 1-6.";
    private static final String SYMBOL_MAX_DIV1_POOL4_SHARED = "*Max Div 1 prize pool of $4M shared if more than 4 winners.";
    public static final String NEXT_DRAW = "Next draw";

    public static final String CHANGE_OF_WIN_SA_MWL_DIV1 = "Chance of winning Div 1 in Mon & Wed X Lotto is 1 in 8,145,060.";
    public static final String SUPER_DRAW_UPPER = "SUPERDRAW";
    public static final String MEGA_DRAW_UPPER = "MEGADRAW";
    public static final String JACKPOT_ANNOUNCED_SOON_UPPER = "Jackpot announced soon";

    /**
     * Shared by every method, and most of them dereference it without a null check.
     */
    public final Draw draw;

    public static DrawExt buildInstanceFrom(Draw draw){
        return new DrawExt(draw);
    }

    public static String convertToUpTo4M(String str) {
        // Replaces a $1,000,000 prize value with "- Up to $4M".
        String stringToReplace = "$1,000,000";
        String newString = "- Up to $4M";
        // Every occurrence is replaced, e.g. "Jackpot $1,000,000" becomes "Jackpot - Up to $4M".
        return str.replace(stringToReplace, newString);
    }

    /**
     * Needs a space before the amount, so "Prize $1,000,000" qualifies but "$1,000,000" on its own
     * does not.
     */
    public static boolean qualifiesForUpTo4M(String jackpot) {
        boolean valuesOneMillion = jackpot.endsWith(" $1,000,000");
        return valuesOneMillion;
    }

    protected DrawExt(Draw draw) {
        this.draw = draw;
    }

    public static String removeTrailingAmount(String str) {
        // Cuts the text off at the first '$', unless the text starts with it.
        int firstDollarIndex = str.indexOf("$");
        // Examples: "Win up to $4M" gives "Win up to ", "$5" keeps index 0 and stays whole, and
        // text with no '$' (index -1) is returned unchanged.
        String disclaimer = firstDollarIndex > 0 ? str.substring(0, firstDollarIndex) : str;
        return disclaimer;
    }

    /**
     * These date builders all format draw.drawDate through DateTimeUtil; only buildDrawDate passes
     * NEXT_DRAW, and LuckyDrawExt overrides it.
     */
    public String buildDrawCommaDateString() {
        return DateTimeUtil.getWeekDayAndDateStr(draw.drawDate);
    }

    public String buildDrawDate() {
        return DateTimeUtil.getDay(draw.drawDate, NEXT_DRAW);
    }

    public String buildDrawDateDayMonthYearUpperStr() {
        return DateTimeUtil.getDayMonthYear(draw.drawDate).toUpperCase();
    }

    public String buildDrawDateDayStr() {
        return DateTimeUtil.getDay(draw.drawDate);
    }

    public String buildDrawDateString() {
        return DateTimeUtil.getWeekNoCommaDayAndDateStr(draw.drawDate);
    }

    /**
     * Mon & Wed draws pick a footnote by draw type in this order: double division, double division
     * plus 1, Cashcade all divisions, Cashcade next division. Only if none match and drawNumber
     * equals this draw's number does the $4M pool footnote apply; otherwise the result is null.
     * Other products ignore drawNumber and compose from the product id and the given disclaimer.
     */
    public String buildDrawDisclaimerWithSymbol(int drawNumber, String drawDisclaimer) {
        if (getProduct().isMonWedLotto()) {
            if (getDrawType().isDoubleDiv()) {
                return SYMBOL_DIV_2_6;
            } else if (getDrawType().isDoubleDivPlus1()) {
                return SYMBOL_DIV_1_6;
            } else if (getDrawType().isCashCadeAllDivs()) {
                return SYMBOL_NO_DIV1_SHARED_BY_ALL;
            } else if (getDrawType().isCashCadeNextDiv()) {
                return SYMBOL_NO_DIV1_SHARED_BY_NEXT;
            } else if(drawNumber == draw.drawNumber){
                return SYMBOL_MAX_DIV1_POOL4_SHARED;
            }else {
                return null;
            }
        } else {
            return LottoHelper.composeDisclaimerWithoutDrawType(getProduct().productId, drawDisclaimer);
        }
    }

    public String buildDrawNumberString() {
        return I18nHelper.formatStr("Draw %s", draw.drawNumber);
    }

    /**
     * The name is the cached product's long name when both exist, else the caller's text. The
     * jackpot uses an empty fallback, so a draw with no amount gives the bare name.
     */
    public String buildDrawProductNameJackpotForShoppingCart(String drawProductNameJackpotForCart, boolean isSlrEnabled) {

        Product product = Syretra.fetchProductResponseFromCache(draw.productId);

        String productName = buildProductDisplayNameFrom(product, drawProductNameJackpotForCart);

        String jackpot = buildJackpotForCart(isSlrEnabled);

        if (JavaUtil.isEmptyStr(jackpot)) {
            return productName;
        } else {
            return concatProductDisplayNameAndJackpot(productName, jackpot);
        }
    }

    /**
     * If isPerDraw is false, this delegates with the SLR flag off. Non-Mon & Wed products and
     * empty jackpots delegate with the flag on. Only a Mon & Wed draw with a label gets its name
     * shortened to the draw's day.
     */
    public String buildDrawProductNameJackpotForShoppingCartPerDraw(String drawProductNameJackpotForCart, boolean isPerDraw) {

        if (!isPerDraw) {
            return buildDrawProductNameJackpotForShoppingCart(drawProductNameJackpotForCart, false);
        }

        // Every path past this point passes true, so a Mon & Wed jackpot goes through
        // buildJackpotForMwlSlrEnabled and is "Double Your Win", "Cashcade" or empty.
        boolean isSlrEnabled = true;
        Product product = Syretra.fetchProductResponseFromCache(draw.productId);

        DrawExt drawExt = DrawExt.buildInstanceFrom(draw);

        if (!drawExt.getProduct().isMonWedLotto()) {
            return buildDrawProductNameJackpotForShoppingCart(drawProductNameJackpotForCart, isSlrEnabled);
        }

        String jackpot = buildJackpotForCart(isSlrEnabled);

        if (JavaUtil.isEmptyStr(jackpot)) {
            return buildDrawProductNameJackpotForShoppingCart(drawProductNameJackpotForCart, isSlrEnabled);
        } else {
            String productName = buildProductDisplayNameFrom(product, drawProductNameJackpotForCart);
            String buildDrawDate = drawExt.buildDrawDateDayStr();
            // The day string must equal the enum constant's name exactly, such as "Monday". For
            // example, a Wednesday Cashcade draw named "Mon & Wed Lotto" becomes "Wed Lotto"
            // joined with "-" and "Cashcade"; any other day keeps the full name.
            if (DaysOfWeek.Monday.name().equals(buildDrawDate)) {
                productName = shortenMwlName(productName, "Mon");
            } else if (DaysOfWeek.Wednesday.name().equals(buildDrawDate)) {
                productName = shortenMwlName(productName, "Wed");
            }
            return concatProductDisplayNameAndJackpot(productName, jackpot);
        }
    }

    private String shortenMwlName(String productName, String shortName) {
        // replaceAll takes a regex, but neither pattern holds a special character, so both
        // spellings match literally.
        return productName.replaceAll("Mon & Wed", shortName).replaceAll("Mon&Wed", shortName);
    }

    private String buildProductDisplayNameFrom(Product product, String drawProductNameJackpotForCart) {
        return product != null && product.longProductName != null ?
                product.longProductName
                : drawProductNameJackpotForCart;
    }

    private String concatProductDisplayNameAndJackpot(String productName, String jackpot) {

        final SimpleStringBuilder builder = new SimpleStringBuilder(" ");
        builder.append(productName)
                .append("-")
                .append(jackpot);
        String drawProductNameJackpotForCartPerDraw = builder.toString();
        return drawProductNameJackpotForCartPerDraw;
    }

    /**
     * Products matched by isLuckyFamilyMember or isSetForLife get no subtitle. Others get "Draw",
     * the number and "-", then the jackpot and another "-" only when the jackpot is non-empty,
     * then the date.
     */
    public String buildDrawSubTitle() {
        if (getProduct().isLuckyFamilyMember() || getProduct().isSetForLife()) {
            return null;
        } else {
            SimpleStringBuilder builder = new SimpleStringBuilder(" ");
            builder.append("Draw").append(String.valueOf(draw.drawNumber)).append("-");
            final String jackpotString = buildJackpotForSubTitle();
            if (JavaUtil.isValidStr(jackpotString)) {
                builder.append(jackpotString).append("-");
            }
            final String dayofWeek = DateTimeUtil.getDayofWeekDayMonthYearWithMonthCapital(draw.drawDate);
            return builder.append(dayofWeek).toString();
        }
    }

    /**
     * announceSoonStrategy is the text returned when no amount applies. Mon & Wed ignores amounts:
     * with the flag set it uses the draw-type label, and without it "Up to $4M".
     */
    String buildJackpot(String announceSoonStrategy, boolean isCommaSeparatorFormat) {
        if (getProduct().isMonWedLotto()) {
            if (isCommaSeparatorFormat) {
                return buildJackpotForMwlSlrEnabled(announceSoonStrategy);
            } else {
                return UP_TO_4_M;
            }
        } else if (getProduct().isIxdarenLotto() && getDrawType().isMillionYeah()) {
            return announceSoonStrategy;
        } else {
            final Double div1Amount = getDiv1Amount();
            // The amount must exceed 1, not just 0: 1.0 falls back to announceSoonStrategy, while
            // 250000 is formatted with no decimals.
            return div1Amount.doubleValue() > 1 ? CurrencyUtil.formatCurrencySmart(div1Amount, 0, 0, 0, 0) : announceSoonStrategy;
        }
    }

    /**
     * Both double-division types are checked before any Cashcade type, so a draw matching both
     * gets the double-win label.
     */
    private String buildJackpotForMwlSlrEnabled(String announceSoonStrategy) {
        if (getDrawType().isDoubleDiv() || getDrawType().isDoubleDivPlus1()) {
            return DOUBLE_WIN_STR;
        } else if (getDrawType().isAnyCashCade()) {
            return CASHCADE_STR;
        } else {
            return announceSoonStrategy;
        }
    }

    public String buildJackpotForCart(boolean isCommaSeparatorFormat) {
        return buildJackpot("", isCommaSeparatorFormat);
    }

    /**
     * SetForLife short-circuits to "Starting". Otherwise non-empty special-event text wins. The
     * fallback calls buildJackpot with the flag off, so Mon & Wed shows "Up to $4M", and a
     * non-empty product disclaimer appends "*".
     */
    public String buildJackpotForConfirmation(boolean isSetForLifeFrom744, boolean isUppercased) {
        if (getProduct().isSetForLife()) {
            return "Starting";
        }
        SpecialEventDataModel specialEventDataModel = buildSpecialEventDataModel(isSetForLifeFrom744, isUppercased);

        if (JavaUtil.isEmptyStr(specialEventDataModel.toString())) {
            String fallbackStrategy = "Jackpot announced soon";
            String jackpot = buildJackpot(fallbackStrategy, false);
            if (this.needsDisclaimer()) {
                jackpot = jackpot.concat("*");
            }
            return jackpot;
        } else {
            return specialEventDataModel.toString();
        }
    }

    /**
     * Position 0 is the current draw; any other position is a future draw and only looks at
     * special text, Jackpot draws or Million-YEAH.
     */
    public String buildJackpotForDrawSelect(boolean isSetForLifeFrom744, int position, boolean isUppercased) {
        boolean is744 = getProduct().isSetForLife744();
        boolean isSlr = getProduct().isSetForLife();

        // no jackpot is displayed for 744 and slr
        if (is744 || isSlr) {
            return null;
        } else {
            if (position == 0) { //Current Draw
                if (getProduct().isMonWedLotto()) {
                    return buildJackpotForPlayListCurrentDraw();
                }
                return buildJackpotForDrawSelectFirstCell(isSetForLifeFrom744, isUppercased);
            } else { // Future Draw
                if (getProduct().isMonWedLotto()) {
                    return buildJackpotForPlayListFutureDraw();
                } else if (getProduct().isIxdarenLotto()) {
                    if (isJackpotDrawType()) {
                        return buildJackpotForPlayList(isSetForLifeFrom744, isUppercased);
                    } else if (getDrawType().isMillionYeah()) {
                        return MILLION_YEAH_ASTERISK;
                    }
                }
                // Reached by products other than Mon & Wed and Ixdaren Lotto, and by Ixdaren Lotto
                // draws that are neither Jackpot nor Million-YEAH.
                final String specialTextForFutureJackpot = LottoHelper.buildSpecialTextForDrawListFrom(draw, isUppercased);
                if (JavaUtil.isValidStr(specialTextForFutureJackpot)) {
                    return specialTextForFutureJackpot;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Checked in order: the Million-YEAH label, then special-event text, then null when div 1 is
     * flagged unknown, then the play-list amount. isSlrEnabled receives the caller's 744 flag.
     */
    private String buildJackpotForDrawSelectFirstCell(boolean isSlrEnabled, boolean isUppercased) {
        final boolean ixdarenLottoMillionYeah = getProduct().isIxdarenLotto()
                && getDrawType().isMillionYeah();
        if (ixdarenLottoMillionYeah) {
            return MILLION_YEAH_ASTERISK;
        } else {
            final String defaultSpecialTextFirstCell = LottoHelper.buildSpecialTextForDrawListFrom(draw, isUppercased);
            if (JavaUtil.isValidStr(defaultSpecialTextFirstCell)) {
                return defaultSpecialTextFirstCell;
            } else if (isDiv1Unknown()) {
                return null;
            } else {
                return buildJackpotForPlayList(isSlrEnabled, isUppercased);
            }
        }
    }

    /**
     * With no amount, base-week Ixdaren Lotto shows "Announced Soon" when isSlrEnabled is set, and
     * "$4 Million*" otherwise. Every other product gets null.
     */
    public String buildJackpotForPlayList(boolean isSlrEnabled, boolean isUppercased) {
        if (getProduct().isMonWedLotto()) {
            return buildJackpotForPlayListCurrentDraw();
        }

        // The guard uses getDiv1Amount, so an override decides whether an amount exists, while the
        // text is formatted from draw.div1Amount. isUppercased picks the smart formatter over the
        // plain one.
        if (getDiv1Amount() > 0) {
            String formattedJackpot;
            if (isUppercased) {
                formattedJackpot = CurrencyUtil.formatCurrencySmart(draw.div1Amount, 0, 0, 0, 0);
            } else {
                formattedJackpot = CurrencyUtil.formatCurrency(draw.div1Amount, 0, 0);
            }

            if (needsDisclaimer()) {
                return formattedJackpot + "*";
            }

            return formattedJackpot;
        } else {
            final boolean productIsIxdarenLotto = getProduct().isIxdarenLotto();
            if (productIsIxdarenLotto && getDrawType().isBaseWeek()) {
                return isSlrEnabled ? ANNOUNCED_SOON : DOLLAR_4_MILLION_ASTERISK;
            } else {
                return null;
            }
        }
    }

    /**
     * Unlike buildJackpotForPlayList, this never returns null. With no amount it gives "Announced
     * Soon", except for base-week Ixdaren Lotto without the 744 flag.
     */
    public String buildJackpotForProductGrid(boolean isSetForLifeFrom744) {
        // With the flag, Mon & Wed checks Cashcade types first, then double division, then falls
        // back to "$1 Million"; without the flag it always shows "Up to $4 Million*".
        if (getProduct().isMonWedLotto()) {
            if (isSetForLifeFrom744) {
                final boolean cashcadeDrawType = getDrawType().isAnyCashCade();
                if (cashcadeDrawType) {
                    return CASHCADE_SYMBOL;
                } else if (getDrawType().isAnyDoubleDiv()) {
                    return DOUBLE_WIN_SYMBOL;
                } else {
                    return DOLLAR_1_MILLION;
                }
            }
            return UP_TO_4_MILLION_ASTERISK;
        } else if (getProduct().isIxdarenLotto() && getDrawType().isMillionYeah()) {
            return MILLION_YEAH_ASTERISK;
        }

        final Double div1Amount = getDiv1Amount();
        // Any positive amount is formatted here, unlike buildJackpot, which needs more than 1; for
        // example, 0.5 on a product other than Ixdaren Lotto is printed rather than replaced.
        if (div1Amount > 0) {
            final String formattedJackpot = CurrencyUtil.formatCurrencySmart(div1Amount, 0, 0, 0,0);
            if (needsDisclaimer()) {
                return formattedJackpot + "*";
            } else {
                return formattedJackpot;
            }
        } else if (getProduct().isIxdarenLotto() && getDrawType().isBaseWeek()) {
            return isSetForLifeFrom744 ? ANNOUNCED_SOON : DOLLAR_4_MILLION_ASTERISK;
        } else {
            return ANNOUNCED_SOON;
        }
    }

    /**
     * Million-YEAH returns "" so that buildDrawSubTitle leaves out the jackpot and its dash; other
     * products need an amount above 1, so 1.0 also gives "".
     */
    public String buildJackpotForSubTitle() {
        final Double div1Amount = getDiv1Amount();
        if (getProduct().isMonWedLotto()) {
            return UP_TO_4_MILLION_ASTERISK;
        } else if (getProduct().isIxdarenLotto() && getDrawType().isMillionYeah()) {
            return "";
        } else {
            boolean isJackpotValid = div1Amount != null && !(div1Amount.doubleValue() <= 1);
            return isJackpotValid ? CurrencyUtil.formatCurrency(div1Amount, 0, 0) : "";
        }
    }

    /**
     * Mon & Wed future draws show a symbol label for Cashcade or double-division types and null
     * for plain draws. Every other product gets a fixed placeholder string.
     */
    public String buildJackpotForPlayListFutureDraw() {

        if (getProduct().isMonWedLotto()) {

            boolean isDrawCashcade = getDrawType().isAnyCashCade();
            if (isDrawCashcade) {
                return CASHCADE_CELEBRATIONS_SYMBOL;
            } else if (getDrawType().isAnyDoubleDiv()) {
                return DOUBLE_WIN_SYMBOL;
            } else {
                return null;
            }
        }

        return "Product currently not supported here !!!";
    }

    /**
     * Differs from the future-draw variant only for plain Mon & Wed draws, which show "$1M for up
     * to 4 winners*" instead of null.
     */
    public String buildJackpotForPlayListCurrentDraw() {
        if (getProduct().isMonWedLotto()) {
            boolean isDrawCashcade = getDrawType().isAnyCashCade();
            if (isDrawCashcade) {
                return CASHCADE_CELEBRATIONS_SYMBOL;
            } else if (getDrawType().isAnyDoubleDiv()) {
                return DOUBLE_WIN_SYMBOL;
            } else {
                return DOLLAR_1_M + " " + UP_TO_4_WINNERS_ASTERISK;
            }
        }

        return "Product currently not supported here !!!";
    }

    /**
     * Builds a fresh model on each call, with this wrapper as the builder's source.
     */
    public SpecialEventDataModel buildSpecialEventDataModel(boolean isSetForLifeFrom744, boolean isUppercased) {
        return new SpecialEventDataBuilder(this).build(isSetForLifeFrom744, isUppercased);
    }

    /**
     * Both compare the resolved amount, so a negative amount on a product other than Ixdaren Lotto
     * counts as neither known nor unknown.
     */
    public boolean existsKnownJackpot() {
        return getDiv1Amount() > 0;
    }

    public boolean existsUnknownJackpot() {
        return 0 == getDiv1Amount();
    }

    /**
     * For products other than Ixdaren Lotto, only a null or flagged-unknown amount reads as 0. Any
     * other value, including 1 or less, passes through.
     */
    public Double getDiv1Amount() {
        if (getProduct().isIxdarenLotto()) {
            return getDiv1AmountForIxdarenLotto();
        }
        // Examples: 3.5 with the unknown flag clear gives 3.5, while a null amount or a set flag
        // gives 0.0.
        return draw.div1Amount != null && !draw.isDiv1Unknown ? draw.div1Amount : 0;
    }

    /**
     * Surprise-game draws keep the raw amount even when it is 1 or less, or flagged unknown, and
     * read as 0 when it is null. Other draws read as 0 in all those cases.
     */
    private Double getDiv1AmountForIxdarenLotto() {
        // Examples: an amount of 0.5 on a non-surprise draw gives 0 and on a surprise draw gives
        // 0.5; a surprise draw flagged unknown with 2,000,000 keeps 2,000,000.
        if (isInvalidDiv1Amount() && isNotSurpriseGame()) {
            return 0d;
        } else {
            return draw.div1Amount != null ? draw.div1Amount : 0d;
        }
    }

    /**
     * Raw amount with only null mapped to 0; it ignores the unknown flag, product rules and
     * subclass overrides, and a null draw also gives 0.
     */
    public Double getDiv1AmountOriginal() {
        return draw != null && draw.div1Amount != null ? draw.div1Amount : 0;
    }

    /**
     * Resolved again from the raw string on each call; nothing is cached.
     */
    public LottoProductProvider.DrawType getDrawType() {
        return LottoProductProvider.DrawType.valueOfWithFailSafe(draw.drawType);
    }

    public LottoProductProvider.ProductType getProduct() {
        return LottoProductProvider.ProductType.valueOfWithFailSafe(draw.productId);
    }

    /**
     * Unlike most members, this tolerates a null draw and then reports false.
     */
    public boolean isDiv1Unknown() {
        return draw != null ? draw.isDiv1Unknown : false;
    }

    private boolean isInvalidDiv1Amount() {
        return draw.div1Amount == null
                || draw.div1Amount <= 1
                || draw.isDiv1Unknown;
    }

    /**
     * Compares the raw string to the constant's name directly instead of going through
     * getDrawType.
     */
    public boolean isJackpotDrawType() {
        return LottoProductProvider.DrawType.Jackpot.name().equals(draw.drawType);
    }

    private boolean isNotSurpriseGame() {
        return !draw.surpriseGame;
    }

    /**
     * True when the product's disclaimer text is non-empty; this drives every "*" suffix on
     * amounts.
     */
    public boolean needsDisclaimer() {
        boolean noDisclaimer = JavaUtil.isEmptyStr(LottoProductProvider.getLottoProduct(draw.productId).getProductDisclaimer());
        return !noDisclaimer;
    }

    /**
     * Mon & Wed highlights only Cashcade or double-division draws, and Ixdaren Lotto highlights
     * Million-YEAH and Jackpot types. Every other case highlights when the draw-list special text,
     * built without the uppercase flag, is non-empty.
     */
    public boolean shouldHighlightForDrawSelect() {
        if (getProduct().isMonWedLotto()) {
            if (getDrawType().isAnyCashCade()) {
                return true;
            } else {
                if (getDrawType().isAnyDoubleDiv()) {
                    return true;
                }
            }
            return false;
        } else if (getProduct().isIxdarenLotto() && (getDrawType().isMillionYeah() || isJackpotDrawType())) {
            return true;
        }

        final String defaultSpecialEventText = LottoHelper.buildSpecialTextForDrawListFrom(draw);
        return JavaUtil.isValidStr(defaultSpecialEventText);
    }
}
