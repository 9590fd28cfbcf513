/*
 * Builds the label for the cart purchase button from a ticket count, using one shared instance.
 */
package com.ixdaren.android.lotto_product_attr.lotto_vms;

import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.JavaUtil;

public class CartPurchaseBtnViewModel extends AbstractViewModel {

    //region Private fields.
    private static CartPurchaseBtnViewModel btnPurchaseViewModel;
    //endregion

    public static CartPurchaseBtnViewModel getInstance() {
        if (btnPurchaseViewModel == null) {
            btnPurchaseViewModel = new CartPurchaseBtnViewModel();
        }

        return btnPurchaseViewModel;
    }

    private CartPurchaseBtnViewModel() {

    }

    public CharSequence getText(int purchaseTicketCount) {

        final String boldText = getBoldText(purchaseTicketCount);

        // The whole label is passed as both the full text and the part to embolden, so all of it
        // is shown bold.
        return JavaUtil.makeSectionOfTextBold(boldText, boldText);
    }

    private String getBoldText(int purchaseTicketCount) {
        // Adds "s" only when the count is above one, so 1 gives "Buy 1 ticket", 3 gives "Buy 3
        // tickets", and 0 gives "Buy 0 ticket".
        return "Buy " + purchaseTicketCount + " ticket" + (purchaseTicketCount > 1 ? "s" : "");
    }

    private String getUnBoldText(double totalPurchaseAmount) {
        return "- " + CurrencyUtil.formatCurrency(totalPurchaseAmount, 2, 2);
    }
}
