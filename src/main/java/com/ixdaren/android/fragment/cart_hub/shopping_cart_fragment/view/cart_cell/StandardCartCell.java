/*
 * List cell for an ordinary cart entry. It inflates the standard cart layout and builds a
 * StandardCartCellViewHolder wired with the cell's swipe and click listeners. On each bind it
 * hands the cart item and its header to that holder. The nested ViewModel decides whether an entry
 * has chosen numbers to show; both the chevron's visibility and the holder's tap handling depend
 * on that decision.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class StandardCartCell extends BaseCartCell<StandardCartCellViewHolder> {

    /**
     * Holds the last holder this cell was bound to and is overwritten on every bind, because
     * recycled holders can change between binds.
     */
    public StandardCartCellViewHolder viewHolder;

    StandardCartCell(LocalCartItem item) {
        super(item);
    }

    @Override
    protected void bindCellViewHolder(FlexibleAdapter adapter, StandardCartCellViewHolder holder, int position, List payloads) {
        viewHolder = holder;
        holder.doBindView(data, getHeader());
    }

    @Override
    protected StandardCartCellViewHolder createCellViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        // The holder stores these listeners as final fields, so a recycled holder keeps the
        // listeners of the cell that created it.
        return new StandardCartCellViewHolder(view, adapter, swipeClickListener, cartCellClickListener);
    }

    @Override
    protected int getCellLayoutRes() {
        return R.layout.mtp_standard_cart_cell;
    }

    static final class ViewModel {

        static int getChevronVisibility(LocalCartItem localCartItem) {
            // INVISIBLE rather than GONE keeps the chevron's space, so rows line up whether or not
            // it shows.
            return hasTickView(localCartItem) ? View.VISIBLE : View.INVISIBLE;
        }

        // Quick pick and lucky entries have no chosen numbers to view
        static boolean hasTickView(LocalCartItem localCartItem) {
            // Both checks must pass: a quick pick entry returns false whatever its system type,
            // and so does a lucky entry whatever its entry type.
            return Type.EntryType.QuickPick != localCartItem.purchaseType.getEntryType() && Type.SystemType.Lucky != localCartItem.purchaseType.getSystemType();
        }

    }
}
