/*
 * Turns a LocalCart into the two-section list shown after a purchase. Items whose purchase
 * response reports success go under a success header, and all other items go under an error
 * header. updateDataSet(LocalCart, ...) builds these header cells with createCartCells and passes
 * the resulting header list to the list overload, which forwards to the base adapter. A header
 * with no sub items is left out, so a cart with no failures shows only the success section.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartListAdapter;
import com.ixdaren.android.view.flexible_adapter.AbstractListCell;

import java.util.ArrayList;
import java.util.List;

public class CartPurchaseResultListAdapter
        extends BaseCartListAdapter<AbstractListCell> {

    public CartPurchaseResultListAdapter(List<AbstractListCell> items,
                                         Object listeners) {
        super(items, listeners, true);
    }

    @Override
    public void updateDataSet(List<AbstractListCell> items,
                              boolean notifyRemoveEtcInsteadOfNotifyDataSetChanged) {
        super.updateDataSet(items, notifyRemoveEtcInsteadOfNotifyDataSetChanged);
    }

    public void updateDataSet(final LocalCart cart,
                              boolean notifyRemoveEtcInsteadOfNotifyDataSetChanged) {
        updateDataSet(createCartCells(cart),
                notifyRemoveEtcInsteadOfNotifyDataSetChanged);
    }

    /**
     * Returns an empty list for a null cart, so the adapter shows nothing. For a cart of three
     * items where the second failed, the result is [success header with items one and three, error
     * header with item two]: success comes first and cart order is kept inside each header.
     */
    private static List<AbstractListCell> createCartCells(final LocalCart cart) {
        List<AbstractListCell> cartTicketList = new ArrayList<>();
        if (cart != null) {
            SuccessCartHeaderCell successCategory = new SuccessCartHeaderCell();
            ErrorCartHeaderCell errorCategory = new ErrorCartHeaderCell();
            for (LocalCartItem item : cart.items) {
                // A successful item with a surprise game gets a SurpriseGameCartCell, and any
                // other successful item gets a SuccessWarningCartCell. Every failed item gets an
                // ErrorStandardCartCell.
                if (item.purchaseResponse.purchaseSuccess()) {
                    successCategory.addSubItem(
                            item.hasSurpriseGame() ?
                                    new SurpriseGameCartCell(item)
                                    : new SuccessWarningCartCell(item)
                                    );
                } else {
                    errorCategory.addSubItem(
                            new ErrorStandardCartCell(item));
                }
            }
            if (successCategory.hasSubItems()) {
                cartTicketList.add(successCategory);
            }
            if (errorCategory.hasSubItems()) {
                cartTicketList.add(errorCategory);
            }
        }
        return cartTicketList;
    }
}
