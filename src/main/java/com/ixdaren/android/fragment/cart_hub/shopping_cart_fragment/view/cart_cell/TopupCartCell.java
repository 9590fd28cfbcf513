/*
 * List cell for a top-up cart entry. It inflates the top-up layout into a nested ViewHolder and,
 * on each bind, hands the cart item and its header to that holder. The holder adds nothing to
 * StandardTicketViewHolder's binding, so this code gives top-up rows no swipe, checkbox or tap
 * handling.
 */
package com.ixdaren.android.fragment.cart_hub.shopping_cart_fragment.view.cart_cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.fragment.cart_hub.base_cart_list.StandardTicketViewHolder;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class TopupCartCell extends BaseCartCell<TopupCartCell.ViewHolder> {

    public TopupCartCell(LocalCartItem data) {
        super(data);
    }

    @Override
    protected ViewHolder createCellViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // Unlike StandardCartCell, no swipe or click listeners are passed to the holder.
        return new ViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    @Override
    protected void bindCellViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        // Reads the header field directly, where StandardCartCell calls getHeader().
        holder.doBindView(data, header);
    }

    @Override
    protected int getCellLayoutRes() {
        return R.layout.mtp_topup_cart_cell_view;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the cell that created it.
     */
    final class ViewHolder extends StandardTicketViewHolder {

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void doBindView(LocalCartItem data, BaseCartHeaderCell header) {
            super.doBindView(data, header);
        }
    }
}
