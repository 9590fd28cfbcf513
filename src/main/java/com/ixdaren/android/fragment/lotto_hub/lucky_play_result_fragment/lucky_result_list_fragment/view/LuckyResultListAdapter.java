/*
 * Shows draw results in the list, creating each row's holder from the product the adapter was
 * built for and sending row clicks to the presenter.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_list_fragment.LuckyResultListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.DrawResult;

import java.util.List;

public class LuckyResultListAdapter extends ProductListAdapter<DrawResult>
{

    /**
     * Fixed at construction and used for every row's holder, whatever product a row's result
     * carries.
     */
    private String productId;
    private LuckyResultListFragmentMVP.PresenterOps presenter;

    public LuckyResultListAdapter(final String productId, LuckyResultListFragmentMVP.PresenterOps presenter, final List<DrawResult> initialList)
    {
        super(initialList);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<DrawResult> getViewHolder(ViewGroup parent,final LottoProductProvider.ProductType productType, int viewType)
    {
        // The product type and view type arguments are ignored; every holder comes from the
        // product named by the constructor's productId.
        return LottoProductProvider.getLottoProduct(productId).getProductResultViewHolder(parent);
    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder)
    {

        InstrumentationCallbacks.setOnClickListenerCalled(productViewHolder.itemView, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The holder's bound data is cast to DrawResult; the presenter then decides
                // whether the click navigates.
                presenter.onListItemClick((DrawResult) productViewHolder.getData());
            }
        });
    }

    @Override
    protected int onGetItemViewType(final int position)
    {
        // The view type is derived from each row's own productId through
        // LottoProductProvider.getProductTypeAtOrdinal.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }

   

}
