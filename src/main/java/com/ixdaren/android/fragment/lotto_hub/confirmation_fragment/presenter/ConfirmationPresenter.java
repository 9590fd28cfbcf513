/*
 * Drives the purchase confirmation screen. On create it shows the confirmation text and, depending
 * on the purchase option type, a view-favourites button or a save-favourite option, plus the
 * subscription panel when allowed. On each resume it rebuilds the disclaimer and re-applies the
 * subscription panel state from the signed-on and verified flags in shared preferences. The info
 * icon toggles the disclaimer through a pressed-down flag. Favourite add and remove calls keep
 * favouriteName and the purchase options in step, while getDescription and getTitle build the
 * subscription-ready message.
 */
package com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.ConfirmationFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByDrawModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByJackpotModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.FavouritesPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.MarkedEntryPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PowerHitMarkedEntryPurchase;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.viewmodels.draws.ProductDrawViewModel;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.SetupSubscriptionDetail;

public class ConfirmationPresenter implements ConfirmationFragmentMVP.PresenterOps, ConfirmationFragmentMVP.RequiredPresnterOps {

    private static final String SUBSCRIPTION_TITLE_READY = "Subscription ready";

    /**
     * getDescription joins these as prefix, description, a space, then suffix, so the description
     * supplies its own leading space or newline.
     */
    private static final String SUBSCRIPTION_DESC_PREFIX = "You will be subscribed to";
    private static final String SUBSCRIPTION_DESC_SUFFIX = "once you buy this entry.";

    private final ConfirmationFragmentMVP.RequiredViewOps fragment;
    /**
     * Mirrors whether the disclaimer panel is expanded. It starts false, is flipped by
     * onClickInfoIcon and is cleared by hideDisclaimer.
     */
    private boolean isInfoIconPressedDown;
    /**
     * Set true by onPause and cleared again by onCreate and onResume.
     */
    private boolean isBackground = false;
    private final SharedPrefRepository sharedPrefRepo;
    private final Draw draw;
    private final PurchaseOptions purchaseOptions;
    /**
     * The name the entry will be saved under as a favourite, or null for none. onCreate passes it
     * to showSaveFavourites, so an onCreate repeated on the same presenter shows the name already
     * chosen.
     */
    private String favouriteName;

    public ConfirmationPresenter(final ConfirmationFragmentMVP.RequiredViewOps fragment,
                                 final Draw draw,
                                 final PurchaseOptions purchaseOptions,
                                 final SharedPrefRepository sp) {
        this.fragment = fragment;
        this.sharedPrefRepo = sp;
        this.draw = draw;
        this.purchaseOptions = purchaseOptions;
        this.favouriteName = null;
    }

    @Override
    public void onCreate() {
        isBackground = false;

        fragment.displayText(purchaseOptions.getConfirmationDisplayStr());
        // Favourites purchases get a button to view the stored favourite. Marked-entry and
        // PowerHit marked-entry purchases get the save option only when isFavouriteAllowed passes,
        // and other option types get neither.
        if (purchaseOptions instanceof FavouritesPurchaseOptions) {
            fragment.showViewFavouritesButton(draw, ((FavouritesPurchaseOptions) purchaseOptions).favourite);
        } else if ((purchaseOptions instanceof MarkedEntryPurchase || (purchaseOptions instanceof PowerHitMarkedEntryPurchase)) && isFavouriteAllowed()) {
            fragment.showSaveFavourites(favouriteName);
        }

        // only show subscription when the product can interact with subscription
        if (isSubscriptionAllowed()) {
            boolean isSubscriptionConfigurable = purchaseOptions.subscriptionConfigurable();
            fragment.showSubscription(isSubscriptionConfigurable);
        }
    }

    public boolean isSubscriptionAllowed() {
        // False only when the draw's product is set for life and the config hides set-for-life
        // options. Every other combination allows the panel.
        return (!DrawExt.buildInstanceFrom(draw).getProduct().isSetForLife()) || !Syretra.configManager.isHideSflOptionsEnabled();
    }

    public boolean isSubsConfigurable() {
        return purchaseOptions.subscriptionConfigurable();
    }

    public boolean isFavouriteAllowed() {
        // Same condition as isSubscriptionAllowed, so favourites and subscriptions are hidden
        // together.
        return (!DrawExt.buildInstanceFrom(draw).getProduct().isSetForLife()) || !Syretra.configManager.isHideSflOptionsEnabled();
    }

    @Override
    public void onResume() {
        composeDisclaimerInfo();

        // Runs on every resume, so a sign-on or verification recorded in shared preferences while
        // the screen was paused is picked up.
        refreshSubscriptions(isSubscriptionAllowed(), isSubsConfigurable(), sharedPrefRepo.isSignedOn(), sharedPrefRepo.isVerified());

        if (isBackground) {
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    @Override
    public boolean isInfoIconPressedDown() {
        return isInfoIconPressedDown;
    }

    /**
     * Called when info icon is pressed
     */
    @Override
    public void onClickInfoIcon() {
        showHideDisclaimer();
    }

    /**
     * Toggles the Disclaimer panel
     */
    private void showHideDisclaimer() {
        // Flips first and then picks the panel action from the new value: a first tap expands, and
        // a second tap collapses.
        isInfoIconPressedDown = !isInfoIconPressedDown;
        if (isInfoIconPressedDown) {
            fragment.expandDisclaimerPanel();
        } else {
            fragment.collapseDisclaimerPanel();
        }
    }

    @Override
    public void hideDisclaimer() {
        // Clears the flag as well as collapsing, so the next info-icon tap expands instead of
        // collapsing an already closed panel.
        isInfoIconPressedDown = false;
        fragment.collapseDisclaimerPanel();
    }

    @Override
    public void composeDisclaimerInfo() {
        ProductDrawViewModel viewModel = ProductDrawViewModel.buildInstance(sharedPrefRepo.getJurisdiction(), this.draw);
        // When the SLR division amount flag is on, the view receives null instead of disclaimer
        // text. Otherwise the text comes from the draw's view model built for the stored
        // jurisdiction.
        String text = (Syretra.configManager.isSLRDivisionAmountEnabled()) ? null : viewModel.buildDisclaimerText();
        fragment.setDisclaimerText(text);
    }

    @Override
    public void addFavouriteToPurchase(final String name) {
        // With null purchase options, neither the name nor the options change.
        if (purchaseOptions != null) {
            this.favouriteName = name;
            this.purchaseOptions.saveAsFavouriteWhenPurchase(name);
        }
    }

    @Override
    public void removeFavouriteToPurchase() {
        if (purchaseOptions != null) {
            this.favouriteName = null;
            // Passing null clears any pending save-as-favourite request on the purchase options.
            this.purchaseOptions.saveAsFavouriteWhenPurchase(null);
        }
    }

    @Override
    public String getFavouriteName() {
        return favouriteName;
    }

    /**
     * Refreshes various stateful aspects of subscription panel, based on the state of the
     * application.
     *
     * @param isSubsAllowed        - flag for whether subs component is allowed to appear on the
     *                             confirmation screen
     * @param isSubsConfigurable   - flag for whether subs can be configured (hence must be verified)
     * @param isSignedIn, flag for whether the user is signed in or not
     * @param isVerified, flag for whether the user is verified or not
     */
    public boolean refreshSubscriptions(boolean isSubsAllowed, boolean isSubsConfigurable, boolean isSignedIn, boolean isVerified) {
        // When subscriptions are not allowed, the view is left untouched. Only configurable subs
        // with a signed-in but unverified user disable the panel and offer verify-now; a
        // signed-out user with configurable subs still gets it enabled. The method always returns
        // true.
        if (isSubsAllowed) {
            fragment.showSubscription(isSubsConfigurable);
            if (isSubsConfigurable && isSignedIn && !isVerified) {
                fragment.disableSubscription();
                fragment.showVerifyNowButton();
            } else {
                fragment.enableSubscription();
                fragment.hideVerifyNowButton();
            }
        }
        return true;
    }

    @Override
    public String getDescription(Model<SetupSubscriptionDetail> model) {

        // Stays empty for other model types, which gives "You will be subscribed to once you buy
        // this entry."
        String description = "";
        if (model instanceof SubscribeByDrawModel) {
            // For example, a draw model whose mapToString gives "Next Draw" yields "You will be
            // subscribed to next draw once you buy this entry."
            description = " " + model.mapToString().toLowerCase();
        } else if (model instanceof SubscribeByJackpotModel) {
            // If the entry is for IxdarenLotto, then we're subscribed to "every Tattslotto"
            // If it is other than Tattslotto, we say all jackpots for that product
            if (LottoProductProvider.ProductType.TATTSLOTTO.is(this.draw.productId)) {
                description = " every\n" + model.mapToString();
            } else {
                // Only the lowercase word is capitalised, so "$10 million" becomes "Jackpots $10
                // Million" on a new line.
                description = "\nJackpots " + model.mapToString().replace("million", "Million");
            }
        }
        return String.format("%s%s %s",
                SUBSCRIPTION_DESC_PREFIX, description, SUBSCRIPTION_DESC_SUFFIX);
    }

    @Override
    public String getTitle() {
        return SUBSCRIPTION_TITLE_READY;
    }

}
