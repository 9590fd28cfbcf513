/*
 * Successful subscription purchase event that carries the subscription setup along with the usual
 * purchase data and turns it into a short readable description. The description depends on the
 * subscription type: a fixed phrase, a draw count or a formatted jackpot threshold.
 * getFacebookEventName returns null for these events.
 */
package com.ixdaren.android.data.analytics.subscription;

import com.ixdaren.android.data.analytics.purchase.AnalyticsPurchaseSuccess;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

public class AnalyticsSubscriptionSuccess extends AnalyticsPurchaseSuccess {

    public String getFacebookEventName() {
        return null;
    }

    /**
     * Must be non-null before getDescription is called, since that method reads its type without a
     * null check.
     */
    final SetupSubscriptionDetail subscriptionDetails;

    public AnalyticsSubscriptionSuccess(Type.EntryType type,
                                        Type.SystemType systemType,
                                        String checkoutId,
                                        int systemNumber,
                                        int gameCount,
                                        LottoPurchaseAPIResponse dataResult,
                                        Draw data_draw,
                                        boolean favouriteConfigurable,
                                        boolean favourite,
                                        SetupSubscriptionDetail details
    ){
        super(type,systemType, checkoutId, systemNumber, gameCount, dataResult, data_draw, favouriteConfigurable, favourite);

        this.subscriptionDetails = details;
    }

    public String getDescription() {

        String description = "";

        // None leaves the empty string, and SuperDraw and MegaDraw share one phrase by falling
        // through to the same case.
        switch (this.subscriptionDetails.type) {
            case None:
                break;
            case Indefinitely:
                description = "Every Draw";


                break;
            case Weekly:
                // Example: a maxDrawCount of 4 gives "4 draws".
                description = this.subscriptionDetails.maxDrawCount + " draws";


                break;
            case Jackpot:
                description = jackpotToText(this.subscriptionDetails.jackpotAmount);
                break;
            case SuperDraw:
            case MegaDraw:
                description = "Superdraw and Megadraw";
                break;
        }

        return description;
    }

    private String jackpotToText(double jackpotAmount) {

        // The formatted amount has " Million ", including its surrounding spaces, replaced by "M",
        // and then " and over" is appended.
        String jackpotText = CurrencyUtil.formatCurrencySmart(jackpotAmount,0,0,0,0);

        jackpotText = jackpotText.replace(" Million ", "M");

        jackpotText += " and over";

        return jackpotText;
    }

}
