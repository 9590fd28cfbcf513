/*
 * Adapts a list of draws for a product list, taking every row's view holder from the lotto product
 * registered for one product id. Position 0 gets a special first-cell type that is created when
 * asked for. Each later row takes the product type of its own draw. A tapped row hands its bound
 * draw to the presenter, and normal rows have their right arrow hidden.
 */
package com.ixdaren.android.fragment.fav_hub.favourite_detail_fragment.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.List;

public class DrawListAdapter extends ProductListAdapter<Draw> {

    private PlayListFragmentMVP.Presenter.ForView presenter;
    /**
     * Holds the type last returned for position 0 so getViewHolder can recognise the first cell;
     * it is 0 until onGetItemViewType has run for that position.
     */
    private int viewType_firstCell;
    private String productId;

    public DrawListAdapter(String productId, PlayListFragmentMVP.Presenter.ForView presenter, List<Draw> drawList) {
        super(drawList);
        this.productId = productId;
        this.presenter = presenter;
    }

    @Override
    protected ProductViewHolder<Draw> getViewHolder(ViewGroup parent, @Nullable LottoProductProvider.ProductType productTypeNullable, int viewType) {
        // The first-cell holder is chosen only when the product type is null and the view type
        // matches the stored first-cell type; every other case gets the standard play holder.
        if (productTypeNullable == null && viewType == viewType_firstCell) {
            // special product type cell (first cell)
            return LottoProductProvider.getLottoProduct(productId).getPlayFirstCellViewHolder(parent);
        } else {
            return LottoProductProvider.getLottoProduct(productId).getProductPlayViewHolder(parent);
        }
    }

    @Override
    public void setViewHolderOnClickListener(final ProductViewHolder productViewHolder) {
        productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is read when the click happens, so a recycled holder reports the draw
                // it is bound to at that moment.
                Draw draw = (Draw) productViewHolder.getData();
                presenter.onListItemClick(draw);
            }
        });
    }

    @Override
    protected int onGetItemViewType(int position) {
        if (position == 0) {
            // The special type is created again on each query for position 0 and cached for
            // getViewHolder.
            viewType_firstCell = LottoProductProvider.createSpecialProductTypeAtPosition(position);
            return viewType_firstCell;
        }

        // Rows after the first are typed by the product id of their own draw.
        return LottoProductProvider.getProductTypeAtOrdinal(data.get(position).productId);
    }

    @Override
    public void onBindNormalViewHolder(ProductViewHolder holder, int position) {
        super.onBindNormalViewHolder(holder, position);

        // Hide the right arrow if the cell has one
        ImageView imageView = (ImageView)holder.itemView.findViewById(R.id.image_right_arrow);
        // Layouts without the arrow view return null and are left as they are.
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
