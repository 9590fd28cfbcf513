/*
 * Describes the lotto product registered as TATTSLOTTO. It creates the view holders for the
 * product grid, play list, result list, first play cell and result banner. It also supplies
 * company-specific system-number tables, a fallback division-one amount, jackpot-based
 * subscription options and content URLs chosen by draw number. The base LottoProduct calls
 * initialiseProductMap with a company code, and standardSystemNumber reads the resulting map. The
 * standard game count comes from Syretra.configManager, with a fixed fallback when it cannot be
 * read.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.satlotto_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByJackpotModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.SubscriptionType;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;
import com.syretra.android.R;

public class IxdarenLottoProduct extends LottoProduct {

    /**
     * Draws numbered from this value upward use the newer winning-combinations content key; lower
     * draw numbers use the older one.
     */
    private static final int NEW_IXDAREN_LOTTO_DRAW_NUMBER_FROM = 4093;

    public IxdarenLottoProduct() {
        super(LottoProductProvider.ProductType.TATTSLOTTO);
    }

    /**
     * Each factory inflates its layout against parent so layout parameters resolve, but passes
     * false for attachToRoot, leaving attachment to whoever adds the view to parent.
     */
    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        return new IxdarenLottoProductViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(final ViewGroup parent) {
        return new IxdarenLottoPlayListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_draw_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(final ViewGroup parent) {
        return new IxdarenLottoResultListViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return new IxdarenLottoPlayFirstCellViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_play_list_first_cell, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    @Override
    protected int getProductDrawFrequency() {
        return 7;
    }

    /**
     * Returns a single value, the ordinal of SuperdrawAndMegadraw widened to long, so reordering
     * the SubscriptionType constants changes it.
     */
    @Override
    public long[] subscribeByJackpotValues() {
        return new long[] {SubscriptionType.SuperdrawAndMegadraw.ordinal()};
    }

    /**
     * Falls back to a fixed 4,000,000 when the amount is missing, at most 1, or flagged unknown,
     * except for surprise games. For example, null with surpriseGame false gives 4,000,000, and
     * 1.0 also gives 4,000,000. Null with surpriseGame true returns null.
     */
    @Override
    public Double getDivisionOneAmount(final Draw draw) {
        // Surprise games always report their own amount
        if ((draw.div1Amount == null || draw.div1Amount <= 1 || draw.isDiv1Unknown) && !draw.surpriseGame){
            return 4_000_000d;
        }
        return draw.div1Amount;
    }

    @Override
    public String getProductDisclaimer() {
        return "*Estimated Division 1 prize pool.";
    }

    @Override
    public String getProductCountPrefix() {
        return "Game";
    }

    /**
     * Reads the preset from configuration. Any exception, including a null config object, is
     * logged as handled and 12 is returned instead.
     */
    @Override
    public int getProductStandardGameSelectionDefault() {
        final int defaultSubscriptionSystemNumber;
        try {
            defaultSubscriptionSystemNumber = Syretra.configManager.getIxdarenLottoProductConfig().getStandardGameCountPreset();
        } catch (Exception ex){
            Crittercism.logHandledException(ex);
            return 12;
        }
        return defaultSubscriptionSystemNumber;
    }

    /**
     * Only a SubscribeByJackpotModel is split into two subscriptions, one MegaDraw and one
     * SuperDraw; every other model goes to the base class. Both options share the one parameters
     * object built for sessionId, and mapToValue is called once per option before its type is set.
     */
    @Override
    public SubscriptionOptions[] getSubscriptionPurchaseOptions(PurchaseOptions purchaseOptions, Model<SetupSubscriptionDetail> providerModel, String sessionId) {
        if (providerModel instanceof SubscribeByJackpotModel) {

            SetupSubscriptionDetail setupDetail1 = providerModel.mapToValue();
            setupDetail1.type = SubscriptionType.MegaDraw;

            SetupSubscriptionDetail setupDetail2 = providerModel.mapToValue();
            setupDetail2.type = SubscriptionType.SuperDraw;

            final LottoSetupSubscriptionParameters parameters = purchaseOptions.setupSubscriptionParameters(sessionId);
            final SubscriptionOptions subscription1 = new SubscriptionOptions(parameters, setupDetail1);
            final SubscriptionOptions subscription2 = new SubscriptionOptions(parameters, setupDetail2);
            final SubscriptionOptions[] options = {subscription1, subscription2};
            return options;
        }
        return super.getSubscriptionPurchaseOptions(purchaseOptions, providerModel, sessionId);
    }

    @Override
    protected ProductMap initialiseProductMap(String companyCode) {
        // Companies matching SALOTTERIES get the SA table; every other code, null included if is()
        // rejects it, gets the general table with systems 4 to 20.
        if (LottoProductProvider.CompanyType.SALOTTERIES.is(companyCode)) {
            return getProductMapSa();
        }
        final ProductMap productMap = new ProductMap();

        productMap.add(new ProductMapItem().system(4).range(50).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(50).prefix("Pick"));
        // System 6 is the standard entry, with an empty display label, a "Standard" prefix and a
        // two-value range of 4 and 50, unlike the single-value ranges of the other entries.
        productMap.add(new ProductMapItem().system(6, "")
                                          .prefix("Standard").range(4, 50).standard());
        // System 7 starts selected and is the only entry given quick-pick range values, 2 and 50.
        productMap.add(new ProductMapItem().system(7).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(50));
        productMap.add(new ProductMapItem().system(10).range(50));
        productMap.add(new ProductMapItem().system(11).range(50));
        productMap.add(new ProductMapItem().system(12).range(50));
        // From system 13 the range values shrink, from 41 down to 1 at system 20.
        productMap.add(new ProductMapItem().system(13).range(41));
        productMap.add(new ProductMapItem().system(14).range(23));
        productMap.add(new ProductMapItem().system(15).range(14));
        productMap.add(new ProductMapItem().system(16).range(8));
        productMap.add(new ProductMapItem().system(17).range(5));
        productMap.add(new ProductMapItem().system(18).range(3));
        productMap.add(new ProductMapItem().system(19).range(2));
        productMap.add(new ProductMapItem().system(20).range(1));

        return productMap;
    }

    /**
     * The SA table stops at system 12 and has smaller ranges at both ends, such as 1 for system 4
     * and 35 for system 5; the entries for systems 6 to 8 match the general table.
     */
    private ProductMap getProductMapSa(){
        final ProductMap productMap = new ProductMap();
        productMap.add(new ProductMapItem().system(4).range(1).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(35).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "")
                                           .prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(8).range(50));
        productMap.add(new ProductMapItem().system(9).range(17));
        productMap.add(new ProductMapItem().system(10).range(6));
        productMap.add(new ProductMapItem().system(11).range(3));
        productMap.add(new ProductMapItem().system(12).range(1));
        return productMap;
    }

    /**
     * Both tables mark system 6 as standard, so resolving the map with a null company code finds
     * the same entry either way.
     */
    @Override
    public int standardSystemNumber() {
        return this.getProductMap(null).getStandardSystemNumber();
    }

    @Override
    public String getSubscriptionGameDescription(int gameCount, Integer systemNumber, Boolean isQuickPick) {
        final StringBuilder sb = new StringBuilder();
        // Yields gameCount, the game word for that count, and the entry-type text, separated by
        // single spaces.
        sb.append(gameCount).append(" ").append(getProductGameStr(gameCount))
          .append(" ").append(getEntryTypeText(systemNumber, false));
        return sb.toString();
    }

    @Override
    public String getOddsOfWinningSA() {
        return "Chance of winning X Lotto Div 1 is 1 in 8,145,060.";
    }

    /**
     * Chooses a content endpoint key by draw number: 4093 and above use the key ending in
     * From4093. For example, draw 4093 gets the newer content and draw 4092 the older.
     */
    @Override
    public String getWinningCombinationsUrl(int drawNumber) {
        String url;
        if (NEW_IXDAREN_LOTTO_DRAW_NUMBER_FROM <= drawNumber){
            url = Syretra.configManager.getContentEndPoint("WinningCombinationsSaturdayLottoFrom4093");
        } else {
            url = Syretra.configManager.getContentEndPoint("WinningCombinationsSaturdayLotto");
        }
        return url;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(final ViewGroup parent, final int viewType, final boolean purchaseOnActivationEnabled) {
        return null;
    }
}
