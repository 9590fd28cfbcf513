package com.ixdaren.android.fragment.cart_hub.base_cart_list;

import com.ixdaren.android.view.flexible_adapter.AbstractHeaderCell;

import eu.davidea.viewholders.ExpandableViewHolder;

/**
 * Header cell of the cart lists. The cart cells added under it (addSubItem) get it as their
 * header, and their holders receive it when they are bound.
 */
public abstract class BaseCartHeaderCell<VH extends ExpandableViewHolder> extends AbstractHeaderCell<VH> {

    public BaseCartHeaderCell(String id) {
        super(id);
    }
}
