/*
 * Header row for the successful-purchase section, inflated from cart_success_header_cell. It
 * matches the error header in structure: a tap does not toggle the section, and the row is
 * refreshed only when an expand or collapse really changed state.
 */
package com.ixdaren.android.fragment.cart_hub.cart_success_fragment.view.cart_cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.cart_hub.base_cart_list.BaseCartHeaderCell;
import com.ixdaren.android.view.flexible_adapter.StandardHeaderViewHolder;
import com.syretra.android.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public class SuccessCartHeaderCell
        extends BaseCartHeaderCell<SuccessCartHeaderCell.ViewHolder> {

    public SuccessCartHeaderCell() {
        // Every success header passes the same string, its class's simple name, to the base
        // header.
        super(SuccessCartHeaderCell.class.getSimpleName());
    }

    @Override
    protected ViewHolder createHeaderViewHolder(
            FlexibleAdapter adapter,
            LayoutInflater inflater,
            ViewGroup parent) {
        // The row is inflated without attaching it, leaving that to the list.
        return new ViewHolder(inflater.inflate(getLayoutRes(),
                parent,
                false),
                adapter);
    }

    @Override
    protected void bindHeaderViewHolder(FlexibleAdapter adapter,
                                        ViewHolder holder,
                                        int position,
                                        List payloads) {
        holder.doBindView();
    }

    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.cart_success_header_cell;
    }

    class ViewHolder
            extends StandardHeaderViewHolder {

        private ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter, true);
        }

        @Override
        protected boolean isViewExpandableOnClick() {
            // A tap on this header never expands or collapses the sub items beneath it.
            return false;
        }

        @Override
        protected void expandView(final int position) {
            super.expandView(position);
            // A change payload of true is sent only when the position is expanded after the base
            // call, so a no-op expand triggers no rebind.
            if(mAdapter.isExpanded(position)) {
                mAdapter.notifyItemChanged(position, true);
            }
        }

        @Override
        protected void collapseView(final int position) {
            super.collapseView(position);
            // The row is notified only once the position is really collapsed.
            if(!mAdapter.isExpanded(position)) {
                mAdapter.notifyItemChanged(position, true);
            }
        }

        public void doBindView() {

        }
    }

}
