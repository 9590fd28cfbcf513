package com.ixdaren.android.services.shoppingCartService;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.GeneralPurchaseService;
import com.ixdaren.api.model.ResponseSubscriber;

import java.util.List;

/**
 * Cart operations report through ResponseSubscriber callbacks rather than return values. Only
 * getMaxItemCount returns directly.
 */
public interface ShoppingCartService {

    /**
     * Insert a @CartItem object
     * @param cartItem The item to be inserted into the cart
     */
    void insertCart(LocalCartItem cartItem, ResponseSubscriber<LocalCart> callback);

    /**
     * Delete a single @CartItem object
     * @param cartItem The item to be deleted from the cart
     */
    void deleteSingleTicket(LocalCartItem cartItem, ResponseSubscriber<LocalCart> callback);

    /**
     * Delete multiple @CartItem objects
     * @param cartItemList The list of item to be deleted from the cart
     */
    void deleteMultipleTickets(List<LocalCartItem> cartItemList, ResponseSubscriber<LocalCart> callback);

    /**
     * Clear the cart, delete all cart items
     */
    void clearCart(ResponseSubscriber<LocalCart> callback);

    /**
     * Retrieve the @Cart object
     */
    void getCart(ResponseSubscriber<LocalCart> callback);

    /**
     * Retrieve the cart size
     */
    void getCount(ResponseSubscriber<Integer> callback);

    /**
     * Checkout cart
     */
    void checkout(ResponseSubscriber<LocalCart> callback);

    /**
     * Removes cart items whose draws are no longer open
     */
    void validateAndDelete(Callback callback);

    /**
     * If this is not called, LocalShoppingCardService resolves a purchase service from Koin at
     * checkout.
     */
    void setGeneralPurchaseService(GeneralPurchaseService generalPurchaseService);

    /**
     * insertCart fails once the cart holds this many items.
     */
    int getMaxItemCount();

    /**
     * Result of validateAndDelete: itemsDeleted lists the removed items. nothingDeleted covers
     * both "none were invalid" and a failed draw lookup.
     */
    interface Callback {

        void itemsDeleted(List<LocalCartItem> deleted);
        void nothingDeleted();
    }
}
