/*
 * Cart cell type for a warning entry whose overrides all do nothing. Setting the header has no
 * effect, binding does nothing, createCellViewHolder returns null and the layout resource is 0.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class WarningCartCell extends BaseCartCell {

    /**
     * The constructor is protected, so only this package or subclasses can create the cell.
     */
    protected WarningCartCell(LocalCartItem data) {
        super(data);
    }

    @Override
    public void setHeader(IHeader header) {

    }

    @Override
    protected void bindCellViewHolder(FlexibleAdapter adapter, FlexibleViewHolder holder, int position, List payloads) {

    }

    @Override
    protected FlexibleViewHolder createCellViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        return null;
    }

    @Override
    protected int getCellLayoutRes() {
        return 0;
    }
}
