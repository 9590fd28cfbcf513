package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.io.Serializable;
import java.util.List;

/**
 * One kind of lotto purchase as held in the cart. It extends Serializable, so every field of an
 * implementing class must be serializable too.
 */
public interface PurchaseOptions extends Serializable {
    void execute(String sessionId, ResponseSubscriber purchaseSubscriber);

    /**
     * The description of the draw displayed on payment confirmation screen.
     *
     * @return the draw description when confirm payment.
     */
    String getConfirmationDisplayStr();

    /**
     * @return if save to favourites on purchase.
     */
    boolean purchaseAsFavourite();

    /**
     * @param favouriteName mark the favourite name to save as.
     */
    void saveAsFavouriteWhenPurchase(String favouriteName);


    /**
     * QuickPickPurchase returns 0 here, so callers must accept 0.
     */
    int getSystemNumber();

    /**
     * QuickPickPurchase returns 0 here even though its option carries a game count.
     */
    int getGameCount();

    List<LotteriesBet> getBetsDetail();

    boolean subscriptionConfigurable();

    /**
     * Whether the purchase can be saved as a favourite at all. purchaseAsFavourite reports whether
     * the player actually asked for it.
     */
    boolean favouriteConfigurable();

    /**
     * Builds the parameters for setting up a subscription of this purchase.
     *
     * @return The setup subscription parameters.
     */
    LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId);


    CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel viewModel);

    Type getPurchaseType();

    /**
     * The draw name to be shown on screen.
     *
     * @return Display name
     */
    String getDrawDisplayName();

    /**
     * Retrieve the subscription options. User can set the and then invoke the subscription options execute method to setup subscriptions
     * automatically when purchase.
     * null means subscription is not needed.
     * @return the subscription options.
     */
    SubscriptionOptions[] getSubscriptionOptions();

    /**
     * Set the chosen subscription to perform after payment.
     * @param subscriptionOptions The user selected subscription options.
     */
    void setSubscriptionOptions(SubscriptionOptions[] subscriptionOptions);
}
