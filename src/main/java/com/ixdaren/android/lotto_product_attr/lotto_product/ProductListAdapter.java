/*
 * Adapts a list of items of type T into product rows, on top of a header/footer adapter.
 * Subclasses supply the view holder and its click listener. Creating a row calls getViewHolder and
 * then setViewHolderOnClickListener. Binding hands data.get(position) to the holder's bindView and
 * then runs the tuneViewHolder hook.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductListAdapter<T> extends HeaderFooterListAdapter<T, ProductViewHolder<T>> {

    public ProductListAdapter(List<T> data) {
        super(data);
    }

    public void initialize(final List<T> data) {
        // A null list is replaced by an empty one, so later reads of data still have a list to
        // work on. Both branches force a full redraw.
        if (data == null) {
            this.data = new ArrayList<>();

            notifyDataSetChanged();
        } else {
            this.data = data;

            notifyDataSetChanged();
        }
    }

    /**
     * This only notifies the view. The caller must already have put count items at the front of
     * data, and insertBottom likewise expects the items to be in place at positionStart.
     */
    public void insertTop(int count) {
        notifyItemRangeInserted(0, count);
    }

    public void insertBottom(int positionStart, int count) {
        notifyItemRangeInserted(positionStart, count);
    }

    @Override
    public ProductViewHolder onCreateNormalViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        ProductViewHolder<T> viewHolder = getViewHolder(parent, productType, viewType);

        setViewHolderOnClickListener(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindNormalViewHolder(ProductViewHolder holder, int position) {
        holder.bindView(data.get(position));
        tuneViewHolder(holder);
    }

    abstract protected ProductViewHolder<T> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType);

    abstract protected void setViewHolderOnClickListener(ProductViewHolder viewHolder);

    protected int onGetItemViewType(int position) {
        return 0;
    }

    @Override
    public int onGetNormalItemViewType(int position) {
        return onGetItemViewType(position);
    }

    protected void tuneViewHolder(ProductViewHolder viewHolder) {

    }
}
