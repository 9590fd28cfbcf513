/*
 * Sends the outcomes of cart purchases and subscription setups to analytics, and tags each event
 * with the checkout id read from shared preferences. A single lazily created instance holds the
 * analytics and preference objects obtained when it is built. Purchase success events take one of
 * two shapes, chosen by the item's entry and system type. Subscription events read type, jackpot
 * amount and max draw count from the option's subscription details. Failures while building or
 * sending an event are logged as handled exceptions, except in trackSubscriptionSuccessNew, where
 * they reach the caller.
 */
package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService;

import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.SharedPreferenceWrapper;
import com.ixdaren.android.data.analytics.purchase.AnalyticsGeneralPurchase;
import com.ixdaren.android.data.analytics.purchase.AnalyticsPurchaseFail;
import com.ixdaren.android.data.analytics.purchase.AnalyticsStandardQuickPickPurchase;
import com.ixdaren.android.data.analytics.subscription.AnalyticsSubscriptionSuccess;
import com.ixdaren.android.data.shopping_cart.LocalCartHelper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

public class LocalCartCheckoutHelper {

    /**
     * The shared instance handed out by newInstance; it stays null until the first call.
     */
    private static LocalCartCheckoutHelper cartHelper;
    private AnalyticsUtil analyticsUtil = null;
    private SharedPreferenceWrapper sharedPreferenceWrapper = null;

    /**
     * The constructor is private, so instances come only through newInstance, which keeps one
     * analytics and one preference object per process.
     */
    private LocalCartCheckoutHelper() {
        analyticsUtil = AnalyticsUtil.newInstance();
        sharedPreferenceWrapper = SharedPreferenceWrapper.getInstance();
    }

    /**
     * Despite the name, every call after the first returns the same object rather than creating a
     * new one.
     */
    public static LocalCartCheckoutHelper newInstance() {

        if (cartHelper == null)
            cartHelper = new LocalCartCheckoutHelper();

        return cartHelper;
    }

    public void trackPurchaseSuccess(LocalCartItem purchase, LottoPurchaseAPIResponse purchaseResponse) {
        try {

            // Standard quick picks and every Lucky system, whatever its entry type, get the
            // quick-pick event, so QuickPick plus Lucky takes this branch; any other combination
            // falls to the general event.
            if ((purchase.purchaseType.getEntryType() == Type.EntryType.QuickPick && purchase.purchaseType.getSystemType() == Type.SystemType.Standard) ||
                    purchase.purchaseType.getSystemType() == Type.SystemType.Lucky) {
                analyticsUtil.lottoStandardQuickPickPurchase(new AnalyticsStandardQuickPickPurchase(purchase.purchaseType.getEntryType(), purchase.purchaseType.getSystemType(), sharedPreferenceWrapper.getShoppingCartCheckoutId(),
                        LocalCartHelper.getSystemNumber(purchase), LocalCartHelper.getGameCount(purchase), purchaseResponse, purchase.draw, purchase.isFavoriteConfigurable, purchase.purchaseAsFavourite));
            } else {
                analyticsUtil.lottoGeneralPurchase(new AnalyticsGeneralPurchase(purchase.purchaseType.getEntryType(), purchase.purchaseType.getSystemType(),
                        sharedPreferenceWrapper.getShoppingCartCheckoutId(),
                        LocalCartHelper.getSystemNumber(purchase), LocalCartHelper.getGameCount(purchase), purchaseResponse, purchase.draw, purchase.isFavoriteConfigurable,purchase.purchaseAsFavourite));
            }

        } catch (Exception e) {
            // A null purchaseType or draw, or an error from analytics, ends up here, so the event
            // is dropped without disturbing the purchase flow.
            Crittercism.logHandledException(e);
        }
    }

    public void trackPurchaseFail(LocalCartItem purchase, ResponseUtil.TheLottThrowable responseErrorType) {

        // Without a cart item or an error there is nothing to report, so the method returns
        // without tracking.
        if(purchase == null || responseErrorType == null) {
            return;
        }

        try {
            // Draw number and price are sent as strings; a null draw throws inside the try and is
            // only logged.
            AnalyticsPurchaseFail purchaseFail = new AnalyticsPurchaseFail(responseErrorType.errorMessage, purchase.draw.productId, String.valueOf(purchase.draw.drawNumber),
                    String.valueOf(purchase.price), sharedPreferenceWrapper.getShoppingCartCheckoutId());
            analyticsUtil.lottoPurchaseFail(purchaseFail);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackSubscriptionSuccess(SubscriptionOptions subscriptionOptions) {

        // nullity check
        if (subscriptionOptions == null || subscriptionOptions.subscriptionDetails == null) return;

        try {
            SetupSubscriptionDetail subscriptionDetail = subscriptionOptions.subscriptionDetails;
            // The product id comes from the option itself, while the other fields come from its
            // subscription details.
            analyticsUtil.lottoSubscription(subscriptionDetail.type, subscriptionDetail.jackpotAmount,
                    subscriptionDetail.maxDrawCount, subscriptionOptions.getProductId(), sharedPreferenceWrapper.getShoppingCartCheckoutId());
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    public void trackSubscriptionFail(SubscriptionOptions subscriptionOptions, String errorMessage) {

        // nullity check
        if (subscriptionOptions == null || subscriptionOptions.subscriptionDetails == null) return;

        try {
            SetupSubscriptionDetail subscriptionDetail = subscriptionOptions.subscriptionDetails;
            // Carries the same fields as the success event plus the error message from the failed
            // setup call.
            analyticsUtil.lottoSubscriptionFail(subscriptionDetail.type, subscriptionDetail.jackpotAmount,
                    subscriptionDetail.maxDrawCount, subscriptionOptions.getProductId(), sharedPreferenceWrapper.getShoppingCartCheckoutId() , errorMessage);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Reads only the first subscription option's details, so the item must have a non-null,
     * non-empty options array. This method has no try/catch, so exceptions reach the caller.
     */
    public void trackSubscriptionSuccessNew(LocalCartItem purchase, LottoPurchaseAPIResponse purchaseResponse) {
        AnalyticsSubscriptionSuccess analyticsSubscriptionSuccess = new AnalyticsSubscriptionSuccess(purchase.purchaseType.getEntryType(), purchase.purchaseType.getSystemType(), sharedPreferenceWrapper.getShoppingCartCheckoutId(),
                LocalCartHelper.getSystemNumber(purchase), LocalCartHelper.getGameCount(purchase), purchaseResponse, purchase.draw, purchase.isFavoriteConfigurable, purchase.purchaseAsFavourite, purchase.subscriptionOptions[0].subscriptionDetails);

        analyticsUtil.lottoSubscriptionSuccessNew(analyticsSubscriptionSuccess);
    }
}
