/*
 * Base list cell for one cart item, built on AbstractListCell. Its adapter callbacks getLayoutRes,
 * createViewHolder and bindViewHolder each delegate to an abstract cell method, so subclasses
 * supply only a layout, a holder and the binding. The cell also carries swipe and checkbox
 * listeners for subclasses to use when binding.
 */
package com.ixdaren.android.fragment.cart_hub.base_cart_list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.view.flexible_adapter.AbstractListCell;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public abstract class BaseCartCell<VH extends FlexibleViewHolder>
        extends AbstractListCell<VH, BaseCartHeaderCell, BaseCartListAdapter.OnClickListener> {

    private static final long serialVersionUID = 2519281529221244210L;

    protected final LocalCartItem data;
    protected BaseCartListAdapter.OnSwipeClickListener swipeClickListener;
    protected BaseCartListAdapter.OnCartCellClickListener cartCellClickListener;

    /**
     * data must be non-null because its id is read and passed to the superclass constructor before
     * the field is set. Cart cells are never draggable.
     */
    protected BaseCartCell(LocalCartItem data) {
        super(data.id);
        this.data = data;
        setDraggable(false);
    }

    protected abstract int getCellLayoutRes();

    @Override
    public int getLayoutRes() {
        return getCellLayoutRes();
    }

    protected abstract VH createCellViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    @Override
    public VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return createCellViewHolder(adapter, inflater, parent);
    }

    protected abstract void bindCellViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads) {
        bindCellViewHolder(adapter, holder, position, payloads);
    }

    @Override
    public String toString() {
        return "ProductItem [ID: " + data.id;
    }

    public LocalCartItem getData() {
        return data;
    }

    /**
     * Listeners are stored per cell and stay null until set, so subclasses must check them before
     * calling.
     */
    public void setOnSwipeClickListener(BaseCartListAdapter.OnSwipeClickListener swipeClickListener) {
        this.swipeClickListener = swipeClickListener;
    }

    public void setOnCartCellClickListener(BaseCartListAdapter.OnCartCellClickListener listener) {
        this.cartCellClickListener = listener;
    }

}
