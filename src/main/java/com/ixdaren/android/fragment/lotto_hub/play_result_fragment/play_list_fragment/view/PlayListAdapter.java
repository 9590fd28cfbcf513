/*
 * Binds draw rows to view holders chosen per position, with position 0 treated as a special first
 * cell. onGetItemViewType creates a special type for position 0 and stores it in
 * firstCellViewTypeId. getViewHolder then compares the incoming viewType against that stored id,
 * so the type must be computed before the holder is created. Row clicks pass the bound Draw to the
 * presenter.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;

import java.util.List;

public class PlayListAdapter extends ProductListAdapter<Draw> {

    private PlayListFragmentMVP.Presenter.ForView presenter;
    private String productId;
    private int firstCellViewTypeId;

    public PlayListAdapter(String productId, PlayListFragmentMVP.Presenter.ForView presenter, List<Draw> data) {
        super(data);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<Draw> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType type, int viewType) {

        // The productId given to the constructor decides which product supplies both the
        // first-cell holder and the regular holder, whatever productId each row's draw carries.
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(productId);
        //If we have a special type (first cell) we return it
        if(type == null && firstCellViewTypeId == viewType){
            // Reached only when no product type was resolved for viewType and it equals the id
            // stored by onGetItemViewType.
            return lottoProduct.getPlayFirstCellViewHolder(parent);
        }
        //If not we return the regular draw cell
        return lottoProduct.getProductPlayViewHolder(parent);

    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder) {
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectDraw((Draw)productViewHolder.getData());
            }
        });
    }

    private void onSelectDraw(Draw draw) {
        presenter.onListItemClick(draw);
    }

    @Override
    protected int onGetItemViewType(final int position) {
        //Here we are overriding this method because we want to customize the first view
        if(position == 0) {
            // The special id is recomputed and stored on every call for position 0, which keeps
            // getViewHolder's comparison matching the latest value.
            firstCellViewTypeId = LottoProductProvider.createSpecialProductTypeAtPosition(position);
            return firstCellViewTypeId;
        }
        // Later positions get their type from each draw's own productId.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }

}
