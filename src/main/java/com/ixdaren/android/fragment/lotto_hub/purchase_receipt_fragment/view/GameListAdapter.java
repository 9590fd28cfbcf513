/*
 * Adapts the receipt's games to a list whose rows come from each product's receipt view holder.
 * initializeData stores the game count and sequential flag before passing the games to the base
 * adapter, so view holders created afterwards receive them.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.view;

import android.view.ViewGroup;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductListAdapter;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Game;

import java.util.List;

public class GameListAdapter extends ProductListAdapter<Game> {

    private final String productId;
    private int gameCount;
    private boolean sequential;

    public GameListAdapter(List<Game> games, String productId) {
        super(games);
        this.productId = productId;
    }

    public void initializeData(List<Game> games, int gameCount, boolean sequential) {
        this.gameCount = gameCount;
        this.sequential = sequential;
        initialize(games);
    }

    @Override
    protected ProductViewHolder<Game> getViewHolder(ViewGroup parent, LottoProductProvider.ProductType productType, int viewType) {
        // LUCKYLOTTO2 and LUCKYLOTTO5 share the LUCKYLOTTO receipt layout; every other type keeps
        // its own.
        LottoProductProvider.ProductType theProductType = productType == LottoProductProvider.ProductType.LUCKYLOTTO2 || productType == LottoProductProvider.ProductType.LUCKYLOTTO5 ? LottoProductProvider.ProductType.LUCKYLOTTO : productType;
        return LottoProductProvider.getLottoProduct(theProductType).getProductReceiptViewHolder(parent, gameCount, sequential);
    }

    @Override
    protected int onGetItemViewType(int position) {
        // Every row gets the same view type. It is derived from the product id given at
        // construction, not from the item at the given position.
        return LottoProductProvider.getProductTypeAtOrdinal(productId);
    }

    @Override
    public void setViewHolderOnClickListener(ProductViewHolder viewHolder) {

    }

}
