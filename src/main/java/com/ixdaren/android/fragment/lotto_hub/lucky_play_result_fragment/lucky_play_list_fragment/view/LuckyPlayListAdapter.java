/*
 * Adapts a list of lucky draws to the product list base adapter. Every row is created by the play
 * view holder of the product id given at construction. A tap on a row sends the draw bound to that
 * row to the presenter. Each row's view type comes from that draw's own productId.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_play_list_fragment.LuckyPlayListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.LuckyDraw;

import java.util.List;

public class LuckyPlayListAdapter extends ProductListAdapter<LuckyDraw>
{

    private String productId;
    private LuckyPlayListFragmentMVP.PresenterOps presenter;

    public LuckyPlayListAdapter(String productId, LuckyPlayListFragmentMVP.PresenterOps presenter, List<LuckyDraw> list)
    {
        super(list);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<LuckyDraw> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType type, int viewType)
    {
        // The type and viewType arguments are ignored; every row comes from the constructor's
        // productId.
        return LottoProductProvider.getLottoProduct(productId).getProductPlayViewHolder(parent);
    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder)
    {
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The cast assumes each holder is bound to a LuckyDraw, because the holder arrives
                // as a raw ProductViewHolder.
                presenter.onListItemClick((LuckyDraw) productViewHolder.getData());
            }
        });
    }

    @Override
    protected int onGetItemViewType(int position)
    {
        // Uses the data list held by the base adapter; an item's productId can differ from the
        // adapter's productId.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }
}
