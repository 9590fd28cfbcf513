/*
 * Base adapter for cart lists that adds two listener slots to AbstractListAdapter: one for
 * deleting an item from a swipe and one for checkbox clicks. Its constructors only forward the
 * items, listeners and stable-id flag to the superclass.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_list;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.view.flexible_adapter.AbstractListAdapter;
import com.ixdaren.android.view.flexible_adapter.AbstractListCell;

import java.util.List;

public abstract class BaseCartListAdapter<T extends AbstractListCell> extends AbstractListAdapter<T, BaseCartListAdapter.OnClickListener> {

    protected OnSwipeClickListener swipeClickListener;
    protected OnCartCellClickListener cartCellClickListener;

    public BaseCartListAdapter(List<T> items) {
        super(items);
    }

    public BaseCartListAdapter(List<T> items, Object listeners) {
        super(items, listeners);
    }

    public BaseCartListAdapter(List<T> items, Object listeners, boolean stableIds) {
        super(items, listeners, stableIds);
    }

    public void setOnSwipeClickListener(OnSwipeClickListener listener) {
        this.swipeClickListener = listener;
    }

    public void setOnCartCellClickListener(OnCartCellClickListener listener) {
        this.cartCellClickListener = listener;
    }

    /**
     * Receives the swiped item itself, unlike OnClickListener.onDeleteClick, which takes no
     * argument.
     */
    public interface OnSwipeClickListener {
        void onDeleteClick(LocalCartItem item);
    }

    public interface OnCartCellClickListener {
        void onCheckBoxClick(boolean isChecked);
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they handle and the
     * rest are ignored.
     */
    public static abstract class OnClickListener implements AbstractListAdapter.OnClickListener {
        public void onDeleteClick() {
        }

        public void onCartClick(LocalCartItem item) {
        }

        public void onSurpriseCartClick(LocalCartItem cartItem) {
        }

    }
}
