/*
 * Turns a LocalCart into the rows of the shopping cart list. Each cart item becomes a
 * StandardCartCell that carries the adapter's swipe and cell click listeners. The new list then
 * replaces the adapter's data through the base class. The whole list is rebuilt from the cart on
 * every call rather than patched item by item.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell;

import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartListAdapter;
import com.ixdaren.android.view.flexible_adapter.AbstractListCell;

import java.util.ArrayList;
import java.util.List;

public class CartListAdapter extends BaseCartListAdapter<AbstractListCell> {

    public CartListAdapter(List<AbstractListCell> items, Object listeners) {
        super(items, listeners, true);
    }

    @Override
    public void updateDataSet(List<AbstractListCell> list, boolean notify) {
        super.updateDataSet(list, notify);
    }

    /**
     * Builds cells with the listeners held by the base adapter, so those listeners must be set
     * before this call if the new rows are to react to swipes and clicks.
     */
    public void updateDataSet(LocalCart localCart, boolean notify) {
        List<AbstractListCell> abstractListCells = createCartCells(localCart, swipeClickListener, cartCellClickListener);
        updateDataSet(abstractListCells, notify);
    }

    private static List<AbstractListCell> createCartCells(LocalCart localCart,
                                                          OnSwipeClickListener swipeClickListener,
                                                          OnCartCellClickListener cartCellClickListener) {
        List<AbstractListCell> localCartItems = new ArrayList<>();
        // Makes one cell per cart item, in cart order, and an empty cart gives an empty list;
        // localCart and its items list must be non-null.
        for (LocalCartItem localCartItem : localCart.items) {
            StandardCartCell cartListCell = new StandardCartCell(localCartItem);
            localCartItems.add(cartListCell);
            // A null listener is skipped, so the cell's own listener field stays unset rather than
            // being cleared.
            if (swipeClickListener != null) {
                cartListCell.setOnSwipeClickListener(swipeClickListener);
            }
            if (cartCellClickListener != null) {
                cartListCell.setOnCartCellClickListener(cartCellClickListener);
            }
        }
        return localCartItems;
    }
}
