/*
 * Configures the Keno product for the KENO product type. It builds the row holders for result
 * lists, for the first cell of the play list and for the result top banner by inflating their
 * layouts into the given parent. It also points the home screen at the Keno result list.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.keno_product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.keno_result_list_fragment.view.KenoResultListNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.none_product.NoneProductViewHolder;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.syretra.android.R;

public class KenoProduct extends LottoProduct {
    public KenoProduct() {
        super(LottoProductProvider.ProductType.KENO);
    }

    @Override
    protected ProductMap getProductMap(String countCategory) {
        return null;
    }

    @Override
    public String getOddsOfWinningSA() {
        return null;
    }

    @Override
    protected int getProductDrawFrequency() {
        return 0;
    }

    @Override
    public String getProductDisclaimer() {
        return null;
    }

    @Override
    public String getWinningCombinationsUrl(int drawNumber) {
        return null;
    }

    @Override
    public int standardSystemNumber() {
        return 0;
    }

    @Override
    public long[] subscribeByJackpotValues() {
        return null;
    }

    @Override
    public String getProductCountPrefix() {
        return "Game";
    }

    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite lotteriesFavourite, Draw draw) {
        return "";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite lotteriesFavourite, Draw draw) {
        return "";
    }

    @Override
    public String buildCartFavouritePlayTypeString(String productName, LotteriesFavourite lotteriesFavourite) {
        return "";
    }

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        // Inflates the platform's one-line list item layout and wraps it in a
        // NoneProductViewHolder. Passing false for attachToRoot leaves adding the view to the
        // RecyclerView.
        return new NoneProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int receiptBackgroundWidthId, boolean isHeightExtended) {
        return null;
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        // Result rows use the Keno result list layout but are bound by KenoViewHolder. That holder
        // writes to text_title and text_subtitle without null checks, so this layout must contain
        // both.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_keno_result_list, parent, false);

        return new KenoViewHolder(view);
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        // The play list's first cell and the result top banner come from shared holders in the
        // lotto hub fragments, each inflated from its own layout.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_play_list_first_cell, parent, false);

        return new PlayFirstCellViewHolder(view);
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_result_list_topbanner, parent, false);

        return new TopBannerResultViewHolder(view);
    }

    @Override
    public NavigateEvent getHomeScreenNavigateToEvent(String id) {
        // The id argument is not read; every call returns a new event for the Keno result list.
        return new KenoResultListNavigateEvent();
    }
}
