package com.ixdaren.android.services.shoppingCartService;

/**
 * Interface for consuming purchase complete event
 */
public interface PurchaseCompleteCallBack {

    /**
     * Called when one item's processing finishes, to start the next one or report the final
     * result.
     */
    void emitNextPurchase();
}
