/*
 * Declares the contracts for the post-purchase screen. The view shows the bought cart, warns about
 * failed items, opens one of four receipt screens and announces surprise games. The presenter
 * reacts to item taps and the done action.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment;

import android.app.Activity;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.ExceptionHandler;
import com.ixdaren.android.fragment.LifeCycleEvents;

public interface CartSuccessFragmentMVP {
    interface RequiredViewOps extends ExceptionHandler {
        void displayCartList(LocalCart localCart);

        void displayWarningBackground(int colorId);

        void navigateToLuckyReceiptFragment(LocalCartItem item);

        void navigateToBonusLuckyReceiptFragment(LocalCartItem item);

        void navigateToReceiptFragment(LocalCartItem item);

        void navigateToBonusReceiptFragment(LocalCartItem item);

        void showSurpriseGameDialog(int numOfSurpriseGame);
    }

    interface RequiredPresnterOps {

    }

    interface PresenterOps extends LifeCycleEvents {
        void onDoneClick(Activity activity);

        /**
         * isSurpriseItem tells whether the tap was on an item's surprise game rather than on the
         * item itself.
         */
        void onCartItemClick(LocalCartItem item, boolean isSurpriseItem);
    }

    interface ModelOps {
        void onDestroy(boolean isChangingConfigurations);
    }
}
