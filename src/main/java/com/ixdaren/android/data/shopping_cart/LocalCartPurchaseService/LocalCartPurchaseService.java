package com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.services.shoppingCartService.PurchaseCompleteCallBack;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;

import java.util.List;

/**
 * Buys the cart items, then processes any bonus tickets or surprise games that a purchase response
 * carries. Each step signals completion through its callback so the next cart item can proceed.
 */
public interface LocalCartPurchaseService {

    /**
     * Start batch purchase all products from cart.
     * @param list of items in cart
     * @param responseSubscriber callback to finish batch purchase on items list
     */
    void batchPurchaseAll(List<LocalCartItem> list, ResponseSubscriber<LottoPurchaseAPIResponse> responseSubscriber);

    /**
     * Process bonus tickets or surprise games attached inside lotto purchase response object.
     * @param localCartItem item in cart which is being purchased at behalf
     * @param purchaseCompleteCallBack callback to notify when surprise games process finished
     */
    void processSubsAndBonusTickets(LocalCartItem localCartItem, PurchaseCompleteCallBack purchaseCompleteCallBack);
}
