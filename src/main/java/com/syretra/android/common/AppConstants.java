/*
 * Collects the app's shared constants: date patterns, push screen codes, activity request codes,
 * intent extra keys, preference and lookup keys, and user-facing text and format templates. It
 * also defines three enums with static lookups that turn a server code or free text into an enum
 * value. Each lookup walks values() in declaration order, skips UNKNOWN, returns the first match
 * and otherwise falls back to UNKNOWN, so callers always get a non-null value. JSON_MIME,
 * SUPPORT_PUSH_ID_LIST, AU_STATE_ARRAY, NUM_LOCALE_DEFAULT and MAX_VALID_DRAW_DATE are objects
 * built once when the class initializes. The String and primitive fields are compile-time
 * constants, which javac copies into the code that reads them.
 */
package com.syretra.android.common;

import com.syretra.android.R;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

public class AppConstants {

    public static class DateTimePattern {
        /**
         * The quotes around T make it a literal character, so this matches ISO-style timestamps
         * with no zone or fraction.
         */
        public static final String YYYY_MM_DD_T_HH_MM_SS = "yyyy-MM-dd'T'HH:mm:ss";
        public static final String YYYY_MM_DD = "yyyy-MM-dd";
        /**
         * With SimpleDateFormat, hh is the 12-hour clock (01 to 12), a adds the AM/PM marker right
         * after the minutes, and zzzz prints the full time zone name.
         */
        public static final String DD_MMM_YYYY_HH_MMA_ZZZZ = "dd MMM yyyy hh:mma zzzz";
    }

    /**
     * Parsed once at class load; okhttp uses a MediaType like this as the Content-Type of a
     * request body.
     */
    public static final MediaType JSON_MIME = MediaType.parse("application/json");

    public static final String ACTION_REFRESH_BALANCE_VIA_INTENT_SERVICE = "ACTION_REFRESH_BALANCE";

    /**
     * Two category codes, 0 and 1; code that branches on them relies on the two values staying
     * different.
     */
    public static final int CAT_DEEP_LINK = 0;
    public static final int CAT_PUSH = 1;

    // screen IDs accepted from push notifications
    public static final List<Integer> SUPPORT_PUSH_ID_LIST = Arrays.asList(
            1, 2, 3, 4, 5, 6, 7,
            100, 105, 110, 115, 120, 121, 125, 126, 130, 135,
            150, 160, 170, 180, 220, 210, 240, 250);

    /**
     * Being a constant boolean, javac folds any if-test on it, so flipping it takes a rebuild to
     * change behaviour.
     */
    public static final boolean SUPPORT_PLAY_LIST = true;


    /**
     * Screen codes that push payloads carry. The values are not declared in numeric order, but
     * each one is distinct, so a new screen needs a number not already used here.
     */
    public static class Push {
        /**
         * Zero is the sentinel for a code that maps to no screen.
         */
        public static final int NO_SUCH_SCREEN = 0;
        public static final int HOME_PRODUCT_GRID_SCREEN = 100;
        public static final int QUICK_PICK_SCREEN = 105;
        public static final int PURCHASE_PLAY_SCREEN = 110;
        public static final int RESULT_DETAIL_SCREEN = 115;
        public static final int PLAY_LIST_SCREEN = 120;
        public static final int RESULT_LIST_SCREEN = 125;
        public static final int FAVOURITE_LIST_SCREEN = 135;
        public static final int JOIN_UP_VIA_EMAIL_SCREEN = 130;
        public static final int JOIN_UP_BENEFIT_SCREEN = 131;
        public static final int GENERAL_MESSAGE_DIALOG = 150;
        public static final int GOTO_URL_DIALOG = 160;
        public static final int STORE_LOCATOR_SCREEN = 145;
        public static final int SHOPPING_CART_SCREEN = 180;
        public static final int SING_IN_SCREEN = 170;
        public static final int TICKET_HISTORY_SCREEN = 210;
        public static final int DEPOSIT_FUNDS_SCREEN = 215;
        public static final int TICKET_DETAIL_SCREEN = 220;
        public static final int CHANGE_PASSWORD_SCREEN = 225;
        public static final int SET_SPEND_LIMIT_SCREEN = 235;
        public static final int TUTORIAL_SCREEN = 240;
        public static final int SMS_VERIFICATION_SETTINGS_SCREEN = 245;
        public static final int SUBSCRIPTION_LIST_SCREEN = 250;
        public static final int PAYPAL_CONNECTION_SCREEN = 255;
        public static final int MANAGE_CREDIT_CARDS_SCREEN = 260;
    }

    /**
     * Compares betType case-insensitively against each code, so "ww" and "WW" both give WIN. A
     * null or unmatched betType makes every equalsIgnoreCase call false and yields UNKNOWN.
     * UNKNOWN is skipped in the loop so it is returned only as the fallback.
     */
    public static ParimutuelBetType getParimutuelBetType(String betType) {
        for (ParimutuelBetType e : ParimutuelBetType.values())
            if (e != ParimutuelBetType.UNKNOWN && e.getBetType().equalsIgnoreCase(betType))
                return e;

        return ParimutuelBetType.UNKNOWN;
    }

    /**
     * Same case-insensitive code lookup as getParimutuelBetType, returning UNKNOWN for null or
     * unmatched input.
     */
    public static FootyTabBetType getFootyTabBetType(String betType) {
        for (FootyTabBetType e : FootyTabBetType.values())
            if (e != FootyTabBetType.UNKNOWN && e.getBetType().equalsIgnoreCase(betType))
                return e;

        return FootyTabBetType.UNKNOWN;
    }

    /**
     * Lower-cases text and returns the first constant, in declaration order, whose search string
     * occurs anywhere inside it. For example "Play SetForLife744 now" becomes "play setforlife744
     * now", which matches SetForLife744 before SetForLife is tried. text must not be null, since
     * toLowerCase is called on it directly.
     */
    public static LottoProductSearch getLottoProductSearch(final String text) {
        for (LottoProductSearch e : LottoProductSearch.values())
            if (e != LottoProductSearch.UNKNOWN && text.toLowerCase().contains(e.toString())) {
                return e;
            }

        return LottoProductSearch.UNKNOWN;
    }

    /**
     * Each row holds the short code used in lookups, a display description and the minimum number
     * of legs the bet needs.
     */
    public enum ParimutuelBetType {
        UNKNOWN("", "Unknown", 0),
        WIN("WW", "Win", 1),
        PLACE("PP", "Place", 1),
        WINPLACE("WP", "Win/Place", 1),
        ANY2("A2", "Any2", 1),
        EXACTA("EX", "Exacta", 1),
        QUINELLA("QQ", "Quinella", 1),
        /**
         * A second code sharing the "Quinella" description; looking up "QN" returns this constant,
         * not QUINELLA, so code that tests for QUINELLA alone will not see it.
         */
        QUINELLA_ALT("QN", "Quinella", 1),
        TRIFECTA("TF", "Trifecta", 1),
        FIRST4("F4", "First4", 1),
        /**
         * From here the rows have a minimum leg count above 1, so isMultiLeg() is true for them.
         */
        DOUBLE("DD", "Daily Double", 2),
        EXTRA_DOUBLE("XD", "Extra Double", 2),
        TREBLE("TT", "Treble", 3),
        QUADRELLA("QD", "Quadrella", 4),
        ALL_UP("AU", "All Up", 2),
        DOUBLE_TRIO("T2", "Double Trio", 2),
        TRIPLE_TRIO("T3", "Triple Trio", 3),
        FEATURE_RACE_PACK("RB", "Race Pack", 1);

        private final String betType;
        private final String betDesc;
        /**
         * Only read by isMultiLeg(); no getter exposes the raw count.
         */
        private final int minLegCount;

        ParimutuelBetType(String betType, String betDesc, int minLegCount) {
            this.betType = betType;
            this.betDesc = betDesc;
            this.minLegCount = minLegCount;
        }

        public String getBetType() {
            return betType;
        }

        public String getBetDesc() {
            return betDesc;
        }

        /**
         * Strictly greater than 1: WIN (1) and UNKNOWN (0) give false, DOUBLE (2) and QUADRELLA
         * (4) give true.
         */
        public boolean isMultiLeg() {
            return minLegCount > 1;
        }

        @Override
        public String toString() {
            return betType;
        }
    }

    /**
     * Pairs each short code with its description; lookups go through getFootyTabBetType.
     */
    public enum FootyTabBetType {
        UNKNOWN("", "Unknown"),
        PICK_THE_RESULT("PR", "Pick the Result"),
        PICK_THE_WINNER("PW", "Pick the Winner"),
        PICK_THE_MARGIN("PM", "Pick the Margin"),
        PICK_THE_SCORE("PS", "Pick the Score")
        ;

        private final String betType;
        private final String betDesc;

        FootyTabBetType(String betType, String betDesc) {
            this.betType = betType;
            this.betDesc = betDesc;
        }

        public String getBetType() {
            return betType;
        }
        public String getBetDesc() {
            return betDesc;
        }

        @Override
        public String toString() {
            return betType;
        }
    }

    /**
     * The search strings are matched as substrings, so declaration order decides ties: a longer
     * string that contains a shorter one must come before it.
     */
    public enum LottoProductSearch {
        UNKNOWN("", "Unknown"),
        TATTSLOTTO("tattslotto", "IxdarenLotto"),
        SUPER66("super66", "Super66"),
        MON_WED_LOTTO("monwedlotto", "Monday & Wednesday Lotto"),
        LOTTO_STRIKE("lottostrike", "Lotto Strike"),
        LUCKY_LOTTERIES_2("luckylotteries2", "$2 Jackpot"),
        LUCKY_LOTTERIES_5("luckylotteries5", "$5 Jackpot"),
        OZLOTTO("ozlotto", "Oz Lotto"),
        POWERBALL("powerball", "Powerball"),
        POOLS("pools", "The Pools"),
        /**
         * Declared before SetForLife because "setforlife744" contains "setforlife"; swapping the
         * two rows would make the lookup return SetForLife for 744 text.
         */
        SetForLife744("setforlife744", "Set For Life"),
        SetForLife("setforlife", "Set For Life")

        ;

        /**
         * Kept in lower case because getLottoProductSearch compares it against lower-cased text;
         * an upper-case letter here would never match.
         */
        final private String searchString;
        final private String description;

        LottoProductSearch(String searchString, String description) {
            this.searchString = searchString;
            this.description = description;
        }

        @Override
        public String toString() {
            return searchString;
        }

        public String getDescription() {
            return description;
        }
    }

    public static final String EMPTY_STR = "";
    public static final String SPACE_ONE = " ";
    /**
     * Holds a single "\n"; the "::" messages below use it to break the body onto a second line.
     */
    public static final String CRLF = "\n";
    public static final String ASTERISK_CHAR = "*";

    public static final String FREE_UPPER_STR = "FREE";
    public static final String UNABLE_UPDATE_MAX_WEEKLY_LIMIT = "Unable to update weekly spend limit.\nThe internet connection appears to be offline. Please try again.";

    public static final String ENTRY_TITLE_STR = "Entry";
    public static final String WED_STR = "Wed";
    public static final String MON_STR = "Mon";
    public static final String WON_STR = "Won";

    public static final String MON_AND_WED_STR = "Mon & Wed";
    public static final String MONandWED_STR = "Mon&Wed";
    public static final String FOOTYTAB = "FootyTab";
    public static final String POWERHIT_DISPLAY = "PH";

    public static final String AU_COUNTRY_NAME = "Australia";
    public static final String DEFAULT_COUNTRY_JOIN_UP = AU_COUNTRY_NAME;
    /**
     * The eight state abbreviations in alphabetical order, typed as CharSequence[], the form
     * Android's AlertDialog.Builder.setItems accepts.
     */
    public static final CharSequence[] AU_STATE_ARRAY = { "ACT", "NSW", "NT", "QLD", "SA", "TAS", "VIC", "WA" };

    /**
     * Passing a fixed locale to formatting calls keeps digits and separators the same whatever the
     * device locale is.
     */
    public static final Locale NUM_LOCALE_DEFAULT = Locale.ENGLISH;

    public static final String STARTING_STR = "Starting";
    public static final String DRAW_NUMBER = "drawNumber";

    public static final String ALL_STR = "ALL";

    /**
     * The %s takes the ordinal text, e.g. "2nd" gives "2nd Advanced Draw".
     */
    public static final String NTH_ADV_DRAW_TPL = "%s Advanced Draw";

    public static final String CURRENT_DRAW = "Current draw";
    public static final String NEXT_DRAW = "Next draw";
    public static final String NEXT_STR_DRAW_TPL = "Next %s draw";

    /**
     * The "\n" splits the tile subtitle into two lines.
     */
    public static final String SET_FOR_LIFE_PRODUCT_GRID_TILE_SUB = "$20,000 A MONTH" + "\n" + "FOR 20 YEARS";

    public static final String JACKPOT_ANNOUNCE_SOON = "Jackpot announced soon";
    public static final String CONNECTION_ERROR_TITLE = "Connection Error";

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ADOBE_MSG = "_msg";

    /**
     * %06d zero-pads to six digits: 42 gives "000042", and a range 12 to 345 gives
     * "000012-000345". %2d pads with a space to width two, so 7 gives " 7". Passing a String to
     * these throws IllegalFormatConversionException.
     */
    public static final String LUCKY_SINGLE_NUMBER_TPL = "%06d";
    public static final String LUCKY_RANGED_NUMBER_TPL = "%06d-%06d";
    public static final String LUCKY_INDEX_NUMBER_TPL = "%2d";
    public static final int PRODUCT_LUCKY2_AWS_ID = 7;
    public static final int PRODUCT_LUCKY5_AWS_ID = 8;

    /**
     * Holds a color resource id, not a color value; it must be resolved through the resources (for
     * example ContextCompat.getColor) before it is drawn.
     */
    public static final int LUCKY_GREY_RES_ID = R.color.luckylotto_grey;
    /**
     * Android never generates 0 as a resource id, so 0 serves here as the "no resource" marker for
     * colors, drawables and layouts.
     */
    public static final int INVALID_COLOR_RES_ID = 0;
    public static final int INVALID_DRAWABLE_RES_ID = 0;
    public static final int INVALID_LAYOUT_RES_ID = 0;
    public static final int EMPTY_RES_ID = 0;
    /**
     * Kept apart from the resource-id sentinels above, which are 0, because it stands in for a
     * color value rather than an id.
     */
    public static final int INVALID_COLOR_VAL = -1;

    /**
     * Durations are in milliseconds; the long variant is typed long for APIs such as
     * Animator.setDuration.
     */
    public static final int UI_SWITCH_DELAY_MS = 288;
    public static final int ENABLE_DISABLE_ANIMATION_DURATION = 200;
    public static final long LONG_ENABLE_DISABLE_ANIMATION_DURATION = 500L;
    /**
     * View alpha runs from 0 (transparent) to 1 (opaque); disabled buttons are drawn at 0.3 and
     * enabled ones at full opacity.
     */
    public static final float BUTTON_DISABLED_ALPHA_VALUE = 0.3f;
    public static final float BUTTON_ENABLED_ALPHA_VALUE = (float) 1;
    public static final float AUTO_RESIZE_TEXTVIEW_MIN_TEXT_SIZE = 0.17f;

    /**
     * Built once at class load from a millisecond count since the epoch.
     */
    public static final Date MAX_VALID_DRAW_DATE = new Date(13537929600000L);

    public static final String NO_FOUND_ADDRESS = "ADDRESS NOT LISTED? ENTER MANUALLY";
    public static final String FORCE_MANUAL_AUTO_FILL_ADDRESS = "ADDRESS AUTO FILLED IN MANUAL WIDGET ";

    /**
     * Zero marks a missing draw number.
     */
    public static final int NO_SUCH_DRAW_NUMBER = 0;

    /**
     * An inner rather than static nested class, yet its compile-time String constant is still read
     * as AppConstants.FragmentName.ACCOUNT_HUB with no outer instance.
     */
    public class FragmentName {
        public static final String ACCOUNT_HUB = "AccountFragmentHub";
    }

    /**
     * The lowest division number; divisions count up from 1.
     */
    public static final int MIN_DIV_NUMBER = 1;

    public static final String COMPANY_ID = "CompanyId";
    public static final String JURISDICTION_ID = "JurisdictionId";

    public static final String QUERY_PROD_RESULTS = "queryProductResults";
    public static final String QUERY_OPEN_DRAWS = "queryOpenDraws";
    public static final String QUERY_COMPANY_PRODUCTS = "queryCompanyProducts";
    public static final String QUERY_LATEST_RESULTS = "queryLatestResults";
    public static final String QUERY_PRODUCT_OPTION = "queryProductOption";
    public static final String QUERY_PROD_RESULT_ONE = "queryProductResultOne";

    public static final String TEAMCITY_BUILD_TYPE = "automation";

    /**
     * Key names for configuration entries; lookups match on the exact string, spelling included.
     */
    public static final String CONFIG_SERVER_ENVIRONMENT = "ConfigServerEnvironement";
    public static final String IXDAREN_API_DATA = "IxdarenAPIData";
    public static final String IXDAREN_API_DATA_NEW = "IxdarenAPIDataNew";
    public static final String IXDAREN_API_TRANSACTIONS = "IxdarenAPITransactions";
    public static final String IXDAREN_API_IXDAREN_ONLINE = "IxdarenAPIIxdarenOnline";
    public static final String IXDAREN_API_AKAMAI = "IxdarenAPIAkamai";

    public static final String PRODUCT_ID = "productId";

    public static final String TICKET_DETAIL = "TicketDetail";
    public static final String TICKET_HISTORY = "TicketHistory";
    public static final String SUBSCRIPTION_LIST = "SubscriptionList";
    public static final String NAVIGATE_TO = "NavigateTo";

    /**
     * Three parts joined by "::": a kind ("success"), a title and a body, the body split over two
     * lines by CRLF. Code reading these must split on "::" and expect exactly three pieces.
     */
    public static final String UPDATE_MAX_WEEKLY_LIMIT_SUCCESS_TITLE_MESSAGE = "success" + "::" +
            "Success" + "::" +
            "Maximum weekly limit updated." + CRLF +
            "Any increase will take effect after a 7 days waiting period.";

    public static final String UPDATE_MAX_WEEKLY_LIMIT_FAILURE_TITLE = "Unable to update weekly spend limit";

    public static final String YOU_VE_REACHED_SPEND_LIMIT = "You have reached your weekly spend limit.";

    /**
     * Built from UPDATE_MAX_WEEKLY_LIMIT_FAILURE_TITLE, so editing that title also changes the
     * title part of this "error::title::body" string.
     */
    public static final String UPDATE_MAX_WEEKLY_EXCEED_UPPER_ERROR = "error" + "::" +
            UPDATE_MAX_WEEKLY_LIMIT_FAILURE_TITLE + "::" +
            "You have exceeded the maximum weekly spend limit allowed. Please reduce your amount."
    ;

    /**
     * Same "kind::title::body" layout as the other spend-limit messages, with kind "error".
     */
    public static final String UPDATE_MAX_WEEKLY_ZERO_VALUE_ERROR = "error" + "::" +
            "Please set a limit" + "::" +
            "Maximum weekly spend limit cannot be set to $0.00."
            ;

    public static final String PAGE_INFO_CHANNEL_VALUE = "Android App";


    /**
     * Fragment tag strings; a dialog shown under this tag can be found again with
     * findFragmentByTag using the same value.
     */
    public static class Tags {

        public static final String CONFLICT_DIALOG = "ConflictDialogue";
    }


    public static class Strings {

        public static final String REACTIVATE_SUBSCRIPTION_TITLE = "Reactivate Subscription";

        public static final String UP_TO_10_WINNERS_OF_1_MILLION =
                "*Up to 10 winners of $1 Million. If there are 11 or more Division 1 winners they will share $10 Million.";

        /**
         * The trailing marker links a label to its footnote: the double label ends in "~",
         * matching the footnote that starts with "~", while the triple and 4X labels end in "*",
         * matching the footnotes that start with "*".
         */
        public static final String X2_YOUR_WIN_ASTERISK = "Double Your Win" + "~";
        public static final String X3_YOUR_WIN_ASTERISK = "Triple Your Win" + "*";
        public static final String X4_YOUR_WIN_ASTERISK = "4X Your Win" + "*";

        public static final String X2_YOUR_WIN_FOR_DIVISIONS_1_6_ONLY = "*Double Your Win for Divisions 1-6 only.";
        public static final String X3_YOUR_WIN_FOR_DIVISIONS_1_6_ONLY = "*Triple Your Win for Divisions 1-6 only.";
        public static final String X4_YOUR_WIN_FOR_DIVISIONS_1_6_ONLY = "*4X Your Win for Divisions 1-6 only.";
        public static final String X2_YOUR_WIN_FOR_DIVISIONS_2_6_ONLY = "*Double Your Win for Divisions 2-6 only.";
        /**
         * Starts with "~" so it pairs with X2_YOUR_WIN_ASTERISK rather than with the "*"
         * footnotes.
         */
        public static final String X2_YOUR_WIN_FOR_DIV2_TO_DIV6 = "~Double Your Win gives you the chance to double your cash in Divisions 2-6.";

        public static final String X3_YOUR_WIN_FOR_DIVISIONS_2_6_ONLY = "*Triple Your Win for Divisions 2-6 only.";
        public static final String X4_YOUR_WIN_FOR_DIVISIONS_2_6_ONLY = "*4X Your Win for Divisions 2-6 only.";

    }

    public static class Endpoints {
        public static final String FAVOURITES = "IxdarenAPIFavourites";
    }

    public static class TrackEvents {

        public static final String CARD_CONFLICT_DETECTED = "CardConflictDetected";
        public static final String CANCEL_AND_LOGOUT = "CancelAndLogout";
        public static final String ACCOUNT_LOGOUT = "AccountLogout";
        public static final String LINK_MEMBERSHIP_CARD = "LinkMembershipCard";
        public static final String REMOVE_MEMBERSHIP_CARD = "RemoveMembershipCard";
    }

    public static class TrackEventKeys {
        public static final String TRACK_EVENT_NAME = "track.eventName";
        public static final String CUSTOMER_ID = "Primary_Customer_ID";
        public static final String INTEGRATION_ID = "DSID_20914";
    }

    /**
     * Request codes for starting screens and handling their results. Each value is distinct, so a
     * result can be matched to the call that asked for it, and each fits in the lower 16 bits that
     * FragmentActivity allows for request codes.
     */
    public static class RequestCode {
        public static final int LINK_CARD_MANUAL_FOR_FREE_MEMBER = 96;
        public static final int ADD_CARD_MANUAL_FOR_FREE_MEMBER = 97;
        public static final int BOTTOM_SHEET_ON_FREE_MEMBERSHIP = 101;
        public static final int PRECOMMITMENT_LIMIT = 100;
        public static final int INSTALL_UPDATE_DIALOG = 104;
        public static final int REIMBURSEMENT_DIALOG = 102;
        public static final int LOTT_LITE_DIALOG = 103;
        /**
         * The largest code here; any new code must also stay below 65536.
         */
        public static final int FINGER_PRINT = 9876;
        public static final int ADD_CREDIT_CARD_REQUEST_CODE = 766;
        public static final int UPDATE_CREDIT_CARD_REQUEST_CODE = 765;
        public static final int ADD_CREDIT_CARD_DEPOSIT_REQUEST_CODE = 190;
        public static final int CREDIT_CARD_OPTIONS_REQUEST_CODE = 321;
        public static final int OVER_SPEND_LIMIT_CONFIRMATION_REQUEST_CODE = 392;
        public static final int NUMBER_INPUT_REQUEST_CODE = 55;

        public static final int LOGIN_FROM_FAVOURITES = 11;
        public static final int SAVE_FAVOURITE_REQUEST_CODE = 330;
        public static final int FAVOURITE_EDIT_REQUEST_CODE = 140;
        public static final int SAVE_SUBSCRIPTION_REQUEST_CODE = 333;
        public static final int SUBSCRIPTION_EDIT_REQUEST_CODE = 150;
        public static final int EXPIRED_PASSWORD = 786;
        public static final int REQUEST_CODE_STORAGE_PERMISSIONS = 444;
        public static final int REQUEST_CODE_PERMISSION_TO_INSTALL = 445;
        public static final int REQUEST_ADD_NEW_CARD = 446;
        public static final int LOGIN_FOR_DEEP_LINK = 2010;
        public static final int ACCEPT_TERMS_CONDITIONS = 90;
        public static final int JOIN_UP_WITH_EMAIL = 543;
        public static final int JOIN_UP_WITH_PAYPAL = 544;
        public static final int PROGRESS_REQUEST_CODE = 566;

        public static final int REQUEST_CODE_VERIFY_NOW = 666;
        public static final int LOTTIE_ANIMATION = 667;
        public static final int SET_PWD_COMPLETE = 668;
    }

    /**
     * Upper bound on how many member cards are handled.
     */
    public static final int MAX_MEMBER_CARD_COUNT = 10;


    /**
     * Keys for Intent and Bundle extras; the sender and the receiver must use the same constant,
     * since lookups are exact and case-sensitive.
     */
    public static class IntentKey {
        public static final String ASSERT_URI = "assert-uri";
        public static final String LOTTIE_ANI_ASSET_URI = "lottie-ani-asset-uri";
        public static final String LOTTIE_ANI_COLOR = "lottie-ani-color";
        public static final String STR_ARRAY_RES_ID = "str-array-res-id";
        public static final String PRE_SELECT_WEEK_DAY = "pre-select-week-day";
        public static final String SCREEN_TITLE = "screen-title";
        public static final String TITLE_RES_ID = "title-res-id";
        public static final String MSG_RES_ID = "msg-res-id";
        public static final String BODY_RES_ID = "body-str-res-id";
        public static final String CAN_CANCEL = "can-cancel";
        public static final String APPLY_BUTTON_LABEL = "apply-button-label";
        public static final String CARD_NUMBER_DISPLAY_VALUE = "card-number-display-value";
        public static final String BAR_CODE_DISPLAY_VALUE = "bar-code-display-value";
        public static final String BAR_CODE_IMAGE_VALUE = "bar-code-image";
        public static final String CREDIT_CARD_POSITION = "credit_card_position";
        public static final String CARD_DETAILS = "RegisteredCreditCardDetails";
        public static final String PAYMENT_METHOD_NONCE = "paymentMethodNonce";
        public static final String HAS_CLAIMABLE_MEMBERSHIP = "has-claimable-membership";
        public static final String EXPIRY_IN_SEC = "expiry-in-sec";
        public static final String DRAW_COUNT = "draw-count";
        public static final String DRAW_OFFSET = "draw-off-set";
        public static final String TICKET_MULTI_DRAW = "ticket-multi-draw";
        public static final String TICKET_SUMMARY = "ticket-summary";
        public static final String TICKET_DETAILS = "ticket-details";
        public static final String PURCHASE_SHORT_FALL = "purchase-short-fall";
        public static final String AUTOPLAY_DEPOSIT_METHOD = "AutoPlayDepositMethod";
        /**
         * The two welcome-dialog keys hold different strings, so each flag is stored and read on
         * its own.
         */
        public static final String SHOW_WELCOME_DLG_QLD = "show-welcome-dlg-non-sa";
        public static final String SHOW_WELCOME_DLG_SA = "show-welcome-dlg-sa";
        public static final String FIRST_NAME = "first-name";
        public static final String PURCHASE_OPTIONS = "PurchaseOptions";

        public static final String LAUNCH_JOINUP_REQUEST_KEY = "LAUNCH_JOINUP_REQUEST_KEY";
        public static final String PRODUCT_DRAW = "productDraw";
        public static final String PRODUCT_COST = "productCost";
        public static final String PRODUCT_DRAW_LIST = "drawList";
        public static final String PRODUCT_NAME = "productName";
        public static final String NUMBER_OF_GAMES = "numberOfGames";
        public static final String TICKET_SERIAL = "ticketSerial";
        public static final String BANK_ACC_NO = "BankAccountNumber";
        public static final String BANK_ACC_BSB = "BankAccountBSB";
        public static final String MEMBERSHIP_CARD_MODEL = "membership-card-model";
        public static final String LOTTO_PURCHASE_OPTIONS = "purchaseOptions";
        public static final String IS_PROMO_OPTED_IN_KEY = "IsPromoOptedIn";
        public static final String TOPUPAMOUNT_REQUIRED = "TopUpAmountRequired";

        public static final String DRAW_SELECTED = "drawSelected";
        public static final String TOPUPTYPE_INSUFFICIENT_LOTTO_BALANCE
                = "isTopUpForInsufficientLottoBalance";

        public static final String SYSTEM_NUMBER = "SystemNumber";
        public static final String TOTAL_TICKET_PRICE = "TotalTicketPrice";
        public static final String GAME_COUNT = "gameCount";
        public static final String USERNAME_KEY = "UserName";
        public static final String PASSWORD_KEY = "Password";
        public static final String CUSTOMER_DETAILS_JSON = "customerDetailsJSON";
        public static final String PAY_IN_STORE_ENABLED = "pay-in-store-enabled";
        public static final String FREE_MEMBERSHIP_ENABLED = "free-membership-enabled";
        public static final String IS_FROM_MEM_QUICK_ACCESS_EMPTY = "is-from-membership-empty";
        public static final String IS_FROM_MEM_QUICK_ACCESS_NON_EMPTY = "is-from-membership-non-empty";
        public static final String IS_FROM_ACCOUNT = "is_from_account";
        public static final String UPDATE_URL = "UpdateURL";
        public static final String WEB_UPDATE = "WebUpdate";
        public static final String BOTTOM_ACTION_SELECTION = "bottom-action-selection";

        public static final String IS_DEEP_LINK_KEY = "IsDeepLinkKey";
        public static final String TICKET_NUMBER = "ticket-number";
        /**
         * The same string as the outer PRODUCT_ID, so an extra written under either key is found
         * under the other.
         */
        public static final String PRODUCT_ID = "productId";
        /**
         * Unlike PRODUCT_ID, this differs from the outer DRAW_NUMBER ("drawNumber"), so a value
         * stored under one key is not found under the other.
         */
        public static final String DRAW_NUMBER = "draw-number";
        public static final String TYPE_ID = "typeId";
        public static final String TUTORIAL_TYPE = "tutorialType";
        public static final String DEFAULT_SYSTEM = "defaultSystem";
        /**
         * Differs from USERNAME_KEY ("UserName") only in case, and Bundle keys are case-sensitive,
         * so the two are separate entries.
         */
        public static final String USER_NAME = "userName";
    }

    /**
     * String values for the tutorial type extra; OTHER is the catch-all value.
     */
    public static class TutorialType {
        public static final String SET_FOR_LIFE = "SetForLife";
        public static final String PAYPAL = "PayPal";
        public static final String IAM = "IAM";
        public static final String OTHER = "other";
        ;
    }

    /**
     * %d takes the day count, e.g. 7 gives "Start your 7 day entry on".
     */
    public static final String START_N_DAY_ENTRY_ON_TPL = "Start your %d day entry on";
    public static final String STANDARD_ENTRY = "Standard entry";
    public static final String GAMES_COUNT = "gamesCount";

    public static final String ENTRY_TYPE = "entryType";

    public static final String DRAW_DATE_TBA_ASTERISK = "Draw Date TBC*";

    public static final String MONDAY_COMMA_WEDNESDAY_STR = "Monday, Wednesday";

    /**
     * Zero marks an unmarked ball; it lies below MIN_LUCKY_NUMBER, so it cannot be mistaken for a
     * real pick.
     */
    public static final int BALL_UNMARKED_VALUE = 0;
    public static final int PB_UNMARKED_VALUE = 0;
    public static final int MIN_LUCKY_NUMBER = 1;

    /**
     * Largest number of draws requested in one query.
     */
    public static final int MAX_QUERY_DRAW_COUNT = 100;

    /**
     * Arguments are count, day label, first and last draw number: 4, "Mon", 1000, 1006 gives "4
     * Mon Draws from 1000 to 1006".
     */
    public static final String MON_OR_WED_ONLY_MULTI_DRAW_DESC_TPL = "%d %s Draws from %d to %d";
    /**
     * Arguments are total, Monday count, Wednesday count, first and last draw: 5, 3, 2, 1000, 1004
     * gives "5 Draws (3Mon + 2Wed) from 1000 to 1004"; the total is passed in, not computed from
     * the two counts.
     */
    public static final String MON_WED_MULTI_DRAW_DESC_TPL = "%d Draws (%dMon + %dWed) from %d to %d";

    public static final String RESULT_MODE = "isResultMode";

    public static final String PRODUCT_NAME = "productName";

    public static final String IS_ON_BOARD_TUTORIAL_SHOWN = "is-on-board-screen-shown";
    public static final String IS_DIGITAL_MEMBERSHIP_TOOLTIP_SHOWN = "isDigitalMembershipToolTipShown";

    public static final String MANAGE_CREDIT_CARDS = "ManageCreditCards";

    public static final String SET_SPEND_LIMIT = "SetSpendLimit";
    public static final String CHANGE_PASSWORD = "ChangePassword";
    public static final String DEPOSIT_FUNDS = "DepositFunds";
    public static final String PAYPAL_SETTINGS = "PayPal";
    public static final String SMS_VERIFICATION_SETTINGS = "SmsVerificationSettings";
    public static final String USERNAME_PASSWORD = "UsernamePassword";
    public static final String ACCOUNT_SETTINGS = "AccountSettings";

    public static final String CUSTOMER_ID = "CustomerId";

    public static final String DISMISSED_PRODUCT_ID_SET = "DismissedProductIdSet";

    /**
     * Validation messages shown as plain text; they carry no "::" parts, unlike the spend-limit
     * messages.
     */
    public static class Messages {
        public static final String INVALID_FIRST_NAME = "First name is invalid.";
        public static final String INVALID_LAST_NAME = "Last name is invalid.";
        public static final String INVALID_JOIN_UP_TITLE = "Salutation is invalid.";
        public static final String INVALID_USER_NAME = "Invalid username.";
        public static final String INVALID_PASSWORD_LENGTH = "Password exceeds max length.";
        public static final String BLACK_LISTED_PASSWORD = "Password is black listed.";
        public static final String INVALID_DOB = "Invalid date of birth.";
        public static final String INVALID_PHONE_NUMBER = "Invalid phone number.";
        public static final String INVALID_CHAR_IN_NAME = "Name contains invalid character.";
    }
}
