/*
 * Declares the contracts for the cart checkout progress screen. The view receives the purchase
 * outcome as either a cart or an error. The presenter exposes a single purchase trigger plus
 * lifecycle hooks.
 */
package com.ixdaren.android.fragment.cart_hub.cart_progress_fragment;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.api.ResponseUtil;

public interface CartProgressFragmentMVP {
    interface RequiredViewOps {
        void handlePurchaseSuccess(LocalCart cart);
        void handlePurchaseFail(ResponseUtil.TheLottThrowable throwable);
    }

    interface RequiredPresenterOps {

    }

    interface PresenterOps extends LifeCycleEvents{
        void doCartPurchase();
    }

    interface ModelOps {

    }
}
