/*
 * Supplies this product's behaviour to the shared LottoProduct framework: which view holders
 * inflate which layouts, the game-count default, the system number map, jackpot thresholds and how
 * the division one amount is shown. The map built by initialiseProductMap depends on the company
 * id, and standardSystemNumber reads its standard entry back. getDivisionOneAmount decides whether
 * an amount is shown at all. buildCartTicketProductInfoString and homeScreenJackpotFormat both
 * format through CurrencyUtil.formatCurrencySmart with the same arguments, so cart and home screen
 * amounts render alike.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.pools_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

/**
 * Implementation for The Pools attributes, behaviour, operation etc.
 */
public class ThePoolsLottoProduct extends LottoProduct
{
    public ThePoolsLottoProduct()
    {
        super(LottoProductProvider.ProductType.POOLS);
    }

    @Override
    public ProductViewHolder getProductsViewHolder(final ViewGroup parent)
    {
        // Inflated with attachToRoot false, so the parent supplies layout params but the view is
        // not added to it here; the caller places it. The other holder factories below follow the
        // same pattern.
        return new ThePoolsProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(final ViewGroup parent)
    {
        return new ThePoolsPlayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_draw_list_viewholder, parent, false));
    }

    @Override
    public NavigateEvent getHomeScreenNavigateToEvent(final String drawDate)
    {
        // Wraps the id of this.lottoType, inherited from LottoProduct, with drawDate and a true
        // flag; drawDate is passed through unchecked.
        return new PlayAndResultsNavigateEvent( this.lottoType.productId, drawDate, true);
    }

    @Override
    public int getProductStandardGameSelectionDefault()
    {
        // Any exception from the config lookup, including one from a null config object, is logged
        // with Crittercism and falls through to the fixed default of 12.
        try {
            return Syretra.configManager.getPoolsProductConfig().getStandardGameCountPreset();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return 12;
    }

    @Override
    public String getOddsOfWinningSA()
    {
        return "Chance of winning The Pools Div 1 is 1 in 2,760,681.";
    }

    @Override
    public String getProductCountPrefix()
    {
        return "Game";
    }

    @Override
    public String getProductDisclaimer(){
        return "*Estimated.";
    }

    @Override
    protected ProductMap initialiseProductMap(String companyId)
    {
        // The SALOTTERIES company gets a shorter map covering systems 4 to 13; every other id,
        // including one the check does not match, gets systems 4 to 20.
        if(LottoProductProvider.CompanyType.SALOTTERIES.is(companyId)){
            return this.getProductMapSa();
        }
        ProductMap productMap = new ProductMap();
        // In both maps systems 4 and 5 carry the Pick prefix, system 6 is the standard entry with
        // range 4 to 50, and system 7 is the selected one with a quick-pick range of 2 to 50.
        // Above system 13 the range argument falls step by step from 30 to 2.
        productMap.add(new ProductMapItem().system(4).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).rangeQuickPick(2, 50).selected());
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(50));
        productMap.add(new ProductMapItem().system(10).range(50));
        productMap.add(new ProductMapItem().system(11).range(50));
        productMap.add(new ProductMapItem().system(12).range(50));
        productMap.add(new ProductMapItem().system(13).range(50));
        productMap.add(new ProductMapItem().system(14).range(30));
        productMap.add(new ProductMapItem().system(15).range(18));
        productMap.add(new ProductMapItem().system(16).range(11));
        productMap.add(new ProductMapItem().system(17).range(7));
        productMap.add(new ProductMapItem().system(18).range(4));
        productMap.add(new ProductMapItem().system(19).range(3));
        productMap.add(new ProductMapItem().system(20).range(2));
        return productMap;
    }

    private ProductMap getProductMapSa()
    {
        ProductMap productMap = new ProductMap();
        // Differs from the general map in its system 4 range (3 instead of 50) and in stopping at
        // system 13, with ranges falling from 22 at system 9 to 1 at system 13.
        productMap.add(new ProductMapItem().system(4).range(3).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).rangeQuickPick(2, 50).selected());
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(22));
        productMap.add(new ProductMapItem().system(10).range(8));
        productMap.add(new ProductMapItem().system(11).range(4));
        productMap.add(new ProductMapItem().system(12).range(2));
        productMap.add(new ProductMapItem().system(13).range(1));
        return productMap;
    }

    @Override
    public long[] subscribeByJackpotValues()
    {
        // A fresh array is built on every call, so a caller that sorts or edits it does not change
        // later results; the values are in ascending order.
        return new long[]
                {
                     60000L,
                    150000L,
                    250000L,
                    500000L
                };
    }

    @Override
    public int standardSystemNumber()
    {
        // Both company maps mark system 6 as standard, so this yields 6 whichever of those maps
        // getProductMap(null) returns.
        return getProductMap(null).getStandardSystemNumber();
    }

    @Override
    protected int getProductDrawFrequency()
    {
        return 7;
    }

    @Override
    public String getWinningCombinationsUrl(final int drawNumber)
    {
        return null;
    }

    @Override
    public  String buildCartTicketProductInfoString(final String productNameWithGameCount, final Draw nextDraw)
    {
        Double div1 = getDivisionOneAmount(nextDraw);
        // Appends " - " and the formatted amount only when getDivisionOneAmount gives a value;
        // e.g. a draw whose div1Amount is 1.0 leaves the name unchanged.
        return productNameWithGameCount + ( div1 != null ? " - " + CurrencyUtil.formatCurrencySmart( div1, 0, 0, 0, 1 ) : "" );
    }

    @Override
    public String getSuppressionMessage()
    {
        return Syretra.getPoolsDrawClosureMessage();
    }

    @Override
    public boolean shouldShowDrawSuppressionMessage()
    {
        // Unconditionally true, so every caller that checks this flag is told to show the closure
        // message from getSuppressionMessage.
        return true;
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(final ViewGroup parent)
    {
        return new ThePoolsResultListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(final ViewGroup parent, int viewType, boolean showLongDivider)
    {
        return null;
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(final ViewGroup parent)
    {
        return new ThePoolsPlayFirstCellFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_play_list_first_cell, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(final ViewGroup parent)
    {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    @Override
    public Double getDivisionOneAmount(final Draw currentDraw)
    {
        Double div1amt;
        // Assigns and tests in one expression: the amount is returned only if it is non-null,
        // above 1 and not flagged isDiv1Unknown, otherwise null. E.g. 0.0 or 1.0 give null, and so
        // does 5000000.0 when isDiv1Unknown is true. currentDraw must not be null, as its fields
        // are read directly.
        return ( (div1amt = currentDraw.div1Amount) != null && !(div1amt <= 1) && !currentDraw.isDiv1Unknown) ? div1amt : null;
    }
    @Override
    public String homeScreenJackpotFormat(final Double value)
    {
        // Uses the same formatting arguments as the cart string above; a null value is handed to
        // CurrencyUtil unchanged.
        return CurrencyUtil.formatCurrencySmart( value, 0, 0, 0, 1 );
    }
}
