/*
 * Fills a caller-supplied CartTicketViewModel with product, draw-date, draw-number and play-type
 * strings. Each string is built by the LottoProduct that LottoProductProvider returns for the
 * draw's productId. The lucky entry point sets play type, product info and a draw-offset date, and
 * leaves drawInfo untouched. The standard quick-pick entry point sets play type, then hands off to
 * a private helper for draw date, product info and draw number. Every method changes and returns
 * the same instance, and returns it unchanged when the draw is null. One shared instance is
 * created on first use.
 */
package com.ixdaren.android.data.shopping_cart;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.model.Draw;

public class CartTicketViewModelBuilder {

    public static CartTicketViewModelBuilder cartTicketViewModelBuilder;

    /**
     * Creates the single builder on the first call and returns that same object on every later
     * call.
     */
    public static CartTicketViewModelBuilder getInstance() {
        if (cartTicketViewModelBuilder == null) {
            cartTicketViewModelBuilder = new CartTicketViewModelBuilder();
        }
        return cartTicketViewModelBuilder;
    }

    private CartTicketViewModelBuilder() {
    }

    /**
     * The generate and ticketPrice values go straight to getConfirmationScreenDetail, and
     * daysOfWeek goes to buildDrawOffsetDisplayString. LocalCartHelper passes 0 for daysOfWeek.
     */
    public CartTicketViewModel buildLuckyCartTicketViewModel(CartTicketViewModel cartTicketViewModel, String generate, int ticketPrice, int daysOfWeek, Draw draw, String productFullName) {

        if (draw == null) {
            return cartTicketViewModel;
        }

        cartTicketViewModel.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).getConfirmationScreenDetail(null, ticketPrice, generate, draw);

        // With a null productId the earlier productInfo value is kept.
        if (draw.productId != null) {
            cartTicketViewModel.productInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartTicketProductInfoString(productFullName, draw);
        }

        cartTicketViewModel.drawDateInfo = LottoProductProvider.getLottoProduct(draw.productId).buildDrawOffsetDisplayString(daysOfWeek);
        return cartTicketViewModel;
    }

    public CartTicketViewModel buildStandardQuickPickCartTicketViewModel(CartTicketViewModel cartTicketViewModel, int ticketPrice, Draw draw, String productFullName) {
        if (draw == null) {
            return cartTicketViewModel;
        }
        // The play type is labelled with the fixed "QuickPick" string, and null is passed as the
        // first argument.
        cartTicketViewModel.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).buildPlayTypeString(null, ticketPrice, "QuickPick");
        return buildCartTicketViewModel(cartTicketViewModel, draw, productFullName);
    }

    /**
     * Each field is overwritten only when its input is present. A null drawDate leaves
     * drawDateInfo as it was, and a null productId leaves productInfo as it was.
     */
    private CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel cartTicketViewModel, Draw draw, String productFullName) {

        if (draw == null) {
            return cartTicketViewModel;
        }

        if (draw.drawDate != null) {
            cartTicketViewModel.drawDateInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartDrawDateString(draw);
        }

        if (draw.productId != null) {
            cartTicketViewModel.productInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartTicketProductInfoString(productFullName, draw);
        }

        cartTicketViewModel.drawInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartDrawNumberString(draw.drawNumber);
        return cartTicketViewModel;
    }
}
