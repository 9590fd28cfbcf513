/*
 * Turns app events (screen views, taps, purchases, subscriptions, logins, membership and SMS
 * verification steps) into analytics calls: each method builds a fresh string-keyed map and hands
 * it to Analytics.trackState for screens or Analytics.trackAction for actions. Purchase and
 * subscription successes fan out to three sinks in order: Analytics, the Facebook AppEventsLogger
 * (production only) and AppsFlyer.sendEvent. Most sends sit in try/catch blocks that report
 * failures through Crittercism.logHandledException, so a broken event does not reach the UI
 * caller. No state is shared between calls apart from the lazily built singleton; every method
 * builds its own map, so call order between methods does not matter.
 */
package com.ixdaren.analytics;

import android.os.Bundle;

import com.adobe.mobile.VisitorID;
import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.AnalyticKeys;
import com.ixdaren.android.data.analytics.AnalyticsBase;
import com.ixdaren.android.data.analytics.accounts.AnalyticForgotPassword;
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsAddToCart;
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsCartItemRemove;
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsCheckout;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsActivateMembershipCard;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsAddMembershipCard;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsConflictAction;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsRemoveMembershipCard;
import com.ixdaren.android.data.analytics.membership_actions.AnalyticsRenewMembershipCard;
import com.ixdaren.android.data.analytics.purchase.AnalyticsGeneralPurchase;
import com.ixdaren.android.data.analytics.purchase.AnalyticsPurchaseBase;
import com.ixdaren.android.data.analytics.purchase.AnalyticsPurchaseFail;
import com.ixdaren.android.data.analytics.purchase.AnalyticsStandardQuickPickPurchase;
import com.ixdaren.android.data.analytics.subscription.AnalyticsSubscriptionSuccess;
import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardPresenter;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionType;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Currency;
import java.util.HashMap;

public class AnalyticsUtil {

    /**
     * Lazily created singleton; it holds no fields of its own, so instance methods behave the same
     * whichever reference is used.
     */
    private static AnalyticsUtil analyticsUtil;

    /**
     * Builds the instance on the first call and returns that same object on every later call;
     * despite the name, repeated calls do not build new objects.
     */
    public static AnalyticsUtil newInstance() {
        if (analyticsUtil == null) {
            analyticsUtil = new AnalyticsUtil();
        }
        return analyticsUtil;
    }

    private AnalyticsUtil() {
    }

    //use this method to track navigation from one point to another in the application
    public static void trackNavigation(String screenName, String eventSection) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(screenName, contextData, eventSection);

    }

    /**
     * Unlike trackNavigation, this always sends the "tapped" section and tags the map with the
     * lite-app channel under PAGE_INFO_CHANNEL_KEY, so the caller only supplies the screen name.
     */
    public static void trackLiteNavigation(String screenName) {
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put(AnalyticKeys.PAGE_INFO_CHANNEL_KEY, "Android Lite App");
        Analytics.trackState(screenName, contextData, "tapped");
    }

    /**
     * Runs the three sinks in a fixed order. The Analytics and Facebook steps each catch their own
     * exceptions, so a failure there does not stop the later steps. The AppsFlyer step has no try
     * block, so an exception thrown there reaches the caller.
     */
    public static void lottoPurchaseSuccess(AnalyticsPurchaseBase analyticsPurchaseBase) {
        lottoSellAnalytics(analyticsPurchaseBase);
        purchaseSuccessFacebookEvent(analyticsPurchaseBase);
        purchaseSuccessAppFlyerEvent(analyticsPurchaseBase);
    }

    /**
     * Maps the purchase onto AppsFlyer's af_* keys; revenue is passed as whatever object
     * getRevenue returns, not converted.
     */
    private static void purchaseSuccessAppFlyerEvent(AnalyticsPurchaseBase analyticsPurchaseBase) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("af_content_id", analyticsPurchaseBase.getContentId());
        values.put("af_content_type", analyticsPurchaseBase.getContentType());
        values.put("af_revenue", analyticsPurchaseBase.getRevenue());
        values.put("af_order_id", analyticsPurchaseBase.getOrderId());
        AppsFlyer.sendEvent("af_purchase", values);
    }

    private static void purchaseSuccessFacebookEvent(AnalyticsPurchaseBase analyticsPurchaseBase) {
        // Facebook events are only sent when Syretra reports the production environment; in other
        // environments this method does nothing.
        if (Syretra.isProdEnvironment()) {
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(Syretra.INSTANCE);

                // Revenue is read as a double and wrapped with DECIMAL64 (16 significant digits),
                // so the value Facebook gets is rounded to that precision rather than taken from
                // an exact decimal string.
                BigDecimal revenue = new BigDecimal(analyticsPurchaseBase.getRevenue().doubleValue(), MathContext.DECIMAL64);
                // The currency is fixed to AUD whatever the purchase carried.
                Currency currency = Currency.getInstance("AUD");

                Bundle params = new Bundle();
                params.putString("fb_content_id", analyticsPurchaseBase.getContentId());
                params.putString("fb_content_type", analyticsPurchaseBase.getContentType());

                logger.logPurchase(revenue, currency, params);
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }
    }

    /**
     * Shared by success and failure purchase paths: the event name comes from the object itself
     * and createMap is called with null, so whatever the subclass puts in its map is what gets
     * sent.
     */
    private static void lottoSellAnalytics(AnalyticsBase analyticsBase) {
        try {
            Analytics.trackAction(analyticsBase.getEventName(), analyticsBase.createMap(null));
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * The error code is recorded only on error. The success overload below constructs the event
     * without it.
     */
    public static void trackResetPasswordApiCallError(long errorCode) {
        // Each call builds a new event object and sends it at once; nothing is kept after the
        // send.
        new AnalyticForgotPassword(errorCode).sendAnalytics();
    }

    public static void trackResetPasswordApiCallSuccess() {
        new AnalyticForgotPassword().sendAnalytics();
    }


    /**
     * Thin wrappers that narrow the parameter type; both end in lottoPurchaseSuccess and so fire
     * all three sinks.
     */
    public void lottoGeneralPurchase(AnalyticsGeneralPurchase analyticsGeneralPurchase) {
        lottoPurchaseSuccess(analyticsGeneralPurchase);
    }

    public void lottoStandardQuickPickPurchase(AnalyticsStandardQuickPickPurchase analyticsStandardQuickPickPurchase) {
        lottoPurchaseSuccess(analyticsStandardQuickPickPurchase);
    }

    /**
     * A failed purchase goes only to Analytics via lottoSellAnalytics, so no Facebook or AppsFlyer
     * purchase event is sent.
     */
    public void lottoPurchaseFail(AnalyticsPurchaseFail analyticsPurchaseFail) {
        lottoSellAnalytics(analyticsPurchaseFail);
    }

    /**
     * Success and failure share the event name "SubscriptionCreation" and differ only by the
     * subscription.success flag, plus the error code on failure. Everything is inside one try, so
     * any exception cancels the whole send and is logged instead.
     */
    public void lottoSubscription(SubscriptionType subscriptionType, double jackpot, int drawCount, String productName, String orderNumber) {
        try {
            // Create the basic subscription map
            HashMap<String, Object> contextData = lottoSubscriptionBasic(subscriptionType, jackpot, drawCount);

            // Add the success flag
            contextData.put("subscription.success", true);

            // Add the optional params
            if (JavaUtil.isValidStr(productName)) {
                // Product name and order number are optional: an invalid string, as judged by
                // JavaUtil.isValidStr, leaves the key out of the map altogether.
                contextData.put("subscription.productName", productName);
            }
            if (JavaUtil.isValidStr(orderNumber)) {
                contextData.put("subscription.checkoutId", orderNumber);
            }

            // Send analytics event
            Analytics.trackAction("SubscriptionCreation", contextData);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Mirrors lottoSubscription but records success=false and adds the error code.
     */
    public void lottoSubscriptionFail(SubscriptionType subscriptionType, double jackpot, int drawCount, String productName, String orderNumber, String errorCode) {
        try {
            // Create the basic subscription map
            HashMap<String, Object> contextData = lottoSubscriptionBasic(subscriptionType, jackpot, drawCount);

            // Add the success flag
            contextData.put("subscription.success", false);

            // Add the optional params
            if (JavaUtil.isValidStr(productName)) {
                contextData.put("subscription.productName", productName);
            }
            if (JavaUtil.isValidStr(orderNumber)) {
                contextData.put("subscription.checkoutId", orderNumber);
            }
            // Unlike the optional fields, the error code is put unconditionally; a null errorCode
            // is stored as a null value, which HashMap allows.
            contextData.put(AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY, errorCode);

            // Send analytics event
            Analytics.trackAction("SubscriptionCreation", contextData);

        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Base map shared by the subscription events and subscriptionManagementItemSelection. The
     * subscription type is stored as the object itself. Jackpot and draw count are added only when
     * non-zero, so a zero means "absent" and never reaches the map.
     */
    private static HashMap<String, Object> lottoSubscriptionBasic(SubscriptionType subscriptionType, double jackpot, int drawCount) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        try {

            contextData.put("subscription.subscriptionType", subscriptionType);

            if (jackpot != 0) {
                // new BigDecimal(double).toPlainString() avoids exponent notation: a jackpot of
                // 2000000.0 becomes "2000000" rather than "2.0E6".
                contextData.put("subscription.jackpot", new BigDecimal(jackpot).toPlainString());
            }

            if (drawCount != 0) {
                contextData.put("subscription.drawCount", drawCount);
            }

        } catch (Exception e) {
            // An exception here is logged and the partly filled map is still returned, so callers
            // send whatever keys were added before the failure.
            Crittercism.logHandledException(e);
        }

        return contextData;
    }

    /**
     * The same map, with the event name and lotto.product added, goes both to Analytics as an
     * "appeared" state and to AppsFlyer, using the screen name as the AppsFlyer event name.
     */
    public static void playAndResult(String screenName, String product) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put(AnalyticKeys.ANALYTICS_EVENT_NAME_KEY, screenName);
        contextData.put("lotto.product", product);
        Analytics.trackState(screenName, contextData, "appeared");

        AppsFlyer.sendEvent(screenName, contextData);
    }

    /**
     * This and the wrappers below only fix a screen name; each ends in markedEntryNavigationBase
     * with the product code. The "Kind:Variant" names, such as "QuickPick:System", are the exact
     * strings sent as screen names.
     */
    public static void aboutSystemEntries(String lottoProduct) {
        String screenName = "AboutSystemEntries";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void confirmYourEntry(String lottoProduct) {
        String screenName = "ConfirmYourEntry";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void saveFavourite(String lottoProduct) {
        String screenName = "SaveFavourite";
        markedEntryNavigationBase(screenName, lottoProduct);

    }

    public static void purchaseSuccess(String lottoProduct) {
        String screenName = "PurchaseSuccess";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void purchaseOptions(String lottoProduct) {
        String screenName = "PurchaseOptions";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void standardQuickPick(String lottoProduct) {
        String screenName = "QuickPick:Standard";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void standardMarkYourOwn(String lottoProduct) {
        String screenName = "MarkYourOwn:Standard";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void standardGameSelection(String lottoProduct) {
        String screenName = "StandardGameSelection";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void standardFavourite(String lottoProduct) {
        String screenName = "Favourite:Standard";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void systemQuickPick(String lottoProduct) {
        String screenName = "QuickPick:System";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void systemMarkYourOwn(String lottoProduct) {
        String screenName = "MarkYourOwn:System";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void systemFavourite(String lottoProduct) {
        String screenName = "Favourite:System";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void powerhitQuickPick(String lottoProduct) {
        String screenName = "QuickPick:PowerHit";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void powerhitMarkYourOwn(String lottoProduct) {
        String screenName = "MarkYourOwn:PowerHit";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    public static void powerhitFavourite(String lottoProduct) {
        String screenName = "Favourite:PowerHit";
        markedEntryNavigationBase(screenName, lottoProduct);
    }

    /**
     * Common body for the entry-screen wrappers: the map carries only lotto.product and is sent
     * with the "appeared" section.
     */
    private static void markedEntryNavigationBase(String screenName, String lottoProduct) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("lotto.product", lottoProduct);

        Analytics.trackState(screenName, contextData, "appeared");
    }

    /**
     * The menu title is passed through JavaUtil.trimSpaces before it is used as the screen name,
     * so the recorded name can differ from the visible title.
     */
    public static void accountMenuClick(String title) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(JavaUtil.trimSpaces(title), contextData, "tapped");
    }

    /**
     * The same tap pattern with a fixed name, passed through trimSpaces in the same way as menu
     * titles.
     */
    public static void bpayClick() {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(JavaUtil.trimSpaces("bpay"), contextData, "tapped");
    }

    public static void directDepositClick() {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(JavaUtil.trimSpaces("directDeposit"), contextData, "tapped");
    }

    /**
     * With a null subscription an empty map is still tracked. Otherwise the map is rebuilt from
     * the subscription's type, jackpot and max draw count before status and product are added.
     * Calling doubleValue on a null jackpotAmount throws; the catch below logs it and no state is
     * sent.
     */
    public static void subscriptionManagementItemSelection(Subscription subscription) {
        try {
            HashMap<String, Object> contextData = buildEmptyContextData();

            if (subscription != null) {
                contextData = lottoSubscriptionBasic(subscription.type, subscription.jackpotAmount.doubleValue(), subscription.maxDrawCount);
                contextData.put("subscription.status", subscription.status);
                contextData.put("lotto.product", subscription.productId);
            }

            Analytics.trackState("SubscriptionManagementItemSelection", contextData, "tapped");
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Both flags are always recorded, including false values, so a missing key never stands for
     * false.
     */
    public static void subscriptionBackupPaymentClick(String screenName, boolean hasCard, boolean currentlyAuthorised) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        // Add the optional params
        contextData.put("subscription.hasCard", hasCard);
        contextData.put("subscription.hasAuthorisedCard", currentlyAuthorised);
        Analytics.trackState(screenName, contextData, "tapped");
    }

    /**
     * The caller chooses the event name; the map carries only the success flag and, on failure, a
     * valid error code.
     */
    public static void authoriseSubscriptionBackupPayment(String event, boolean success, String errorCode) {
        Analytics.trackAction(event, subscriptionBackupPaymentBasic(success, errorCode));
    }

    /**
     * Pause and reactivate share one map builder and differ only in the event name.
     */
    public static void subscriptionPause(boolean success, String errorCode, String productName) {
        Analytics.trackAction("SubscriptionPause", subscriptionAnalyticsEvents(success, errorCode, productName));
    }

    public static void subscriptionReactivate(boolean success, String errorCode, String productName) {
        Analytics.trackAction("SubscriptionReactivate", subscriptionAnalyticsEvents(success, errorCode, productName));

    }

    /**
     * The error code is added only when the call failed and the code passes JavaUtil.isValidStr; a
     * successful call never carries one. The product name is stored under the lowercase key
     * "subscription.productname", which is a different key from the "subscription.productName"
     * used by lottoSubscription.
     */
    private static HashMap<String, Object> subscriptionAnalyticsEvents(boolean success, String errorCode, String productName) {
        HashMap<String, Object> contextData = buildEmptyContextData();

        contextData.put("subscription.success", success);
        contextData.put("subscription.productname", productName);
        if (!success && JavaUtil.isValidStr(errorCode)) {
            contextData.put(AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }

        return contextData;
    }

    /**
     * Same error-code rule as subscriptionAnalyticsEvents, but without a product name.
     */
    private static HashMap<String, Object> subscriptionBackupPaymentBasic(boolean success, String errorCode) {

        // Create the map
        HashMap<String, Object> contextData = buildEmptyContextData();

        contextData.put("subscription.success", success);
        if (!success && JavaUtil.isValidStr(errorCode)) {
            contextData.put(AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY, errorCode);
        }
        return contextData;
    }

    /**
     * Login flags are stored as the strings "true"/"Success"/"Logged In" rather than booleans,
     * while the touch-id flags stay booleans.
     */
    public static void trackLoginSuccess(boolean isTouchIdAvailable, boolean isTouchIdLogon, String primaryCustomerId) {
        HashMap<String, Object> contextData = buildEmptyContextData();

        contextData.put("track.eventName", "AccountLogon");
        contextData.put("login.isTouchIdAvailable", isTouchIdAvailable);
        contextData.put("login.isTouchIdLogon", isTouchIdLogon);
        contextData.put("login.success", "true");
        contextData.put("login.response", "Success");
        contextData.put("login.status", "Logged In");

        // The customer id is added to the map only when non-null, but the syndId call below runs
        // either way and passes the id as given.
        if (primaryCustomerId != null) {
            contextData.put("Primary_Customer_ID", primaryCustomerId);
        }

        Analytics.trackAction("AccountLogon", contextData);
        // Marks the visitor id as authenticated; trackLogoutSuccess sends the matching logged-out
        // state for the same id.
        Analytics.syndId(primaryCustomerId, VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_AUTHENTICATED);
    }

    /**
     * Failure path of AccountLogon: same event name and flags as success, with opposite status
     * strings and the error code, and no visitor-id update.
     */
    public static void trackLoginFailure(boolean isTouchIdAvailable, boolean isTouchIdLogon, String errorCode) {
        HashMap<String, Object> contextData = buildEmptyContextData();

        contextData.put("track.eventName", "AccountLogon");
        contextData.put("login.isTouchIdAvailable", isTouchIdAvailable);
        contextData.put("login.isTouchIdLogon", isTouchIdLogon);
        contextData.put("login.success", "false");
        contextData.put("login.response", "Error");
        contextData.put("login.status", "Logged Out");
        contextData.put(AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY, errorCode);

        Analytics.trackAction("AccountLogon", contextData);
    }

    public static void trackLogoutSuccess(String primaryCustomerId) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("track.eventName", "AccountLogout");

        if (primaryCustomerId != null) {
            contextData.put("Primary_Customer_ID", primaryCustomerId);
        }
        // Logout goes through sendTrackAction, whose injectStandardKeyPairs step returns the map
        // unchanged, so the result is the same as calling trackAction directly.
        sendTrackAction("AccountLogout", contextData);
        Analytics.syndId(primaryCustomerId, VisitorID.VisitorIDAuthenticationState.VISITOR_ID_AUTHENTICATION_STATE_LOGGED_OUT);
    }

    private static void sendTrackAction(String event, HashMap<String, Object> contextData) {
        Analytics.trackAction(event, injectStandardKeyPairs(contextData));
    }

    /**
     * Identity hook: it returns the given map as-is and adds no keys.
     */
    private static HashMap<String, Object> injectStandardKeyPairs(HashMap<String, Object> contextData) {
        return contextData;
    }

    /**
     * The screen name defaults to the enum's toString and is replaced for ACCOUNT, HOME and CART;
     * other menu values keep the default. A null bottomMenu throws at toString and is caught and
     * logged.
     */
    public static void trackBottomBarClick(BottomBarActivity.BottomMenu bottomMenu) {
        try {
            String screenName = bottomMenu.toString();
            final HashMap<String, Object> contextData = buildEmptyContextData();
            switch (bottomMenu) {
                case ACCOUNT:
                    screenName = "Account";
                    break;
                case HOME:
                    screenName = "Home";
                    break;
                case CART:
                    screenName = "Cart";
                    // The cart count is written into the same final map that trackState receives;
                    // on error nothing is added, so the event goes out without cart.count.
                    Syretra.getShoppingCartService().getCount(new ResponseSubscriber<Integer>() {
                        @Override
                        public void onSuccess(Integer response) {
                            contextData.put("cart.count", response);
                        }

                        @Override
                        public void onError(ResponseUtil.TheLottThrowable error) {
                        }
                    });
                    break;
            }

            Analytics.trackState(screenName, contextData, "tapped");
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Membership and cart wrappers below all catch and log, so an analytics failure never reaches
     * the calling screen.
     */
    public void trackAddToCart(AnalyticsAddToCart analyticsAddToCart) {
        try {
            analyticsAddToCart.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackCartItemRemove(AnalyticsCartItemRemove analyticsCartItemRemove) {
        try {
            // The event name is fixed here instead of being read from the object with
            // getEventName, as trackCheckout does.
            Analytics.trackAction("RemoveCartItem", analyticsCartItemRemove.createMap(null));
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackCheckout(AnalyticsCheckout analyticsCheckout) {
        try {
            Analytics.trackAction(analyticsCheckout.getEventName(), analyticsCheckout.createMap(null));
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * The Facebook registration event and the Analytics "AccountSignedUp" action sit in separate
     * try blocks, so a failure in the first does not block the second; the Analytics event is sent
     * in every environment.
     */
    public static void trackJoinUpEvent() {
        if (Syretra.isProdEnvironment()) {
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(Syretra.INSTANCE);
                logger.logEvent("fb_mobile_complete_registration");
            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }

        try {
            HashMap<String, Object> contextData = buildEmptyContextData();
            contextData.put("joinup.stage", "Success");
            Analytics.trackAction("AccountSignedUp", contextData);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Each membership method fills a fresh event object's public fields and then calls
     * sendAnalytics; the fields must be set before that call for them to be included.
     */
    public void trackMembershipCardAdd(boolean isSuccess, String errorCode) {
        try {
            AnalyticsAddMembershipCard analyticsAddMembershipCard = new AnalyticsAddMembershipCard();
            analyticsAddMembershipCard.errorCode = errorCode;
            analyticsAddMembershipCard.success = isSuccess;
            analyticsAddMembershipCard.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackMembershipCardRemove(boolean isSuccess, String cardNumber) {
        try {
            AnalyticsRemoveMembershipCard analyticsRemoveMembershipCard = new AnalyticsRemoveMembershipCard();
            analyticsRemoveMembershipCard.cardNumber = cardNumber;
            analyticsRemoveMembershipCard.success = isSuccess;
            analyticsRemoveMembershipCard.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }


    public void trackMembershipConflictAction(final String action) {
        try {

            // Empty initial value; when none of the three selections match the action, this
            // initial value is sent as the action.
            String event = "";
            // Later matches take precedence over earlier ones
            event = BaseMembershipCardPresenter.ConflictSelection.LINK.is(action) ? "LinkMembershipCard" : event;
            event = BaseMembershipCardPresenter.ConflictSelection.REMOVE.is(action) ? "RemoveMembershipCard" : event;
            event = BaseMembershipCardPresenter.ConflictSelection.LOGOUT.is(action) ? "CancelAndLogout" : event;

            AnalyticsConflictAction analyticsConflictAction = new AnalyticsConflictAction();
            // The conflict event is always reported as a success; only the chosen action varies.
            analyticsConflictAction.success = true;
            analyticsConflictAction.action = event;
            analyticsConflictAction.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackActivateCardMembershipAction(boolean isSuccess, int membershipYears, boolean isOptIn, String errorCode) {
        try {
            AnalyticsActivateMembershipCard analyticsActivateMembershipCard = new AnalyticsActivateMembershipCard();
            analyticsActivateMembershipCard.success = isSuccess;
            analyticsActivateMembershipCard.membershipYears = membershipYears;
            analyticsActivateMembershipCard.isMembershpOptIn = isOptIn;
            analyticsActivateMembershipCard.errorCode = errorCode;
            analyticsActivateMembershipCard.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackRenewCardMembershipAction(boolean isSuccess, int membershipYears, String errorCode) {
        try {
            AnalyticsRenewMembershipCard analyticsRenewMembershipCard = new AnalyticsRenewMembershipCard();
            analyticsRenewMembershipCard.success = isSuccess;
            analyticsRenewMembershipCard.membershipYears = membershipYears;
            analyticsRenewMembershipCard.errorCode = errorCode;
            analyticsRenewMembershipCard.sendAnalytics();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Generic tap tracker with an empty map and the fixed "tapped" section.
     */
    public static void trackState(String screenName) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(screenName, contextData, "tapped");
    }

    /**
     * Screen view for PayInStore, using the "appeared" section rather than "tapped".
     */
    public static void payInStore() {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState("PayInStore", contextData, "appeared");
    }

    /**
     * Fixed, human-readable source labels held as plain strings, so they fit the String sourceName
     * parameters below.
     */
    public static class SMS_VERIFICATION_SOURCE {
        public static final String ADD_BANK_ACCOUNT = "Add New Bank Account";
        public static final String CHANGE_PASSWORD = "Change Password";
    }

    /**
     * Constant names go into event names and status values through toString, so renaming a
     * constant changes the data that is sent.
     */
    public enum SMSVerificationStage {
        Start, Complete, Resend, Verify
    }

    public enum SMSVerificationAction {
        Enable, Disable
    }

    /**
     * Single place where context maps are created; each call returns a new mutable map, so no map
     * is ever shared between events.
     */
    private static HashMap<String, Object> buildEmptyContextData() {
        return new HashMap<>();
    }

    /**
     * Sends the subscription-success event to Facebook (production only) and then to AppsFlyer;
     * Analytics is not called here.
     */
    public void lottoSubscriptionSuccessNew(AnalyticsSubscriptionSuccess analyticsSubscriptionSuccess) {
        subscriptionSuccessFacebookEvent(analyticsSubscriptionSuccess);
        subscriptionSuccessAppsFlyerEvent(analyticsSubscriptionSuccess);

    }

    /**
     * The AppsFlyer step has no try block, so an exception here propagates to
     * lottoSubscriptionSuccessNew's caller.
     */
    private void subscriptionSuccessAppsFlyerEvent(AnalyticsSubscriptionSuccess analyticsSubscriptionSuccess) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("af_content_id", analyticsSubscriptionSuccess.getContentId());
        values.put("af_content_type", analyticsSubscriptionSuccess.getContentType());
        values.put("af_description", analyticsSubscriptionSuccess.getDescription());
        AppsFlyer.sendEvent("af_subscribe", values);
    }

    private static void subscriptionSuccessFacebookEvent(AnalyticsSubscriptionSuccess analyticsSubscriptionSuccess) {
        if (Syretra.isProdEnvironment()) {
            try {
                AppEventsLogger logger = AppEventsLogger.newLogger(Syretra.INSTANCE);

                Bundle params = new Bundle();
                params.putString("fb_content_id", analyticsSubscriptionSuccess.getContentId());
                params.putString("fb_content_type", analyticsSubscriptionSuccess.getContentType());
                params.putString("fb_description", analyticsSubscriptionSuccess.getDescription());

                // Logged as a named "Subscribe" event with parameters; unlike purchases, no
                // revenue or currency is attached.
                logger.logEvent("Subscribe", params);

            } catch (Exception e) {
                Crittercism.logHandledException(e);
            }
        }
    }

    /**
     * The screen name is the prefix constant plus a space plus the tutorial name, for example
     * "Introducing X" for a tutorial named X.
     */
    public static void tutorialLaunch(String tutorialName) {
        String screenName = String.format("%s %s", SMS_VERIFICATION_PREFIX, tutorialName);
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(screenName, contextData, "appeared");
    }

    /**
     * Two forms of the same pair: the event name joins both parts after trimSpaces with no
     * separator, while link.name joins the untouched parts with one space.
     */
    public static void tutorialAction(String sourceName, String containedName) {
        String event = String.format("%s%s", JavaUtil.trimSpaces(sourceName), JavaUtil.trimSpaces(containedName));
        String linkName = String.format("%s %s", sourceName, containedName);

        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("link.name", linkName);

        Analytics.trackAction(event, contextData);
    }

    /**
     * The caller picks the key that carries the outcome; the value is "Success" or "Failed", and
     * the product name is recorded either way.
     */
    public static void trackSubscriptions(String event, String paramName, boolean success, String productName) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("subscription.productname", productName);
        contextData.put(paramName, success ? "Success" : "Failed");

        Analytics.trackAction(event, contextData);
    }

    /**
     * The withdrawal amount is recorded only on success; a failed withdrawal sends just the
     * "Failed" outcome.
     */
    public static void trackFundsWithdrawal(boolean success, double value) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("account.withdrawFunds", success ? "Success" : "Failed");
        if (success) {
            contextData.put("account.withdrawValue", value);
        }

        Analytics.trackAction("withdrawFunds", contextData);
    }

    /**
     * Any gameType other than "Internet" is reported as "Retail". A null gameType throws at
     * equals, and nothing in this method catches it.
     */
    public static void trackEditFavourite(long accountNumber, String favouriteName, int favouriteId, String lottoProduct, String gameType) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put(AnalyticKeys.EDIT_FAVOURITE_SUCCESS_KEY, "true");
        contextData.put(AnalyticKeys.FAVOURITE_ID_KEY, favouriteId);
        contextData.put(AnalyticKeys.FAVOURITE_TYPE_KEY, gameType.equals("Internet") ? "Digital" : "Retail");
        contextData.put(AnalyticKeys.FAVOURITE_PRODUCT_KEY, lottoProduct);
        contextData.put("favourite.account", accountNumber);
        contextData.put("favourite.name", favouriteName);

        Analytics.trackAction("editfavourite", contextData);
    }

    /**
     * Same fields as trackEditFavourite; the success key differs, and the event name is the
     * separate string "deletefavorite".
     */
    public static void trackDeleteFavourite(long accountNumber, String favouriteName, int favouriteId, String lottoProduct, String gameType) {
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put(AnalyticKeys.DELETE_FAVOURITE_SUCCESS_KEY, "true");
        contextData.put(AnalyticKeys.FAVOURITE_ID_KEY, favouriteId);
        contextData.put(AnalyticKeys.FAVOURITE_TYPE_KEY, gameType.equals("Internet") ? "Digital" : "Retail");
        contextData.put(AnalyticKeys.FAVOURITE_PRODUCT_KEY, lottoProduct);
        contextData.put("favourite.account", accountNumber);
        contextData.put("favourite.name", favouriteName);

        Analytics.trackAction("deletefavorite", contextData);
    }

    //SMS Verification analytics methods
    public static final String SMS_VERIFICATION_HEADER = "SMS Verification";
    /**
     * The reminder state label is used both as a screen name and as link.name, while the action
     * form is the event name.
     */
    public static final String SMS_VERIFICATION_OPT_IN_REMINDER_STATE = "SMS Verification Opt in Reminder";
    public static final String SMS_VERIFICATION_OPT_IN_REMINDER_ACTION = "SMSVerificationOptInReminder";
    /**
     * Used by tutorialLaunch as the first word of the screen name.
     */
    public static final String SMS_VERIFICATION_PREFIX = "Introducing";

    public static void smsReminderLaunch() {
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(SMS_VERIFICATION_OPT_IN_REMINDER_STATE, contextData, "appeared");
    }

    /**
     * The event name is the action constant after trimSpaces; link.name carries the state label,
     * so both forms of the reminder are sent together.
     */
    public static void smsReminderAction() {
        String event = JavaUtil.trimSpaces(SMS_VERIFICATION_OPT_IN_REMINDER_ACTION);
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("link.name", SMS_VERIFICATION_OPT_IN_REMINDER_STATE);

        Analytics.trackAction(event, contextData);
    }

    /**
     * The event name is the source name, the header after trimSpaces and the stage name run
     * together; for Enable and Complete it starts with "Enable" and ends with "Complete".
     * verificationStatus is the lower-cased stage, for example Verify becomes "verify".
     */
    public static void smsVerificationAction(String sourceName, SMSVerificationStage stage) {
        String event = String.format("%s%s%s", sourceName, JavaUtil.trimSpaces(SMS_VERIFICATION_HEADER), stage);

        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("verificationStatus", stage.toString().toLowerCase());

        Analytics.trackAction(event, contextData);
    }

    /**
     * Same header and stage pair as the action event, with no source prefix; link.name keeps the
     * readable form, such as "SMS Verification Resend".
     */
    public static void smsVerificationFunction(SMSVerificationStage stage) {
        String event = String.format("%s%s", JavaUtil.trimSpaces(SMS_VERIFICATION_HEADER), stage);
        String linkName = String.format("%s %s", SMS_VERIFICATION_HEADER, stage);

        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("link.name", linkName);

        Analytics.trackAction(event, contextData);
    }

    /**
     * Enum overloads pass the action's constant name, "Enable" or "Disable", as the source name.
     */
    public static void smsVerificationAction(SMSVerificationAction action, SMSVerificationStage stage) {
        smsVerificationAction(action.toString(), stage);
    }

    public static void smsVerificationAction(SMSVerificationStage stage) {
        smsVerificationAction("", stage); //Use this for generic purpose
    }

    /**
     * Generic errors use an empty source name; the trim in the three-argument overload removes the
     * space that this leaves at the front.
     */
    public static void smsVerificationError(String error) {
        smsVerificationError("", error);  //Use this for generic purpose
    }

    public static void smsVerificationError(SMSVerificationAction action, String error) {
        smsVerificationError(action.toString(), error);
    }

    /**
     * With source "" the component string is " SMS Verification", and trim plus lower-case gives
     * "sms verification"; with Enable it becomes "enable sms verification". The message is stored
     * unchanged.
     */
    public static void smsVerificationError(String sourceName, String error) {
        String component = String.format("%s %s", sourceName, SMS_VERIFICATION_HEADER);
        HashMap<String, Object> contextData = buildEmptyContextData();
        contextData.put("app.component", component.trim().toLowerCase());
        contextData.put("app.errorMsg", error);

        Analytics.trackAction("errorEvent", contextData);
    }

    /**
     * Screen name built from the header, "SMS Verification Options", sent as "appeared".
     */
    public static void smsVerificationOptions() {
        String screenName = String.format("%s Options", SMS_VERIFICATION_HEADER);
        HashMap<String, Object> contextData = buildEmptyContextData();
        Analytics.trackState(screenName, contextData, "appeared");
    }

    /**
     * Overload for the first visit to the screen; passing null leaves out the resend key.
     */
    public static void smsVerificationEnterCode() {
        smsVerificationEnterCode(null);
    }


    /**
     * pageinfo.apptool is added only for a non-null resendType, while pageinfo.smsverification is
     * always the string "true". The screen name is "SMS Verification : Enter Code".
     */
    public static void smsVerificationEnterCode(String resendType) {
        String screenName = String.format("%s : Enter Code", SMS_VERIFICATION_HEADER);
        HashMap<String, Object> contextData = buildEmptyContextData();
        if (resendType != null) {
            contextData.put("pageinfo.apptool", resendType);
        }

        contextData.put("pageinfo.smsverification", "true");

        Analytics.trackState(screenName, contextData, "appeared");
    }

}
