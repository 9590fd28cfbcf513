/*
 * Binds a list of draw results to rows whose layout depends on each result's product. Each
 * position's productId becomes a view type. getViewHolder receives a product type and asks that
 * product for its result view holder. Each holder's row click sends the draw number of the bound
 * result to the presenter.
 */
package com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.KenoListResultMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public class KenoResultListAdapter extends ProductListAdapter<DrawResult> {

    private KenoListResultMVP.PresenterOps presenter;

    public KenoResultListAdapter(KenoListResultMVP.PresenterOps presenter, List<DrawResult> drawResultList){
        super(drawResultList);
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<DrawResult> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        return LottoProductProvider.getLottoProduct(productType).getProductResultViewHolder(parent);
    }

    @Override
    public void setViewHolderOnClickListener(ProductViewHolder holder) {
        InstrumentationCallbacks.setOnClickListenerCalled(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's data is cast to DrawResult, so only the draw number of the tapped
                // row reaches the presenter.
                presenter.onListItemClick(((DrawResult) holder.getData()).drawNumber);
            }
        });
    }

    @Override
    protected int onGetItemViewType(int position) {
        // The row's productId is used as an ordinal to look up the product type. The base class's
        // data list must hold an item at this position.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }

}
