/*
 * Supplies the product of type NONE, which answers most product queries with zero, null or an
 * empty string. Its view holder factories inflate shared layouts but mostly wrap them in
 * NoneProductViewHolder, which binds nothing. The first-cell and top-banner rows are the
 * exceptions: they get the shared play and result holders, so those rows keep their normal
 * behaviour. Callers must tolerate the null URL, map, receipt holder, jackpot values, odds and
 * disclaimer returned here.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.none_product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.view.PlayFirstCellViewHolder;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.syretra.android.R;

public class NoneProduct extends LottoProduct {

    public NoneProduct() {
        super(LottoProductProvider.ProductType.NONE);
    };

    @Override
    public int standardSystemNumber() { return 0; }

    /**
     * Returns null whatever the draw number, so a caller building a link must check for a missing
     * URL.
     */
    @Override
    public String getWinningCombinationsUrl(int drawNumber) { return null; }

    /**
     * Inflates the real products grid layout, but the holder's doBindView is empty, so the cell
     * keeps whatever the layout shows by default.
     */
    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) { return new NoneProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false)); }

    /**
     * No receipt holder exists for this product, so callers get null for any company or
     * subscription flag.
     */
    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int companyId, boolean isSubscription) { return null; }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) { return new NoneProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_draw_list_viewholder, parent, false));}

    /**
     * Wraps a bare View that has no layout or children, so a result row for this product takes no
     * visible content.
     */
    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return new NoneProductViewHolder(new View(parent.getContext()));
    }

    /**
     * Unlike the other factories, this one and the top banner use the shared holders, which carry
     * their own binding.
     */
    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) { return new PlayFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_play_list_first_cell, parent, false));}

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    /**
     * A frequency of 0, unlike OzLottoProduct's 7.
     */
    @Override
    protected int getProductDrawFrequency() { return 0; }

    @Override
    public long[] subscribeByJackpotValues() { return null; }

    /**
     * The three cart favourite builders return empty strings rather than null, so callers can
     * concatenate them without a null check.
     */
    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite lotteriesFavourite, Draw draw) {
        return "";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite lotteriesFavourite, Draw draw) {
        return "";
    }

    @Override
    public String buildCartFavouritePlayTypeString(String playType, LotteriesFavourite lotteriesFavourite) {
        return "";
    }

    @Override
    public String getOddsOfWinningSA() {
        return null;
    }

    @Override
    public String getProductCountPrefix() {
        return "Game";
    }

    @Override
    public String getProductDisclaimer() {
        return null;
    }

    /**
     * Overrides getProductMap itself and returns null for any company type, where OzLottoProduct
     * builds its maps in initialiseProductMap instead.
     */
    @Override
    protected ProductMap getProductMap(String companyType) {
        return null;
    }
}
