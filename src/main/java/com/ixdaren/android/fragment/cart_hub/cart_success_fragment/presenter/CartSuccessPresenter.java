/*
 * Decides what the post-purchase screen shows and where a tapped cart item leads. On create it
 * pushes the whole cart to the view, tints the background when any item failed, and offers a
 * dialog when the cart earned surprise games. Taps are routed to the lucky or regular receipt
 * view, depending on whether they target a surprise game and on the product type.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.presenter;

import android.app.Activity;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.cart_success_fragment.CartSuccessFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.response.GetLotteriesBetWinsAPIResponse;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

public class CartSuccessPresenter implements CartSuccessFragmentMVP.PresenterOps, CartSuccessFragmentMVP.RequiredPresnterOps {
    private final CartSuccessFragmentMVP.RequiredViewOps fragment;
    private final LocalCart localCart;

    public CartSuccessPresenter(CartSuccessFragmentMVP.RequiredViewOps fragment, LocalCart localCart) {
        this.fragment = fragment;
        this.localCart = localCart;
    }

    @Override
    public void onCreate() {
        fragment.displayCartList(localCart);

        // A single failed item is enough to trigger the warning colour.
        boolean hasErrorCart = hasErrorCart(localCart);
        if (hasErrorCart) {
            fragment.displayWarningBackground(R.color.message_light_orange);
        }

        int totalSurpriseGame = localCart.getTotalSurpriseGames();
        // A count of zero or less shows no dialog; a cart with 2 surprise games opens the dialog
        // with 2.
        if (totalSurpriseGame > 0) {
            fragment.showSurpriseGameDialog(totalSurpriseGame);
        }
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

    @Override
    public void onDoneClick(Activity activity) {
        if (activity != null) {
            FrontPageRefactor.restartToHome(activity);
        }
    }

    @Override
    public void onCartItemClick(LocalCartItem item, boolean isSurpriseItem) {
        if (item == null) return;
        // Routing reads the draw's product id, so items without a draw are ignored.
        if (item.draw == null) return;

        if (isSurpriseItem) {
            GetLotteriesBetWinsAPIResponse surpriseGameDetail = item.getNextAvailableSurpriseGameDetail();
            if (surpriseGameDetail == null) return;

            // For surprise games the product comes from the surprise bet's details, not the item's
            // draw. A LUCKYLOTTO2 or LUCKYLOTTO5 bet goes to the bonus lucky receipt; anything
            // else, including missing bet details, goes to the bonus regular receipt.
            if (surpriseGameDetail.betDetails != null
                    && (LottoProductProvider.ProductType.LUCKYLOTTO2.is(surpriseGameDetail.betDetails.productId)
                    || LottoProductProvider.ProductType.LUCKYLOTTO5.is(surpriseGameDetail.betDetails.productId))) {
                fragment.navigateToBonusLuckyReceiptFragment(item);
            } else {
                fragment.navigateToBonusReceiptFragment(item);
            }

        } else {
            if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(item.draw.productId)
                    || LottoProductProvider.ProductType.LUCKYLOTTO5.is(item.draw.productId)) {
                fragment.navigateToLuckyReceiptFragment(item);
            } else {
                fragment.navigateToReceiptFragment(item);
            }
        }
    }

    /**
     * Returns true at the first item whose purchase response reports failure; an empty cart gives
     * false.
     */
    private static boolean hasErrorCart(LocalCart localCart) {
        for (LocalCartItem item : localCart.items) {
            if (!item.purchaseResponse.purchaseSuccess()) {
                return true;
            }
        }
        return false;
    }
}
