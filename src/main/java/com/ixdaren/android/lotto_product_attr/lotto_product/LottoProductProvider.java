/*
 * Holds the app's lotto enumerations and a static product registry. ProductType turns product id
 * strings into constants and, through two static maps filled once when the class loads, into one
 * shared LottoProduct per type. JurisdictionType leads to a CompanyType, then to its theme factory
 * and per-product themes. TicketLabelType and TicketStatusType turn ticket summaries or draw
 * states into label, colour and background resources. DrawType parses draw type strings and builds
 * per-product promotional text and disclaimers. Many lookups fall back to NONE, Undefined, Unknown
 * or None on unknown input instead of throwing.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import com.ixdaren.android.fragment.account_hub.history.ticket.detail.DrawStatusExtended;
import com.ixdaren.android.lotto_product_attr.lotto_product.keno_product.KenoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto2_product.LuckyLotto2Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto5_product.LuckyLotto5Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product.LuckyLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.monwedlotto_product.MonWedLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.none_product.NoneProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product.OzLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.pools_product.ThePoolsLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product.PowerballLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product.IxdarenLottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLife744Product;
import com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product.SetForLifeProduct;
import com.ixdaren.android.lotto_product_attr.lotto_theme.CompanyThemeFactory;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoTheme;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.DrawStatus;
import com.ixdaren.api.model.LotteriesCompany;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.model.TicketSummary;
import com.ixdaren.api.model.TicketSummaryStatusType;
import com.ixdaren.api.model.TicketSummaryTicketType;
import com.ixdaren.api.model.TicketWinningNumbers;
import com.syretra.android.R;

import java.math.BigDecimal;
import java.util.HashMap;

public class LottoProductProvider {
    /**
     * String ids kept apart from ProductType. No method here maps between the two, and none of
     * these ids equals any ProductType.productId.
     */
    public enum PseudoProductType {
        PLACEHOLDER("Placeholder"),
        SCAN("scan"),
        SYNDIMATE("SyndiMate"),
        RESPONSIBILITYBANNER("ResponsibilityBanner")
        ;
        public String id;
        PseudoProductType(String id) {
            this.id = id;
        }
    }

    /**
     * productId is the exact string used as the key of productOrdinalHash and compared by is().
     * The constant name is what valueOfWithFailSafe matches. Only TATTSLOTTO and the three
     * LuckyLotteries types have a productId that differs from the constant name when case is
     * ignored. Declaration order also matters: getProductTypeAtOrdinal, getProductTypeFromOrdinal
     * and createSpecialProductTypeAtPosition all use ordinals and the constant count, so
     * reordering or adding constants changes their results.
     */
    public enum ProductType {
        NONE("None"),
        TATTSLOTTO("IxdarenLotto"),
        OZLOTTO("OzLotto"),
        POWERBALL("Powerball"),
        POWERHIT("PowerHit"),
        MONWEDLOTTO("MonWedLotto"),
        SETFORLIFE("SetForLife"),
        SETFORLIFE744("SetForLife744"),
        SUPER66("Super66"),
        POOLS("Pools"),
        LUCKYLOTTO2("LuckyLotteries2"),
        LUCKYLOTTO5("LuckyLotteries5"),
        LUCKYLOTTO("LuckyLotteries"),
        LOTTOSTRIKE("LottoStrike"),
        MULTIPRODUCTSYNDICATE("MultiProductSyndicate"),
        KENO("Keno");

        public String productId;
        ProductType(String value) {
            productId = value;
        }

        /**
         * Matches on the constant name, case-insensitively, and on TATTSLOTTO's productId: "IxdarenLotto"
         * becomes TATTSLOTTO and "powerhit" becomes POWERHIT. Null or an unknown name gives NONE instead
         * of throwing.
         */
        public static ProductType valueOfWithFailSafe(String val) {
            if (val == null) {
                return NONE;
            }
            try {
                // The prefix rewrite lets the LuckyLotteries ids reach the constant names:
                // "LuckyLotteries5" becomes "LUCKYLOTTO5" and then LUCKYLOTTO5. The prefix test is
                // case-sensitive, so "luckylotteries5" skips it, is upper-cased to
                // "LUCKYLOTTERIES5" and falls back to NONE.
                if(val.startsWith("LuckyLotteries")) val = val.replaceFirst("LuckyLotteries", "LUCKYLOTTO");
                if(val.equalsIgnoreCase(TATTSLOTTO.productId)) return TATTSLOTTO;
                // val is known to be non-null here, so Enum.valueOf can only fail with the
                // IllegalArgumentException caught below.
                return ProductType.valueOf(val.toUpperCase());
            } catch (IllegalArgumentException e) {
                return NONE;
            }
        }

        public boolean isPowerball() {
            return POWERBALL.equals(this);
        }

        public boolean isPowerHit() {
            return POWERHIT.equals(this);
        }

        public boolean isPowerballFamilyMember() {
            return POWERBALL.equals(this) || POWERHIT.equals(this);
        }

        public boolean isLuckyLotteries() {
            return LUCKYLOTTO.equals(this);
        }

        public boolean isLuckyLotteries2() {
            return LUCKYLOTTO2.equals(this);
        }

        public boolean isPools() {
            return POOLS.equals(this);
        }

        public boolean isLuckyLotteries5() {
            return LUCKYLOTTO5.equals(this);
        }

        public boolean isKeno() {
            return KENO.equals(this);
        }

        public boolean isSetForLife() {
            // Covers both SetForLife types. isOldSetForLife is true only for the original one,
            // which is the type sanitiseProductId rewrites.
            return SETFORLIFE.equals(this) || SETFORLIFE744.equals(this);
        }

        public boolean isOldSetForLife() {
            return SETFORLIFE.equals(this);
        }

        public boolean isSetForLife744() {
            return SETFORLIFE744.equals(this);
        }

        public boolean isMonWedLotto() {
            return MONWEDLOTTO.equals(this);
        }

        /**
         * The comparison is exact and case-sensitive. For TATTSLOTTO, "ixdarenlotto" and the
         * constant name "TATTSLOTTO" both give false, and a null id gives false.
         */
        public boolean is(String id) {
            return (id != null && productId.equals(id)) ;
        }

        /**
         * Scans every constant with is(), so only exact productIds pass. That includes "None", and
         * "PowerHit" even though getProductType returns null for it. Input rejected by
         * JavaUtil.isValidStr skips the loop and gives false.
         */
        public static boolean isValidId(String productId) {
            boolean tokenMatchFound = false;
            if(JavaUtil.isValidStr(productId)) {
                for(ProductType token : ProductType.values()) {
                    tokenMatchFound = token.is(productId);
                    if(tokenMatchFound) break;
                }
            }
            return tokenMatchFound;
        }

        /**
         * Only the 2 and 5 ids pass. The plain "LuckyLotteries" id gives false here, although
         * isLuckyFamilyMember counts LUCKYLOTTO.
         */
        public static boolean isLuckyLotteryId(String productId) {
            return LUCKYLOTTO2.is(productId) || LUCKYLOTTO5.is(productId);
        }

        /**
         * Compares this constant's productId with OZLOTTO's, so the result is true only for
         * OZLOTTO itself.
         */
        public boolean isOzLotto() {
            return OZLOTTO.is(productId);
        }

        /**
         * Wider than isCurrentSupportedProduct, because it also accepts SUPER66, LOTTOSTRIKE and
         * KENO. NONE, POWERHIT, LUCKYLOTTO and MULTIPRODUCTSYNDICATE are rejected by both methods.
         * A null productType throws NullPointerException at the switch.
         */
        public static boolean isValidType(ProductType productType) {
            switch (productType) {
                case TATTSLOTTO:
                case OZLOTTO:
                case POWERBALL:
                case MONWEDLOTTO:
                case SETFORLIFE:
                case SETFORLIFE744:
                case SUPER66:
                case POOLS:
                case LUCKYLOTTO2:
                case LUCKYLOTTO5:
                case LOTTOSTRIKE:
                case KENO:
                    return true;
                default:
                    return false;
            }
        }

        public static boolean isInvalidType(ProductType productType) {
            return (!isValidType(productType));
        }

        /**
         * Nine types return true. SUPER66 and KENO share the default branch and return false, like
         * every unlisted type. A null argument throws NullPointerException at the switch.
         */
        public static boolean isCurrentSupportedProduct(ProductType productType) {
            switch (productType) {
                case TATTSLOTTO:
                case OZLOTTO:
                case POWERBALL:
                case MONWEDLOTTO:
                case SETFORLIFE:
                case SETFORLIFE744:
                case LUCKYLOTTO2:
                case LUCKYLOTTO5:
                case POOLS:
                    return true;

                case SUPER66:
                case KENO:
                default:
                    return false;
            }
        }

        public static boolean isUnsupportedProduct(ProductType productType) {
            return (!isCurrentSupportedProduct(productType));
        }

        /**
         * Resolves through the string registry, not lottoProducts directly. POWERHIT and
         * MULTIPRODUCTSYNDICATE have no productOrdinalHash entry, so they become a null type and
         * then the NONE product. SUPER66 and LOTTOSTRIKE are keyed there but have no product
         * registered, so they also get the NONE product.
         */
        public LottoProduct getLottoProduct() {
            return LottoProductProvider.getLottoProduct(productId);
        }

        /**
         * Covers only the numbered variants 2 and 5, while isLuckyFamilyMember also includes plain
         * LUCKYLOTTO.
         */
        public boolean isLuckyLotteriesProduct() {
            return isLuckyLotteries5() || isLuckyLotteries2();
        }

        public boolean isLuckyFamilyMember() {
            return isLuckyLotteries() || isLuckyLotteries5() ||isLuckyLotteries2();
        }

        /**
         * Parses product.id with valueOfWithFailSafe, so a null or unknown id gives NONE. A null
         * product throws NullPointerException.
         */
        public static ProductType checkValueOf(Product product) {
            return valueOfWithFailSafe(product.id);
        }

        public boolean isIxdarenLotto() {
            return TATTSLOTTO.equals(this);
        }
    }

    /**
     * Ties each jurisdiction abbreviation to the company that runs its lotteries: ACT and NSW
     * share one company, and TAS and VIC share another. The getters below chain company, then
     * CompanyType, then the theme factory, then a per-product theme or CompanyProduct.
     */
    public enum JurisdictionType {
        AustraliaACT("ACT", LotteriesCompany.NSWLotteries),
        AustraliaNSW("NSW", LotteriesCompany.NSWLotteries),
        AustraliaNT("NT", LotteriesCompany.NTLotteries),
        AustraliaQLD("QLD", LotteriesCompany.GoldenCasket),
        AustraliaSA("SA", LotteriesCompany.SALotteries),
        AustraliaTAS("TAS", LotteriesCompany.Tattersalls),
        AustraliaVIC("VIC", LotteriesCompany.Tattersalls),
        None("none", LotteriesCompany.None);

        public final LotteriesCompany company;
        public final String abbr;

        JurisdictionType(String _abbr, LotteriesCompany _company) {
            this.company = _company;
            this.abbr = _abbr;
        }

        /**
         * Matches the constant name exactly, as in "AustraliaQLD". The abbreviation "QLD" and the
         * lower-case "australiaqld" both give None. Only IllegalArgumentException is caught, and
         * Enum.valueOf throws NullPointerException for null, so type must be non-null.
         */
        public static JurisdictionType valueOfWithFailSafe(String type) {
            try {
                return JurisdictionType.valueOf(type);
            } catch (IllegalArgumentException e) {
                return None;
            }
        }

        /**
         * Bridges the two enums by name. The company's name() is upper-cased and matched against
         * CompanyType constant names, so GoldenCasket resolves to GOLDENCASKET. A name with no
         * matching constant gives NONE.
         */
        public CompanyType getCompanyType() {
            return CompanyType.checkValueOf(company.name());
        }


        /**
         * Each call re-resolves the company type and asks LottoThemeProvider for the factory
         * again; nothing is cached in this enum.
         */
        public CompanyThemeFactory getCompanyTheme() {
            return getCompanyType().getCompanyTheme();
        }


        public LottoTheme getProductTheme(final String productId) {
            return getCompanyTheme().getProductThemeColor(productId);
        }

        public CompanyProduct getCompanyProduct(String id) {
            return getCompanyType().getCompanyProduct(id);
        }
    }

    /**
     * id is the mixed-case name handed to LottoThemeProvider. NONE, TATTERSALLS and NTLOTTERIES
     * share the logo_ixdaren drawable.
     */
    public enum CompanyType {
        NONE("None", R.drawable.logo_ixdaren),
        TATTERSALLS("Tattersalls", R.drawable.logo_ixdaren),
        GOLDENCASKET("GoldenCasket", R.drawable.logo_gc),
        NSWLOTTERIES("NSWLotteries", R.drawable.logo_nsw),
        NTLOTTERIES("NTLotteries", R.drawable.logo_ixdaren),
        SALOTTERIES("SALotteries", R.drawable.logo_sal);

        public String id;
        public int  logoImageResId;

        CompanyType(String id, int logoResId) {
            this.id = id;
            this.logoImageResId = logoResId;
        }

        /**
         * Exact, case-sensitive comparison with id; a null id gives false.
         */
        public boolean is(String id) {
            return (id != null) && (this.id.equals(id));
        }

        /**
         * Upper-cases the input and matches constant names, not id. "SALotteries", "salotteries"
         * and "SALOTTERIES" therefore all give SALOTTERIES, while null or an unknown name gives
         * NONE.
         */
        public static CompanyType checkValueOf(String id) {
            if (id == null) {
                return NONE;
            }
            try {
                return CompanyType.valueOf(id.toUpperCase());
            } catch (IllegalArgumentException e) {
                return NONE;
            }
        }

        public boolean isSa() {
            return SALOTTERIES.equals(this);
        }

        /**
         * Builds a fresh CompanyProduct on every call, so two calls with the same id give distinct
         * objects.
         */
        public CompanyProduct getCompanyProduct(String id) {
            return  new CompanyProduct (this, id);
        }

        /**
         * The theme lookup is keyed by the mixed-case id, for example "GoldenCasket", not by the
         * constant name.
         */
        public CompanyThemeFactory getCompanyTheme() {
            return LottoThemeProvider.getCompanyThemeFactory (this.id);
        }
    }

    /**
     * Pairs a title string resource with an icon drawable. BonusTicket and FreeTicket share
     * ico_bonus. NormalTicket carries zero for both, a value Android never assigns to a resource.
     */
    public enum TicketLabelType {
        BonusTicket(R.string.bonus_ticket_title, R.drawable.ico_bonus),
        FreeTicket(R.string.free_ticket_title, R.drawable.ico_bonus),
        ExchangeTicket(R.string.exchange_ticket_title, R.drawable.ico_exchng),
        SubscriptionPurchase(R.string.subscription_purchase_title, R.drawable.ico_subs),
        NormalTicket(0,0);

        public final int iconResId;
        public final int strResId;

        TicketLabelType(int strResId, int iconResId) {
            this.strResId = strResId;
            this.iconResId = iconResId;
        }


        /**
         * Overloads the enum's built-in valueOf(String) with a ticket-type parameter. Three
         * same-named types map across, and every other value becomes NormalTicket, so this mapping
         * never yields SubscriptionPurchase. A null ticketType throws NullPointerException at the
         * switch.
         */
        public static TicketLabelType valueOf(TicketSummaryTicketType ticketType) {
            switch (ticketType) {
                case BonusTicket:
                    return BonusTicket;
                case FreeTicket:
                    return FreeTicket;
                case ExchangeTicket:
                    return ExchangeTicket;
                default:
                    return NormalTicket;
            }
        }
    }

    /**
     * Carries display text plus styling resources. The three-argument constants take their name as
     * display text, so Win shows "Win". NoWin shows "No Win". Unknown shows an empty string with
     * zero resource ids and no bold.
     */
    public enum TicketStatusType {
        Win(R.color.WHITE, true, R.drawable.status_text_lime_bg),
        NoWin("No Win",R.color.BLACK, false, R.drawable.status_text_gray_bg),
        Open(R.color.BLACK, false, R.drawable.status_text_white_bg) ,
        Pending(R.color.BLACK, false, R.drawable.status_text_gray_bg),
        Cancelled(R.color.WHITE, true, R.drawable.status_text_black_bg),
        Unknown("");

        public final String displayValue;
        public final int textColorResId;
        public final boolean isBold;
        public final int bgResId;

        TicketStatusType(String displayValue, int textColorResId, boolean isBold, int bgResId) {
            this.displayValue = displayValue;
            this.textColorResId = textColorResId;
            this.isBold = isBold;
            this.bgResId = bgResId;
        }

        TicketStatusType(String displayValue) {
            this.displayValue = displayValue;
            textColorResId = 0;
            isBold = false;
            bgResId = 0;
        }

        TicketStatusType(int textColorResId, boolean isBold, int bgResId) {
            // name() is usable inside the constructor because Enum's own constructor has already
            // stored the constant name.
            this.displayValue = name();
            this.textColorResId = textColorResId;
            this.isBold = isBold;
            this.bgResId = bgResId;

        }
        /**
         * The prize test runs first, so any positive prize or prizeFT yields Win whatever the
         * status, even Cancelled. For example, Cancelled with a prizeFT of 1 gives Win. Statuses
         * without a case below, and UnpaidPrize or AllPay tickets that fail the zero test, stay
         * Unknown.
         */
        private static TicketStatusType valueFrom(TicketSummaryStatusType type,  BigDecimal ticketPrize, Integer prizeFT) {
            if (JavaUtil.greaterThanZero(ticketPrize) ||
                    (prizeFT != null && prizeFT > 0)) {
                return Win;
            }
            TicketStatusType statusType = Unknown;
            switch (type) {
                case Cancelled:
                    statusType = Cancelled;
                    break;
                case Open:
                    statusType = Open;
                    break;
                case Pending:
                case OpenPay:
                    statusType = Pending;
                    break;
                case UnpaidPrize:
                case AllPay: {
                    // NoWin needs the prize to equal zero and prizeFT to be exactly 0. For
                    // example, AllPay with prize 0 and prizeFT 0 gives NoWin, while UnpaidPrize
                    // with a null prizeFT stays Unknown.
                    if (JavaUtil.equalsTo(ticketPrize, BigDecimal.ZERO) &&
                            prizeFT != null &&
                            prizeFT == 0) {
                        statusType = NoWin;
                    }
                } break;
                default:
                    break;
            }
            return statusType;
        }
        public static TicketStatusType valueFrom(TicketSummary summary) {
            // Short-circuits before the prize is looked at. A summary with a positive prize but a
            // null prizeFT is therefore Unknown, not Win. A null summary throws
            // NullPointerException.
            if (summary.tktStatus == null || summary.prizeFT == null) {
                return Unknown;
            }
            return valueFrom(summary.tktStatus, summary.prize,summary.prizeFT);
        }

        /**
         * Draw-based variant, where prizeFT is a primitive int and so cannot be null. As in the
         * ticket variant, a positive prize or prizeFT wins before the draw state is consulted.
         */
        public static TicketStatusType valueFrom(DrawStatus drawEndStatus, BigDecimal ticketPrize, int prizeFT) {
            if (JavaUtil.greaterThanZero(ticketPrize) ||
                    prizeFT > 0) {
                return Win;
            }
            DrawStatusExtended status = DrawStatusExtended.buildInstanceFrom(drawEndStatus);
            if (status == null) {
                return Unknown;
            }
            // Ranks come from DrawStatusExtended, and a null instance has already returned
            // Unknown. Rank 2 or below gives Open, ranks 3 to 16 give Pending, and 17 or more
            // falls through to the zero-prize test. For example, rank 17 with prize zero and
            // prizeFT 0 gives NoWin, while rank 17 with prizeFT -1 gives Unknown.
            if (status.intValue <= 2) {
                return Open;
            }
            if (status.intValue < 17) {
                return Pending;
            }

            if (JavaUtil.equalsToZero(ticketPrize) &&
                    prizeFT == 0) {
                return NoWin;
            }
            return Unknown;
        }
        /**
         * Reads only drawStatus from winningNumbers; a null winningNumbers throws
         * NullPointerException.
         */
        public static TicketStatusType valueFrom(TicketWinningNumbers winningNumbers,  BigDecimal ticketPrize, int prizeFT) {
            return valueFrom(winningNumbers.drawStatus, ticketPrize,prizeFT);
        }
    }

    /**
     * Every id equals its constant name, so checkDrawType and valueOfWithFailSafe agree on any
     * input that JavaUtil.isValidStr accepts. Both are case-sensitive: "jackpot" gives Undefined.
     */
    public enum DrawType {
        Undefined("Undefined"),
        BaseWeek("BaseWeek"),
        Jackpot("Jackpot"),
        Superdraw("Superdraw"),
        Megadraw("Megadraw"),
        DoubleDivs ("DoubleDivs"),//Pools,IxdarenLotto and MonWedLotto
        TripleDivs("TripleDivs"),//Pools,IxdarenLotto and MonWedLotto
        FourTimesDivs("FourTimesDivs"),//Pools,IxdarenLotto and MonWedLotto
        DoubleDivsPlus1("DoubleDivsPlus1"),//Pools,IxdarenLotto and MonWedLotto
        TripleDivsPlus1("TripleDivsPlus1"),//Pools,IxdarenLotto and MonWedLotto
        FourTimesDivsPlus1("FourTimesDivsPlus1"),//Pools,IxdarenLotto and MonWedLotto
        MillionYeah ("MillionYeah"),
        CashCadeAllDivs("CashCadeAllDivs"),
        CashCadeNextDiv("CashCadeNextDiv");

        public final String id;


        DrawType(String value) {
            id = value;
        }

        /**
         * Linear scan comparing each id; input rejected by JavaUtil.isValidStr goes straight to
         * Undefined.
         */
        public static DrawType checkDrawType(String drawType) {
            if (JavaUtil.isValidStr(drawType)) {
                for (DrawType type: DrawType.values()) {
                    if (type.id.equals(drawType)) {
                        return type;
                    }
                }
            }
            return Undefined;
        }
        public static DrawType valueOfWithFailSafe(String val) {
            // The explicit null check is needed because Enum.valueOf throws NullPointerException
            // for null, which the catch below would not handle.
            if (val == null) return Undefined;
            try {
                return valueOf(val);
            } catch (IllegalArgumentException e) {
                return Undefined;
            }
        }
        public boolean isSuperDraw() {return Superdraw == this;}

        public boolean isDoubleDiv() {return DoubleDivs == this;}

        public boolean isDoubleDivPlus1() {
            return DoubleDivsPlus1 == this;
        }

        public boolean isJackpot() {
            return Jackpot == this ;
        }

        public boolean isMegaDraw() {
            return Megadraw == this ;
        }
        public boolean isBaseWeek() {
            return this == BaseWeek;
        }
        public boolean isAnyCashCade() {
            return this == CashCadeAllDivs || this == CashCadeNextDiv;
        }

        public boolean isCashCadeAllDivs() {
            return this == CashCadeAllDivs;
        }
        public boolean isCashCadeNextDiv() {
            return this == CashCadeNextDiv;
        }
        public boolean isAnyDoubleDiv() {
            return DoubleDivs == this || DoubleDivsPlus1 == this;
        }
        public boolean isUndefined() {
            return this == Undefined ;
        }

        public boolean isMillionYeah() {
            return MillionYeah == this;
        }
        /**
         * List variant of isSpecialDrawType: it leaves out MillionYeah. Pools only has the
         * multiplier types, and Superdraw/Megadraw count only for IxdarenLotto and MonWedLotto. A
         * null drawType throws NullPointerException only when productId is one of the named
         * products; for other ids the result is false.
         */
        public static boolean isSpecialListDrawType(DrawType drawType, String productId) {
            if (ProductType.TATTSLOTTO.is(productId)   ||
                    ProductType.MONWEDLOTTO.is(productId) ||
                    ProductType.POOLS.is(productId)) {

                // The switch has no default, so unmatched types carry on to the next block. For
                // example, Pools with Megadraw falls through to false, while MonWedLotto with
                // Megadraw returns true in the second block.
                switch (drawType) {
                    case DoubleDivs:
                    case TripleDivs:
                    case FourTimesDivs:
                    case DoubleDivsPlus1:
                    case TripleDivsPlus1:
                    case FourTimesDivsPlus1:
                        return true;
                }
            }

            if (ProductType.TATTSLOTTO.is(productId) ||
                    ProductType.MONWEDLOTTO.is(productId)) {

                switch (drawType) {
                    case Superdraw:
                    case Megadraw:
                        return true;
                }
            }
            return false;
        }
        /**
         * Same rules as isSpecialListDrawType plus MillionYeah, which counts only for
         * IxdarenLotto. IxdarenLotto with MillionYeah gives true, MonWedLotto with MillionYeah
         * gives false, Jackpot gives false for every product, and OzLotto gives false for every
         * type. A null drawType throws NullPointerException for the three named products.
         */
        public static boolean isSpecialDrawType(DrawType drawType, String productId) {
            if (ProductType.TATTSLOTTO.is(productId)   ||
                    ProductType.MONWEDLOTTO.is(productId) ||
                    ProductType.POOLS.is(productId)) {

                switch (drawType) {
                    case DoubleDivs:
                    case TripleDivs:
                    case FourTimesDivs:
                    case DoubleDivsPlus1:
                    case TripleDivsPlus1:
                    case FourTimesDivsPlus1:
                        return true;
                }
            }

            // MillionYeah is special only for IxdarenLotto.
            if (ProductType.TATTSLOTTO.is(productId)  ) {
                switch (drawType) {
                    case MillionYeah:
                        return true;
                }
            }

            if (ProductType.TATTSLOTTO.is(productId) ||
                    ProductType.MONWEDLOTTO.is(productId)) {

                switch (drawType) {
                    case Superdraw:
                    case Megadraw:
                        return true;
                }
            }
            return false;
        }

        /**
         * Only the six multiplier types get headline text. Superdraw, Megadraw and MillionYeah
         * return null even where isSpecialDrawType is true. Each Plus1 variant shares its base
         * type's headline, so only the disclaimer tells them apart.
         */
        public static String buildSpecialDrawText(DrawType drawType, String productId) {
            if (drawType == null) return null;

            // Pools uses "Prize Money" wording, and every headline ends in "*", which matches the
            // leading "*" of each Pools disclaimer.
            if (ProductType.POOLS.is(productId)) {
                switch (drawType) {
                    case DoubleDivs:
                        return "Double Prize Money*";
                    case TripleDivs:
                        return "Triple Prize Money*";
                    case FourTimesDivs:
                        return "4X Prize Money*";
                    case DoubleDivsPlus1:
                        return "Double Prize Money*";
                    case TripleDivsPlus1:
                        return "Triple Prize Money*";
                    case FourTimesDivsPlus1:
                        return "4X Prize Money*";
                }
            }

            // For IxdarenLotto and MonWedLotto, the double types end in "~" and pair with the
            // disclaimer that starts with "~Double Your Win". Triple and 4X end in "*" and pair
            // with the "*"-led disclaimers.
            if (ProductType.TATTSLOTTO.is(productId) ||
                    ProductType.MONWEDLOTTO.is(productId)) {

                switch (drawType) {
                    case DoubleDivs:
                        return "Double Your Win~";
                    case TripleDivs:
                        return "Triple Your Win*";
                    case FourTimesDivs:
                        return "4X Your Win*";
                    case DoubleDivsPlus1:
                        return "Double Your Win~";
                    case TripleDivsPlus1:
                        return "Triple Your Win*";
                    case FourTimesDivsPlus1:
                        return "4X Your Win*";
                }
            }
            return null;
        }

        /**
         * IxdarenLotto shares the MonWedLotto disclaimers in lists, so MillionYeah gets null here,
         * consistent with isSpecialListDrawType.
         */
        public static String buildDrawListSpecialDisclaimer(DrawType drawType, String productId) {
            if (drawType == null) return null;

            if (ProductType.POOLS.is(productId)) {
               return buildSpecialDrawDisclaimerForProductPools(drawType);
            } else if (ProductType.TATTSLOTTO.is(productId) ||
                    ProductType.MONWEDLOTTO.is(productId)) {
                return buildSpecialDisclaimerForProductMonWedLotto(drawType);
            }
            return null;
        }

        /**
         * Per-draw view: IxdarenLotto uses its own disclaimers, which add MillionYeah.
         */
        public static String buildPerDrawSpecialDisclaimer(DrawType drawType, String productId) {
            if (drawType == null) return null;

            if (ProductType.POOLS.is(productId)) {
                return buildSpecialDrawDisclaimerForProductPools(drawType);
            } else if (ProductType.TATTSLOTTO.is(productId)) {
                return buildSpecialDisclaimerForProductIxdarenLotto(drawType);
            } else if (ProductType.MONWEDLOTTO.is(productId)) {
                return buildSpecialDisclaimerForProductMonWedLotto(drawType);
            }
            return null;
        }

        /**
         * drawType must be non-null, since a null reaching the switch throws NullPointerException;
         * both public callers return null first. DoubleDivs and DoubleDivsPlus1 share one
         * sentence. Superdraw, Megadraw, MillionYeah and any other type reach the null return.
         */
        private static String buildSpecialDisclaimerForProductMonWedLotto(DrawType drawType) {
            switch (drawType) {
                case DoubleDivs:
                case DoubleDivsPlus1:
                    return "~Double Your Win gives you the chance to double your cash in Divisions 2-6.";
                case TripleDivs:
                    return "*Triple Your Win for Divisions 2-6 only.";
                case FourTimesDivs:
                    return "*4X Your Win for Divisions 2-6 only.";
                case TripleDivsPlus1:
                    return "*Triple Your Win for Divisions 1-6 only.";
                case FourTimesDivsPlus1:
                    return "*4X Your Win for Divisions 1-6 only.";
            }
            return null;
        }

        /**
         * Repeats the MonWedLotto builder's five multiplier sentences word for word and adds
         * MillionYeah. A wording change to a shared sentence has to be made in both builders.
         * Superdraw and Megadraw still return null.
         */
        private static String buildSpecialDisclaimerForProductIxdarenLotto(DrawType drawType) {
            switch (drawType) {
                case DoubleDivs:
                case DoubleDivsPlus1:
                    return  "~Double Your Win gives you the chance to double your cash in Divisions 2-6.";
                case TripleDivs:
                    return "*Triple Your Win for Divisions 2-6 only.";
                case FourTimesDivs:
                    return   "*4X Your Win for Divisions 2-6 only.";
                case TripleDivsPlus1:
                    return "*Triple Your Win for Divisions 1-6 only.";
                case FourTimesDivsPlus1:
                    return "*4X Your Win for Divisions 1-6 only.";
                case MillionYeah:
                    return "*Up to 10 winners of $1 Million. If there are 11 or more Division 1 winners they will share $10 Million.";
            }
            return null;
        }

        /**
         * Base multiplier types cover Divisions 2-5 and the Plus1 types cover 1-5, each with its
         * own sentence. Every other type returns null, and drawType must be non-null, as both
         * public callers guarantee.
         */
        private static String buildSpecialDrawDisclaimerForProductPools(DrawType drawType) {
            switch (drawType) {
                case DoubleDivs:
                    return "*Double Prize Money for Divisions 2-5 only.";
                case TripleDivs:
                    return "*Triple Prize Money for Divisions 2-5 only.";
                case FourTimesDivs:
                    return "*4X Prize Money for Divisions 2-5 only.";
                case DoubleDivsPlus1:
                    return "*Double Prize Money for Divisions 1-5 only.";
                case TripleDivsPlus1:
                    return "*Triple Prize Money for Divisions 1-5 only.";
                case FourTimesDivsPlus1:
                    return "*4X Prize Money for Divisions 1-5 only.";
            }
            return null;
        }

        /**
         * True only for BaseWeek and Undefined. Jackpot is therefore not "non-special" here,
         * although isSpecialDrawType returns false for it.
         */
        public boolean isNonSpecialDraw() {
            return (this.isBaseWeek() || this.isUndefined());
        }
    }

    /**
     * Holds one shared LottoProduct per type, created once when the class loads, so each lookup
     * returns the same instance. Twelve of the sixteen types are registered. POWERHIT, SUPER66,
     * LOTTOSTRIKE and MULTIPRODUCTSYNDICATE are absent, and getLottoProduct serves them the NONE
     * product.
     */
    static final HashMap<ProductType, LottoProduct> lottoProducts = new HashMap<>();
    /**
     * Keyed by exact productId, so the lookup is case-sensitive and "ozlotto" finds nothing.
     * Fourteen types are keyed. POWERHIT and MULTIPRODUCTSYNDICATE are not, so their ids map to
     * null.
     */
    static final HashMap<String, ProductType> productOrdinalHash = new HashMap<>();
    static {
        productOrdinalHash.put(ProductType.NONE.productId, ProductType.NONE);
        productOrdinalHash.put(ProductType.TATTSLOTTO.productId, ProductType.TATTSLOTTO);
        productOrdinalHash.put(ProductType.OZLOTTO.productId, ProductType.OZLOTTO);
        productOrdinalHash.put(ProductType.POWERBALL.productId, ProductType.POWERBALL);
        productOrdinalHash.put(ProductType.MONWEDLOTTO.productId, ProductType.MONWEDLOTTO);
        productOrdinalHash.put(ProductType.KENO.productId, ProductType.KENO);
        productOrdinalHash.put(ProductType.SETFORLIFE.productId, ProductType.SETFORLIFE);
        productOrdinalHash.put(ProductType.SETFORLIFE744.productId, ProductType.SETFORLIFE744);
        productOrdinalHash.put(ProductType.SUPER66.productId, ProductType.SUPER66);
        productOrdinalHash.put(ProductType.POOLS.productId, ProductType.POOLS);
        productOrdinalHash.put(ProductType.LUCKYLOTTO2.productId, ProductType.LUCKYLOTTO2);
        productOrdinalHash.put(ProductType.LUCKYLOTTO5.productId, ProductType.LUCKYLOTTO5);
        productOrdinalHash.put(ProductType.LUCKYLOTTO.productId, ProductType.LUCKYLOTTO);
        productOrdinalHash.put(ProductType.LOTTOSTRIKE.productId, ProductType.LOTTOSTRIKE);



        lottoProducts.put(ProductType.NONE,             new NoneProduct());
        lottoProducts.put(ProductType.TATTSLOTTO,       new IxdarenLottoProduct());
        lottoProducts.put(ProductType.OZLOTTO,          new OzLottoProduct());
        lottoProducts.put(ProductType.POWERBALL,        new PowerballLottoProduct());
        lottoProducts.put(ProductType.MONWEDLOTTO,      new MonWedLottoProduct());
        lottoProducts.put(ProductType.SETFORLIFE,       new SetForLifeProduct());
        lottoProducts.put(ProductType.SETFORLIFE744,    new SetForLife744Product());
        lottoProducts.put(ProductType.KENO,             new KenoProduct());
        lottoProducts.put(ProductType.LUCKYLOTTO,       new LuckyLottoProduct());
        lottoProducts.put(ProductType.POOLS,            new ThePoolsLottoProduct());
        lottoProducts.put(ProductType.LUCKYLOTTO2,      new LuckyLotto2Product());
        lottoProducts.put(ProductType.LUCKYLOTTO5,      new LuckyLotto5Product());

    }

    /**
     * Throws NullPointerException for any id that is not keyed, such as null, "PowerHit" or a
     * wrong-case id. For example, "OzLotto" gives OZLOTTO's ordinal, 2.
     */
    public static int getProductTypeAtOrdinal(final String productId) {
        return productOrdinalHash.get(productId).ordinal();
    }

    /**
     * Returns null, not NONE, for ids that are not keyed.
     */
    public static ProductType getProductType (final String productId) {
        return productOrdinalHash.get(productId);
    }

    /**
     * Offsets pos past the last ProductType ordinal. With sixteen constants, pos 0 gives 16 and
     * pos 3 gives 19, so for any pos of 0 or more the result never equals a real product ordinal,
     * and getProductTypeFromOrdinal returns null for it. Adding a constant shifts every such value
     * by one.
     */
    public static int createSpecialProductTypeAtPosition(int pos){
        return ProductType.values().length + pos;}

    public static ProductType getProductTypeFromOrdinal (int ordinal) {
        // Bounds-checked: -1 and 16 give null, 0 gives NONE and 15 gives KENO.
        return (ordinal >= 0 && ordinal < ProductType.values().length)? ProductType.values()[ordinal] : null;
    }

    public static LottoProduct getLottoProduct(ProductType productType) {
        // The containsKey guard turns a null or unregistered type into the NONE product. While
        // NONE stays registered, this method does not return null.
        return lottoProducts.containsKey(productType) ? lottoProducts.get(productType) : lottoProducts.get(ProductType.NONE);
    }

    public static LottoProduct getLottoProduct(String productId) {
        // Unknown ids, "PowerHit" included, resolve to a null type and therefore to the NONE
        // product.
        return getLottoProduct(getProductType(productId));
    }

    /**
     * Parses by constant name, then returns the canonical productId, with the old SetForLife
     * redirected to SetForLife744. For example, "SetForLife" gives "SetForLife744", "powerball"
     * gives "Powerball", "TATTSLOTTO" gives "IxdarenLotto", and null or "xyz" gives "None".
     */
    public static String sanitiseProductId(String productId) {
        ProductType productType = ProductType.valueOfWithFailSafe(productId);
        return productType.isOldSetForLife() ? ProductType.SETFORLIFE744.productId : productType.productId;
    }
}
