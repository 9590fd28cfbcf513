/*
 * Base row holder that keeps the item it is bound to. bindView stores the item before calling the
 * subclass's doBindView, so data and getData are already current there.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductViewHolder<T> extends RecyclerView.ViewHolder {
    protected T data;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

    public final void bindView(T data) {
        bindData(data);
        doBindView(data);
    }

    protected abstract void doBindView(T data);

    private void bindData(T data) {
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }
}
