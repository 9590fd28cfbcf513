/*
 * Lists draw results in a RecyclerView through the product list adapter base. Each row's view type
 * comes from its result's product id, but holders are always built from the adapter's own product
 * id. A tap on a row passes the holder's bound DrawResult to the presenter's onListItemClick.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.ResultListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public class ResultListAdapter extends ProductListAdapter<DrawResult> {

    private String productId;

    private ResultListFragmentMVP.PresenterOps presenter;

    public ResultListAdapter(String productId, ResultListFragmentMVP.PresenterOps presenter, List<DrawResult> initialData) {
        super(initialData);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected int onGetItemViewType(int position) {
        // The view type is derived from each item's own productId rather than the adapter's.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }

    @Override
    protected ProductViewHolder<DrawResult> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        return LottoProductProvider.getLottoProduct(productId).getProductResultViewHolder(parent);
    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder) {
        InstrumentationCallbacks.setOnClickListenerCalled(productViewHolder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is read at click time, so the click reports whatever data the holder
                // is bound to at that moment.
                onClickOnViewHolder(productViewHolder);
            }
        });
    }

    private void onClickOnViewHolder(ProductViewHolder viewHolder) {
        // Holders without bound data are ignored, so only DrawResult rows reach the presenter.
        if (viewHolder == null) {
            return;
        }
        DrawResult result = (DrawResult)viewHolder.getData();
        if (result == null) {
            return;
        }
        presenter.onListItemClick(result);
    }


}
