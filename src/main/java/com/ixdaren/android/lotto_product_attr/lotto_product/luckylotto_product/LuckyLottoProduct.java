/*
 * Describes the Lucky Lotteries product to the rest of the app. Its factory methods inflate this
 * product's layouts and wrap them in the matching view holders: the grid tile, the play list, the
 * result list and the receipt. It also supplies the fixed texts for the play-list header, the
 * disclaimer and the odds, plus the content endpoint for winning combinations. Several hooks
 * return null, an empty string or 0 for features this product does not provide, so callers must
 * accept those values.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.luckylotto_product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_view_pager_host.LuckyPlayAndResultsNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesFavourite;
import com.syretra.android.R;

/**
 * Product subtype for the Lucky Lotteries products.
 */

public class LuckyLottoProduct extends LottoProduct {

    /**
     * These are preformatted with thousands separators and are placed verbatim into the text
     * returned by getOddsOfWinningSA.
     */
    public static final String WINNING_ODDS_FOR_SUPER_JACKPOT_SA = "18,385,877";
    public static final String WINNING_ODDS_FOR_MEGA_JACKPOT_SA = "9,483,168";
    public static final int MAX_SEQUENTIAL_NUMBER_COUNT = 2000;
    public static final int MAX_RANDOM_NUMBER_COUNT = 10;

    /**
     * The parent keeps the LUCKYLOTTO type. getHomeScreenNavigateToEvent later reads
     * lottoType.productId from the parent.
     */
    public LuckyLottoProduct() {
        super(LottoProductProvider.ProductType.LUCKYLOTTO);

    }

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        // The view is inflated against the parent for layout params but with attachToRoot false,
        // leaving attachment to the caller.
        return new LuckyLottoProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_products_grid_lucky, parent, false));
    }

    /**
     * This product has no first-cell holder, so callers receive null and must handle it.
     */
    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_luckylotto_play_list_viewholder,
                parent, false);

        // The play list binds LuckyDraw items through LuckyLottoPlayListViewHolder.
        return new LuckyLottoPlayListViewHolder(v);
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_lucky_lotto_result_list_viewholder, parent, false);
        // Result rows bind DrawResult items, and they become clickable only when dividends exist.
        return new LuckyLottoResultListViewHolder(v);
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        // There is no top banner for results, so callers receive null.
        return null;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int viewType, boolean isFinal) {
        // The shared purchase-receipt layout is used here, and viewType and isFinal are passed
        // through unchanged.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_purchase_receipt_viewholder, parent, false);
        return new LuckyLottoReceiptViewHolder(v, viewType, isFinal);
    }

    @Override
    public NavigateEvent getHomeScreenNavigateToEvent(String drawDate) {
        // The drawDate argument is forwarded as given, together with this product's id.
        return new LuckyPlayAndResultsNavigateEvent(lottoType.productId, drawDate);
    }

    @Override
    public String getProductCountPrefix() {
        return "Number";
    }

    @Override
    public int standardSystemNumber() {
        // Returns 0 as this product's standard system number.
        return 0;
    }

    @Override
    public void updatePlayListHeader(TextView textDrawDate) {
        // The header shows a fixed prompt instead of a draw date, on a light grey background. The
        // TextView passed in must not be null.
        textDrawDate.setText("Select a jackpot");
        textDrawDate.setBackgroundColor(Syretra.getAndroidHelper().getColor(R.color.LIGHTGREY));
    }

    @Override
    public long[] subscribeByJackpotValues() {

        // This product offers no jackpot-value subscription options, so callers receive null.
        return null;
    }

    @Override
    public String getWinningCombinationsUrl(int drawNumber) {
        // The same endpoint, looked up under a fixed key, is returned for every drawNumber.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsLuckyLotteries");
    }

    @Override
    public String buildCartFavouritePlayTypeString(String playType, LotteriesFavourite lotFav) {
        // The cart-favourite string builders all return an empty string for this product.
        return "";
    }

    @Override
    public String buildCartFavouriteDrawDateString(LotteriesFavourite lotFav, Draw d) {
        return "";
    }

    @Override
    public String buildCartFavouriteDrawNumberString(LotteriesFavourite lotFav, Draw d) {
        return "";
    }

    @Override
    protected ProductMap getProductMap(String productId) {
        // There is no product map for any productId, so callers receive null.
        return null;
    }

    @Override
    protected int getProductDrawFrequency() {
        // Returns 0 as this product's draw frequency.
        return 0;
    }

    @Override
    public String getProductDisclaimer() {
        String disclaimer = "";
        // The leading asterisk matches the one appended to jackpot amounts in the play-list and
        // grid view holders.
        disclaimer += "*Jackpot may have been won when your ticket is drawn. ";
        disclaimer += "Guaranteed min. jackpot for Super Jackpot $500,000 and Mega Jackpot $1,000,000.";
        return disclaimer;
    }


    @Override
    public String getOddsOfWinningSA() {
        // The result reads "Chance of winning jackpot prize in Super Jackpot is 1 in 18,385,877
        // and Mega Jackpot is 1 in 9,483,168."
        return "Chance of winning jackpot prize in Super Jackpot is 1 in " + WINNING_ODDS_FOR_SUPER_JACKPOT_SA +
                " and Mega Jackpot is 1 in " + WINNING_ODDS_FOR_MEGA_JACKPOT_SA + ".";
    }
}
