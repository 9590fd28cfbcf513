/*
 * Wraps a list adapter with header and footer rows placed before and after the data. Adapter
 * positions map in three bands: header indexes first, then data indexes, then footer indexes, and
 * every method here uses the same arithmetic. Header and footer views are kept as plain Views and
 * moved into a FrameLayout holder on each bind. Subclasses create and bind only the data rows, and
 * they receive data indexes rather than adapter positions.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterListAdapter<T, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed view types for the wrapper rows. Normal view types from subclasses must avoid these
     * two values.
     */
    public static final int TYPE_HEADER = 11111;
    public static final int TYPE_FOOTER = 22222;
    protected List<T> data = new ArrayList<T>();
    protected List<View> headers = new ArrayList<View>();
    protected List<View> footers = new ArrayList<View>();

    public HeaderFooterListAdapter(List<T> datas) {
        this.data = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            FrameLayout baseView = new FrameLayout(parent.getContext());
            baseView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderFooterViewHolder(baseView);
        } else {
            return onCreateNormalViewHolder(parent, LottoProductProvider.getProductTypeFromOrdinal(viewType), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example with one header, three items and two footers: position 0 is the header,
        // positions 1 to 3 bind data indexes 0 to 2, and positions 4 and 5 map to footer indexes 0
        // and 1.
        if (position < headers.size()) {
            View header = headers.get(position);
            prepareHeaderFooter((HeaderFooterViewHolder) holder, header);
        } else if (position >= headers.size() + data.size()) {
            View footer = footers.get((position - data.size() - headers.size()));
            prepareHeaderFooter((HeaderFooterViewHolder) holder, footer);
        } else {
            onBindNormalViewHolder((E) holder, (position - headers.size()));
        }
    }

    public abstract void onBindNormalViewHolder(E holder, int position);

    public abstract E onCreateNormalViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType);

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return headers.size() + data.size() + footers.size();
    }

    private void prepareHeaderFooter(HeaderFooterViewHolder holder, View view) {
        // A View can have only one parent, so it is detached from any earlier holder before being
        // added. This lets a rebound or recycled holder take the same header or footer.
        holder.base.removeAllViews();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        holder.base.addView(view);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER;
        } else if (position >= headers.size() + data.size()) {
            return TYPE_FOOTER;
        } else {
            return onGetNormalItemViewType(position - headers.size());
        }
    }

    public abstract int onGetNormalItemViewType(int position);

    /**
     * only support one header
     */
    public void addHeader(View view) {
        // A second header is silently ignored.
        if (headers.size() < 1) {
            headers.add(view);
            notifyItemInserted(headers.size() - 1);
        }
    }

    public void removeHeader(View view) {
        if (headers.contains(view)) {
            // The index is read before removal, because indexOf returns -1 once the view is gone.
            notifyItemRemoved(headers.indexOf(view));
            headers.remove(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public void addFooter(View view) {
        if (footers.contains(view)) {
            return;
        }
        footers.add(view);
        // The new footer sits at the last position: headers plus data plus footers, minus one.
        notifyItemInserted(headers.size() + data.size() + footers.size() - 1);
    }

    public void removeFooter(View view) {
        if (footers.contains(view)) {
            notifyItemRemoved(headers.size() + data.size() + footers.indexOf(view));
            footers.remove(view);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    public void emptyFooters() {
        if (footers == null || footers.size() < 1) {
            return;
        }
        // iterate over a copy, removeFooter modifies the list
        for (View view : new ArrayList<View>(footers)) {
            removeFooter(view);
        }
    }

    public static class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout base;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            this.base = (FrameLayout) itemView;
        }
    }
}
