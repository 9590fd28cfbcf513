/*
 * Describes the Oz Lotto product. It builds system-number maps, using a separate, shorter map for
 * the SA lotteries company type. It offers a standard game selection of 1 to 50, with a default
 * count read from the product config. It inflates Oz Lotto view holders for the products grid,
 * play list, first cell and result list. It also provides fixed subscription jackpot thresholds,
 * an odds string and a draw frequency of 7.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.ozlotto_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.syretra.android.R;

import java.util.ArrayList;

public class OzLottoProduct extends LottoProduct {

    public OzLottoProduct() {
        super(LottoProductProvider.ProductType.OZLOTTO);
    };

    /**
     * Reads the map for a null company type. In both maps built below, the only item marked
     * standard() is system 7.
     */
    @Override
    public int standardSystemNumber() { return getProductMap(null).getStandardSystemNumber(); }

    /**
     * The draw number is ignored, so every draw gets the same content endpoint stored under the
     * WinningCombinationsOzLotto key.
     */
    @Override
    public String getWinningCombinationsUrl(int drawNumber) { return Syretra.configManager.getContentEndPoint("WinningCombinationsOzLotto"); }

    /**
     * isFavourite is unused. For example, 3 boards give "3 ", then getProductGameStr(3), a space,
     * and the entry type text with its flag false.
     */
    @Override
    public String getSubscriptionGameDescription(int boardCount, Integer entryType, Boolean isFavourite) {
        return boardCount + " " + getProductGameStr(boardCount) + " " + getEntryTypeText(entryType, false);
    }

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning Oz Lotto Div 1 is 1 in 45,379,620.";
    }

    @Override
    public String getProductCountPrefix() { return "Game"; }

    @Override
    public String getProductDisclaimer() { return null; }

    @Override
    protected int getProductDrawFrequency() { return 7; }

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) { return new OzLottoProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false)); }

    /**
     * No receipt holder is built here, so callers get null for every company and subscription
     * flag.
     */
    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int companyId, boolean isSubscription) { return null;  }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) { return new OzLottoPlayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_draw_list_viewholder, parent, false));}

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return new OzLottoResultListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) { return new OzLottoPlayFirstCellFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_play_list_first_cell, parent, false));}

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    /**
     * Builds a new list on each call holding the strings "1" to "50" in order, 50 entries in all,
     * so callers may change it freely.
     */
    @Override
    public ArrayList<String> getProductStandardGameSelectionRange() {
        ArrayList<String> numbersSelectable = new ArrayList<>();
        for (int step = 1; step <= 50; step++) {
            numbersSelectable.add(String.valueOf(step));
        }
        return numbersSelectable;
    }

    @Override
    public int getProductStandardGameSelectionDefault() {
        int defaultSelectedGames;
        // Any exception from the config lookup, such as a missing Oz Lotto config, is logged as
        // handled, and the preset falls back to 12.
        try {
            defaultSelectedGames = Syretra.configManager.getOzLottoProductConfig().getStandardGameCountPreset();
        }
        catch (Exception ex) {
            Crittercism.logHandledException(ex);
            defaultSelectedGames = 12;
        }
        return defaultSelectedGames;
    }

    /**
     * Company types other than SALOTTERIES get 14 items, for systems 5 to 18, each with its own
     * range. System 7 is the standard entry with an empty second argument, and system 8 is
     * preselected with a quick-pick range of 2 to 50.
     */
    @Override
    protected ProductMap initialiseProductMap(String companyType){
        if (LottoProductProvider.CompanyType.SALOTTERIES.is(companyType)) {
            return getProductMapSa();
        }
        ProductMap map = new ProductMap();
        map.add(new ProductMapItem().system(5).prefix("Pick").range(48));
        map.add(new ProductMapItem().system(6).prefix("Pick").range(50));
        map.add(new ProductMapItem().system(7, "").prefix("Standard").range(50).standard());
        map.add(new ProductMapItem().system(8).range(50).rangeQuickPick(2,50).selected());
        map.add(new ProductMapItem().system(9).range(50));
        map.add(new ProductMapItem().system(10).range(50));
        map.add(new ProductMapItem().system(11).range(50));
        map.add(new ProductMapItem().system(12).range(48));
        map.add(new ProductMapItem().system(13).range(22));
        map.add(new ProductMapItem().system(14).range(11));
        map.add(new ProductMapItem().system(15).range(5));
        map.add(new ProductMapItem().system(16).range(3));
        map.add(new ProductMapItem().system(17).range(1));
        map.add(new ProductMapItem().system(18).range(1));
        return map;
    }

    /**
     * The SA map has 6 items, for systems 6 to 11, with smaller ranges than the default map for
     * systems 6 and 9 to 11. It keeps the same standard system 7 and preselected system 8.
     */
    private ProductMap getProductMapSa() {
        ProductMap map = new ProductMap();
        map.add(new ProductMapItem().system(6).prefix("Pick").range(19));
        map.add(new ProductMapItem().system(7, "").prefix("Standard").range(50).standard());
        map.add(new ProductMapItem().system(8).range(50).rangeQuickPick(2,50).selected());
        map.add(new ProductMapItem().system(9).range(21));
        map.add(new ProductMapItem().system(10).range(6));
        map.add(new ProductMapItem().system(11).range(2));
        return map;
    }

    /**
     * Returns a new array on each call, with four thresholds in ascending order from 5,000,000 to
     * 20,000,000.
     */
    @Override
    public long[] subscribeByJackpotValues() {
        return new long[] {5000000, 10000000, 15000000, 20000000};
    }
}
