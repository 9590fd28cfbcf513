/*
 * Runs the cart checkout for the progress screen and reports the outcome back to its view.
 * doCartPurchase calls the shopping cart service's checkout at most once per presenter instance.
 * On success it first asks the service to clear the cart and then hands the returned cart to the
 * view; on error it passes the failure straight through. The lifecycle hooks do nothing.
 */
package com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.presenter;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.CartProgressFragmentMVP;
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;

public class CartProgressPresenter implements CartProgressFragmentMVP.PresenterOps, CartProgressFragmentMVP.RequiredPresenterOps {
    private final CartProgressFragmentMVP.RequiredViewOps fragment;
    private ShoppingCartService shoppingCartService;


    /**
     * Set before checkout starts and never reset, so a second call, such as one from a later
     * onResume, returns early instead of submitting the cart again.
     */
    private boolean isCheckoutCalled;

    public CartProgressPresenter(ShoppingCartService shoppingCartService, CartProgressFragmentMVP.RequiredViewOps fragment) {
        this.fragment = fragment;
        this.shoppingCartService = shoppingCartService;

        this.isCheckoutCalled = false;
    }

    public void doCartPurchase() {
        if (isCheckoutCalled) return;
        isCheckoutCalled = true;

        shoppingCartService.checkout(new ResponseSubscriber<LocalCart>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                fragment.handlePurchaseFail(throwable);
            }

            @Override
            public void onSuccess(LocalCart localCart) {
                // The result of the clear request is ignored, so the view gets the purchased cart
                // whether or not clearing succeeds.
                clearCart();
                fragment.handlePurchaseSuccess(localCart);
            }
        });
    }

    private void clearCart() {
        shoppingCartService.clearCart(new ResponseSubscriber<LocalCart>() {
            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {

            }

            @Override
            public void onSuccess(LocalCart localCart) {

            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }
}
