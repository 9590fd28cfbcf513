/*
 * Carries out the dialog's add-to-cart action once, on the first onResume. With a cart item, it
 * inserts the item through the shopping cart service. On success it refreshes the badge count,
 * plays the success animation and records analytics; on failure it plays the failure animation.
 * With only a success flag or an error, it skips the insert and goes straight to the matching
 * step.
 */
package com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment;

import com.crittercism.app.Crittercism;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsAddToCart;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartHelper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService;
import com.ixdaren.api.ResponseUtil.TheLottThrowable;
import com.ixdaren.api.model.ResponseSubscriber;

public class ProgressAddToCartPresenter
        implements ProgressAddToCartFragmentMVP.PresenterOps{

    private ProgressAddToCartFragmentMVP.RequiredViewOps fragment;
    private BottomBarActivity.BottomMenu backTo;

    private LocalCartItem cartItem = null;
    private boolean animateSuccess = false;
    private TheLottThrowable animateError = null;

    private ShoppingCartService shoppingCartService;

    /**
     * Guards performAction, so that later resumes of the same presenter do not insert the item
     * again.
     */
    private boolean isAdded = false;
    private final AnalyticsUtil analyticsUtil;


    /**
     * Each constructor sets exactly one input, leaving the others at their defaults for
     * performAction to test.
     */
    public ProgressAddToCartPresenter(ProgressAddToCartFragmentMVP.RequiredViewOps fragment, LocalCartItem cartItem, BottomBarActivity.BottomMenu backTo) {
        this.fragment     = fragment;
        this.cartItem = cartItem;
        this.backTo = backTo;
        this.analyticsUtil = AnalyticsUtil.newInstance();
        this.shoppingCartService = Syretra.getShoppingCartService();
    }
    public ProgressAddToCartPresenter(ProgressAddToCartFragmentMVP.RequiredViewOps fragment, TheLottThrowable animateError, BottomBarActivity.BottomMenu backTo) {
        this.fragment     = fragment;
        this.animateError = animateError;
        this.backTo = backTo;
        this.analyticsUtil = AnalyticsUtil.newInstance();
        this.shoppingCartService = Syretra.getShoppingCartService();
    }
    public ProgressAddToCartPresenter(ProgressAddToCartFragmentMVP.RequiredViewOps fragment, boolean animateSuccess, BottomBarActivity.BottomMenu backTo) {
        this.fragment       = fragment;
        this.animateSuccess = animateSuccess;
        this.backTo = backTo;
        this.analyticsUtil = AnalyticsUtil.newInstance();
        this.shoppingCartService = Syretra.getShoppingCartService();
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        if (!isAdded) {
            isAdded = true;

            performAction();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy(boolean isChangingConfig) {
    }

    /**
     * Checks the inputs in the same order as the fragment. With none set, nothing happens and the
     * dialog is left open.
     */
    private void performAction(){
        if (cartItem != null ) {
            addToCart();
        }
        else if (animateSuccess) {
            updateCartCountAndAnimate();
        }
        else if (animateError != null) {
            showAddToCartFailure(animateError);
        }
    }

    private void addToCart(){
        ResponseSubscriber addToCartCallback = new ResponseSubscriber<LocalCart>(){
            @Override
            public void onError(TheLottThrowable throwable) {
                showAddToCartFailure(throwable);
            }

            @Override
            public void onSuccess(LocalCart localCart) {
                updateCartCountAndAnimate();
            }
        };

        // Asynchronous: the subscriber later calls exactly one of the two branches above.
        shoppingCartService.insertCart(cartItem, addToCartCallback);
    }

    private void showAddToCartFailure(TheLottThrowable error) {

        fragment.animateAddToCartFail(error);
    }

    private void updateCartCountAndAnimate(){
        ResponseSubscriber getCountCallback = new ResponseSubscriber<Integer>(){
            @Override
            public void onError(TheLottThrowable throwable) {}
            @Override
            public void onSuccess(Integer count) {
                fragment.setCartBadgeCount(count);
            }
        };
        // The count request and the animation run side by side. The animation starts without
        // waiting for the count, so the badge may change during or after it.
        shoppingCartService.getCount(getCountCallback);
        fragment.animateAddToCartSuccess(backTo);

        doAddToCartSuccessAnalytics();
    }

    private void doAddToCartSuccessAnalytics() {
        try {
            // In the success-flag flow cartItem is null, so only real inserts are tracked.
            if(cartItem == null || cartItem.draw == null)
                return;

            analyticsUtil.trackAddToCart(new AnalyticsAddToCart(
                    cartItem.draw.productId, cartItem.draw.drawNumber, LocalCartHelper.isSubscriptionCreated(cartItem),
                    cartItem.purchaseAsFavourite, LocalCartHelper.getSystemNumber(cartItem),
                    cartItem.purchaseType.getEntryType(), cartItem.purchaseType.getSystemType(), LocalCartHelper.getGameCount(cartItem)
            ));

        } catch (Exception e) {
            // Any exception while building or sending the event is logged and swallowed, so
            // analytics cannot disturb the success flow.
            Crittercism.logHandledException(e);
        }
    }
}
