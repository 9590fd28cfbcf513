/*
 * Keeps an in-memory shopping cart of lottery tickets behind a lazily created singleton and
 * answers every cart call through a ResponseSubscriber. handleResponse turns a success flag and
 * data into onSuccess, or into an onError with code -1. Cart changes go to the shared shoppingCart
 * list and then to persistLocalCart, and callers receive what cartHelper.clone returns. checkout
 * hands the cart items to a GeneralPurchaseService for a batch purchase, then walks the items from
 * last to first for follow-up processing before folding the per-item results into one outcome.
 * validateAndDelete asks the draw repository for open draws and removes items LottoHelper reports
 * as invalid.
 */
package com.ixdaren.android.services.shoppingCartService;

import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.cart_actions.AnalyticsCartItemRemove;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartHelper;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.GeneralPurchaseService;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.ResponseUtil.TheLottThrowable;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.IxdarenErrorCode;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.OpenDrawParameters;
import com.ixdaren.api.model.response.LottoPurchaseAPIResponse;
import com.ixdaren.api.model.response.ProductDrawAPIResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.koin.java.KoinJavaComponent;

public class LocalShoppingCardService implements ShoppingCartService {

    private static final boolean DATA_PERSISTENCE = false;

    private static final String TAG = "BATCH_PURCHASE";

    private static final String LOCAL_CART_ID = "0";

    private static final int MAX_CART_ITEM = 20;

    /**
     * Created on the first getInstance call. getTestInstance bypasses it and returns a new service
     * with its own cart.
     */
    private static LocalShoppingCardService instance;

    /**
     * Fetched from Koin on the first non-empty checkout unless setGeneralPurchaseService supplied
     * one earlier.
     */
    private GeneralPurchaseService generalPurchaseService;

    public static ShoppingCartService getInstance() {
        if (instance == null) {
            instance = new LocalShoppingCardService();
        }
        return instance;
    }

    public static ShoppingCartService getTestInstance() {
        return new LocalShoppingCardService();
    }

    private LocalShoppingCardService() {

        // Field initializers run before this body, so shoppingCart already holds
        // getPersistedLocalCart's result, which is null. This line gives the service an empty cart
        // with id "0".
        if (shoppingCart == null) {
            shoppingCart = new LocalCart(LocalShoppingCardService.LOCAL_CART_ID);
        }
    }

    @Override
    public int getMaxItemCount() {
        return MAX_CART_ITEM;
    }

    private LocalCart shoppingCart = getPersistedLocalCart();

    private LocalCartHelper cartHelper = LocalCartHelper.newInstance();

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Service API ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static void trackEmptyLocalShoppingCart(
            AnalyticsUtil analyticsUtil,
            LocalCart localCart) {

        // Nothing is tracked when either argument is null or the cart has no valid item list.
        if (analyticsUtil == null || localCart == null) {
            return;
        }

        if (!JavaUtil.isValidList(localCart.items)) {
            return;
        }

        for (LocalCartItem item : localCart.items) {

            // Every item is reported as removed for an invalid jurisdiction, with its draw,
            // subscription, favourite, system and game-count details.
            AnalyticsCartItemRemove analyticsCartItemRemove = new AnalyticsCartItemRemove(
                    AnalyticsCartItemRemove.RemovedBy.InvalidJurisdiction,
                    item.draw.productId,
                    item.draw.drawNumber,
                    LocalCartHelper.isSubscriptionCreated(item),
                    item.purchaseAsFavourite,
                    LocalCartHelper.getSystemNumber(item),
                    item.purchaseType.getEntryType(),
                    item.purchaseType.getSystemType(),
                    LocalCartHelper.getGameCount(item));
            analyticsUtil.trackCartItemRemove(analyticsCartItemRemove);
        }

    }

    @Override
    public void insertCart(LocalCartItem item, ResponseSubscriber<LocalCart> callback) {
        // The item limit is checked before the price. With 20 items already in the cart, the call
        // fails with the too-many-tickets message. Below the limit, the message switches to the
        // generic one, which is shown only if the item's price is 0.0.
        boolean success = shoppingCart.items.size() < MAX_CART_ITEM;
        String message = "Whoops! You have too many tickets in your cart. Please remove one and try again.";

        // Only insert if the purchase price does not equal zero.
        if (success) {
            if (item.price != 0.0) {
                // Index 0 puts the newest item at the head of the list.
                shoppingCart.items.add(0, item);
            } else {
                success = false;
            }
            persistLocalCart();
            message = "Whoops! Sorry, we cannot add your ticket to the cart at this time. Please try again later.";
        }

        handleResponse(callback, cartHelper.clone(shoppingCart), success, message);
    }

    @Override
    public void deleteSingleTicket(LocalCartItem cartItem, ResponseSubscriber<LocalCart> callback) {
        // List.remove matches by equals and returns false when the item isn't present, which
        // handleResponse turns into onError.
        boolean success = shoppingCart.items.remove(cartItem);
        persistLocalCart();
        handleResponse(callback, cartHelper.clone(shoppingCart), success, "Something went wrong. Please try again later!");
    }

    @Override
    public void deleteMultipleTickets(List<LocalCartItem> cartItemList, ResponseSubscriber<LocalCart> callback) {
        boolean success = deleteFromCart(cartItemList);
        handleResponse(callback, cartHelper.clone(shoppingCart), success, "Something went wrong. Please try again later!");
    }

    private boolean deleteFromCart(List<LocalCartItem> cartItemList) {
        // A null or empty list counts as failure and leaves the cart untouched. Otherwise each
        // listed item gets one List.remove call, and items not in the cart are skipped without
        // changing the result.
        boolean deleted = JavaUtil.isValidList(cartItemList);

        if (deleted) {
            for (LocalCartItem cartItem : cartItemList) {
                shoppingCart.items.remove(cartItem);
            }
            persistLocalCart();
        }

        return deleted;
    }

    @Override
    public void clearCart(ResponseSubscriber<LocalCart> callback) {
        shoppingCart.items.clear();
        persistLocalCart();

        handleResponse(callback, cartHelper.clone(shoppingCart), true, "Something went wrong. Please try again later!");
    }

    @Override
    public void getCart(ResponseSubscriber<LocalCart> callback) {
        handleResponse(callback, cartHelper.clone(shoppingCart), shoppingCart != null, "Something went wrong. Please try again later!");
    }

    @Override
    public void getCount(ResponseSubscriber<Integer> callback) {
        boolean success = shoppingCart != null;
        // With no cart, the count is 0 and the failed flag makes handleResponse call onError.
        handleResponse(callback, success ? shoppingCart.items.size() : 0, success, "Something went wrong. Please try again later!");
    }

    @Override
    public void checkout(final ResponseSubscriber<LocalCart> responseSubscriber) {

        // The purchase works on the clone. A null clone is replaced by an empty cart, which
        // completes at once through processPurchaseComplete.
        LocalCart clone = cartHelper.clone(this.shoppingCart);
        final LocalCart cartRef = (clone != null) ? clone : new LocalCart(LOCAL_CART_ID);

        // iterate and use batch redemption
        final int[] index = {cartRef.items.size() - 1};

        // index starts at the last item, and the batch callback processes that item first. Each
        // emitNextPurchase call then steps one item toward 0, and the walk finishes after item 0
        // calls back. For three items the order is 2, 1, 0, then processPurchaseComplete. The
        // one-element array lets the anonymous class change the position.
        PurchaseCompleteCallBack purchaseCompleteCallBack = new PurchaseCompleteCallBack() {
            @Override
            public void emitNextPurchase() {
                if (index[0] > 0) {
                    index[0]--;
                    LocalCartItem localCartItem = cartRef.items.get(index[0]);
                    generalPurchaseService.processSubsAndBonusTickets(localCartItem, this);
                } else {
                    processPurchaseComplete(cartRef, responseSubscriber);
                }
            }

        };

        if (cartRef.isEmpty()) {
            processPurchaseComplete(cartRef, responseSubscriber);
        } else {
            if (generalPurchaseService == null) {
                generalPurchaseService = KoinJavaComponent.get(GeneralPurchaseService.class);
            }
            generalPurchaseService.batchPurchaseAll(cartRef.items, new ResponseSubscriber<LottoPurchaseAPIResponse>() {
                
                @Override
                public void onError(TheLottThrowable theLottThrowable) {
                    // A failed batch call skips the follow-up processing and goes straight to
                    // summarizing the items' purchase responses.
                    processPurchaseComplete(cartRef, responseSubscriber);
                }

                @Override
                public void onSuccess(LottoPurchaseAPIResponse response) {
                    // The cart is non-empty on this path, so index[0], the last position, is
                    // valid.
                    generalPurchaseService.processSubsAndBonusTickets(cartRef.items.get(index[0]), purchaseCompleteCallBack);
                }
            });
        }

    }

    @Override
    public void validateAndDelete(final Callback callback) {
        final OpenDrawParameters params = new OpenDrawParameters();
        params.id = LottoHelper.getCompanyId();
        params.maxDrawCount = 100;
        params.productFilter = new ArrayList<>();
        for (LocalCartItem cartItem : this.shoppingCart.items) {
            // Items of these two product types are never looked up, so validateAndDelete never
            // removes them. Every other product id goes into the filter once.
            if (cartItem.draw.productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO2.productId) ||
                    cartItem.draw.productId.equals(LottoProductProvider.ProductType.LUCKYLOTTO5.productId)) {
                continue;
            }
            if (!params.productFilter.contains(cartItem.draw.productId)) {
                params.productFilter.add(cartItem.draw.productId);
            }
        }

        // An empty filter, from an empty cart or one holding only the two excluded products, sends
        // no request.
        if (params.productFilter.isEmpty()) {
            callback.nothingDeleted();
        } else {
            IxdarenAPI.getLottoDrawRepository().getLottoDraws(Syretra.configManager.isNewDrawsAPIEnabled(),
                    params, new ResponseSubscriber<ProductDrawAPIResponse>() {
                        @Override
                        public void onError(TheLottThrowable theLottThrowable) {
                            // A failed lookup deletes nothing instead of removing items without
                            // draw data.
                            callback.nothingDeleted();
                        }

                        @Override
                        public void onSuccess(ProductDrawAPIResponse drawApi) {
                            onReceiveLottoDrawResponse(drawApi, callback);
                        }
                    });
        }
    }

    @Override
    public void setGeneralPurchaseService(GeneralPurchaseService generalPurchaseService) {
        this.generalPurchaseService = generalPurchaseService;
    }

    private void onReceiveLottoDrawResponse(ProductDrawAPIResponse drawApi, final Callback callback) {
        // The items returned here are both removed from the cart and passed to the callback, so
        // the caller sees exactly what was deleted.
        final List<LocalCartItem> listToDelete = LottoHelper.buildListOfInvalidDraws(shoppingCart.items, drawApi.draws);

        if (listToDelete.isEmpty()) {
            callback.nothingDeleted();
        } else {
            deleteFromCart(listToDelete);
            callback.itemsDeleted(listToDelete);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Utilities ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private void processPurchaseComplete(
            final LocalCart cartRef,
            final ResponseSubscriber<LocalCart> responseSubscriber) {
        if (cartRef == null) {
            return;
        }
        long errorCode = 0;
        boolean showSpendLimitError = false;
        boolean showLogOutError = false;
        for (LocalCartItem localCartItem : cartRef.items) {
            // The first item with a successful purchase ends the scan and reports the whole cart
            // as a success, even if other items failed.
            if (localCartItem.purchaseResponse.purchaseSuccess()) {
                responseSubscriber.onSuccess(cartRef);
                return;
            }
            if (localCartItem.purchaseResponse != null && localCartItem.purchaseResponse.theLottThrowable != null) {
                errorCode = localCartItem.purchaseResponse.getErrorCode();
                // 173: weekly spend limit exceeded
                if (IxdarenErrorCode.TICKET_EXCEEDS_PLAYABLE_LIMIT == errorCode) {
                    showSpendLimitError = true;
                } else if (Syretra.isLogoutErrorCode(errorCode)) {
                    showLogOutError = true;
                    break;
                }
            }
        }

        String errorMessage = "Unfortunately the ticket(s) in your cart could not be purchased at this time.";
        if (showSpendLimitError) {
            errorMessage += " You have exceeded your weekly spend limit.";
        }

        // Example: one item fails with the spend-limit code and none succeed. The error then has
        // the extended message and no code, because the code is attached only when a logout error
        // was found.
        if (showLogOutError) {
            responseSubscriber.onError(new TheLottThrowable(errorMessage, errorCode));
        } else {
            responseSubscriber.onError(new TheLottThrowable(errorMessage));
        }
    }

    /**
     * A null callback drops the result. Null data fails even when success is true, and every
     * failure carries code -1.
     */
    private <T> void handleResponse(ResponseSubscriber<T> callback, T data, boolean success, String message) {
        if (callback != null) {
            if (data != null && success) {
                callback.onSuccess(data);
            } else {
                callback.onError(new TheLottThrowable(message, -1L));
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Helper ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public static void emptyLocalShoppingCart() {

        // Empties the cart in two steps: getCart first obtains the cart, then
        // proceedEmptyShoppingCart clears it. When clearing succeeds, each item of the cart
        // obtained first is reported as removed.
        ResponseSubscriber<LocalCart> responseCallBack = new ResponseSubscriber<LocalCart>() {

            @Override
            public void onSuccess(LocalCart localCart) {
                proceedEmptyShoppingCart(localCart);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                // don't do anything
                // won't impact the user
            }
        };

        LocalShoppingCardService.getInstance().getCart(responseCallBack);
    }

    private static void proceedEmptyShoppingCart(
            final LocalCart localCart) {

        ResponseSubscriber<LocalCart> responseCallBack = new ResponseSubscriber<LocalCart>() {

            @Override
            public void onSuccess(LocalCart data) {
                // Tracks the cart received from getCart, not data, which is the cart after
                // clearing.
                trackEmptyLocalShoppingCart(
                        AnalyticsUtil.newInstance(),
                        localCart);
            }

            @Override
            public void onError(ResponseUtil.TheLottThrowable throwable) {
                // don't do anything
                // won't impact the user
            }
        };

        LocalShoppingCardService.getInstance().clearCart(responseCallBack);

    }

    public static int countTicket() {
        final ShoppingCartService shoppingCartService = LocalShoppingCardService.getInstance();
        // getCount calls handleResponse before it returns, so the permit is released before
        // acquire and the call doesn't block. The result is -1 on error and -4 if the thread is
        // interrupted.
        final Semaphore semaphore = new Semaphore(0);
        final int[] result = new int[1];
        shoppingCartService.getCount(
                new ResponseSubscriber<Integer>() {
                    @Override
                    public void onError(TheLottThrowable theLottThrowable) {
                        semaphore.release();
                        result[0] = -1;
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        semaphore.release();
                        result[0] = data;
                    }
                });
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            return -4;
        }
        return result[0];
    }

    ///////////////////////////////////////////////////////////////////////////
    /////////////////////////////// Database Persistence ////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    // Persistence is disabled; the cart lives in memory only.
    private LocalCart getPersistedLocalCart() {
        return null;
    }

    private void persistLocalCart() {
    }

}
