package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment;

import android.app.Activity;
import android.content.Intent;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.ExceptionHandler;
import com.ixdaren.android.fragment.LifeCycleEvents;

import java.math.BigDecimal;
import java.util.List;

/**
 * Contract for the shopping cart screen: the view operations the presenter drives and the
 * presenter operations the view forwards user actions to.
 */
public interface ShoppingCartFragmentMVP
{
    /**
     * Implemented by ShoppingCartFragment, where most of these calls touch views that exist only
     * after onViewCreated.
     */
    interface RequiredViewOps extends ExceptionHandler
    {
        void displayEmptyCart();
        void enableBuyButton(boolean enable);
        void hideCartPriceCalculation();
        void hideMultiSelectModeFooterButtons();
        void hidePriceSummary();
        void displayCartList(LocalCart localCart);
        void notifyDataSetChange();
        void makePurchase();
        void navigateToHome();
        void showCancelButton();
        void showCartPriceCalculation();
        void showEditButton();
        void showSelectAllText();
        void showDeselectAllText();
        void enableDeleteButton();
        void disableDeleteButton();
        void showMultiSelectModeFooterButton();
        void showPriceSummary();
        void updateBadge();
        void updateBuyButton(CharSequence newTitle);
        /**
         * The view prepends "-" itself, so pass the value unsigned.
         */
        void updateRewards(String rewards);
        void updateSubtotal(String subtotal);
        void updateTotal(String total);
        /**
         * Each item is listed by its draw number above a fixed explanation, in a dialog that
         * cannot be cancelled.
         */
        void showDialog(List<LocalCartItem> invalidItems);
        void showTopUp(BigDecimal amount);
        void hideCartItemLimit();
        /**
         * Both arguments are substituted into the error title and message strings.
         */
        void showCartItemLimit(int limit, String productName);
        void showLoading();
        void hideLoading();
    }

    /**
     * The fragment calls onCreate from onViewCreated and onResume from onCreateOptionsMenu, not
     * from its own onResume.
     */
    interface PresenterOps extends LifeCycleEvents
    {
        /**
         * Delete the given item from the cart.
         *
         * @param item the cart item to delete
         */
        void deleteItemFromCart(LocalCartItem item);

        /**
         * Respond to resultCode and requestCode responds from other activities.
         *
         * @param requestCode the request's code.
         * @param resultCode the result's code.
         * @param data the Intent that connects to another Activity.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Called when the buy button is clicked
         * @param activity
         */
        void onButtonBuyClicked(Activity activity);

        /**
         * Toggle between Edit button title and Cancel button title
         */
        void onHeaderButtonClick();

        /**
         * Called when user select one of the line in the cart and press the select check box
         * @param isChecked
         */
        void onCheckBoxClick(boolean isChecked);

        /**
         * Select all or unselect all ticket items
         */
        void onSelectAllButtonClick();

        /**
         * Delete selected items
         */
        void onDeleteButtonClick();

        /**
         * Called when the play now button is clicked
         */
        void onPlayNowButtonClicked();
    }

    interface RequiredPresenterOps
    {

    }

    interface ModelOps
    {

    }
}
