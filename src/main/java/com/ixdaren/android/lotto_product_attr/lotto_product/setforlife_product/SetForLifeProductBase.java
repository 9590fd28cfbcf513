/*
 * Shared Set for Life behaviour on top of LottoProduct: game-count choices, a product map with one
 * standard entry, subscription and cart strings, purchase-option tiles, a favourite draw-count
 * picker, and factories for the grid, play-list, result and banner view holders. The game is
 * modelled as one draw a day, bought in seven-draw blocks. Draw ranges add six to the start
 * number, the default draw count is 7, and the picker steps in weeks of DRAWS_PER_WEEK. Subclasses
 * supply the quick-pick and mark-your-own title resources and the draw-count label suffix, which
 * both the picker and getDrawDescription use. Several strings branch on
 * lottoType.isSetForLife744().
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.setforlife_product;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByDrawModel;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.I18nHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SetForLifeProductBase extends LottoProduct {

    /**
     * Multiplication sign joined into every "count × 7 days" string here and in subclasses.
     */
    public static final String X_WORD = "×";
    /**
     * One draw per day; it converts draw counts to whole weeks and sets the step between picker
     * options.
     */
    private static final int DRAWS_PER_WEEK = 7;

    /****************************************************************************
     * Constructors
     ***************************************************************************/

    public SetForLifeProductBase(LottoProductProvider.ProductType productType) {
        super(productType);
    }

    /****************************************************************************
     * Product search range
     ***************************************************************************/

    @Override
    public ArrayList<String> getProductStandardGameSelectionRange() {
        // These string choices must stay in step with the range(...) list in initialiseProductMap,
        // which repeats the same eight counts as ints.
        ArrayList<String> range = new ArrayList<>();
        range.add("2");
        range.add("3");
        range.add("4");
        range.add("5");
        range.add("10");
        range.add("15");
        range.add("25");
        range.add("50");
        return range;
    }

    @Override
    public int getProductStandardGameSelectionDefault() {
        // Any exception, including missing config, is logged to Crittercism and falls through to
        // 2, the smallest listed choice.
        try {
            return Syretra.configManager.getSetForLifeProductConfig().getStandardGameCountPreset();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return 2;
    }

    @Override
    protected ProductMap initialiseProductMap(String defaultHeader) {

        ProductMap productMap = new ProductMap();
        // Only one standard entry: system 8, to agree with standardSystemNumber in
        // SetForLifeProduct, and the same game counts as the selection range.
        productMap.add(new ProductMapItem().system(8, "").prefix("Standard").range(2, 3, 4, 5, 10, 15, 25, 50).standard());

        return productMap;
    }

    /****************************************************************************
     * SUBSCRIPTION
     ***************************************************************************/

    @Override
    public String getSubscriptionGameDescription(int gameCount, Integer drawCount, Boolean isOngoing) {
        // isOngoing is always passed up as null whatever the caller gave. The 744 variant appends
        // ", 7 Draws"; all others append " × 7 days".
        if (lottoType.isSetForLife744())
            return super.getSubscriptionGameDescription(gameCount, drawCount, null) + ", 7 Draws";
        return super.getSubscriptionGameDescription(gameCount, drawCount, null) + " " + X_WORD + " 7 days";
    }

    @Override
    public String getSubscriptionDrawCostDescription(Double cost) {
        return CurrencyUtil.formatCurrency(cost, 2, 2);
    }

    @Override
    public String getSubscriptionEntryType(boolean isQuickPick) {
        // The 744 variant uses the generic entry labels, and the others use SET-specific ones.
        if (lottoType.isSetForLife744())
            return isQuickPick ? "QuickPick" : "Mark Your Own";

        return isQuickPick ? "QuickSET" : "Marked SET";
    }

    @Override
    public String getStandardGamePrefixHeaderText(int gameCount) {
        return gameCount + " " + getProductGameStr(gameCount);
    }

    /****************************************************************************
     * Subscription confirmation screen
     ***************************************************************************/

    @Override
    public SubscribeByDrawModel createSubscribeByDrawModel(int gameCount, int drawNumber, boolean isQuickPick) {
        // The draw number passed on is the last of the seven-draw block: a start of 500 becomes
        // 506.
        return super.createSubscribeByDrawModel(gameCount, drawNumber + 6, isQuickPick);
    }

    @Override
    public String buildCartDrawNumberString(int drawNumber) {
        // A start of 500 gives "Draw 500 - 506", the same span as the +6 in
        // createSubscribeByDrawModel.
        return "Draw " + drawNumber + " - " + (drawNumber + 6);
    }

    @Override
    public String buildCartDrawDateString(Draw draw) {
        // Six further draws after the given one, matching the seven-draw block used by the number
        // ranges.
        return buildMultiDrawDateString(draw, 6);
    }

    /****************************************************************************
     * Game menu
     ***************************************************************************/

    @Override
    public List<PurchaseOptionsViewModel> getStandardPurchaseOption(String productDescription, String subType, Draw draw) {
        List<PurchaseOptionsViewModel> standardPurchaseOptions = new ArrayList<>();
        // Two options in list order, quick pick then mark your own; the titles come from the
        // subclass's abstract getters below.
        standardPurchaseOptions.add(quickPickOption(getQuickPickTitle(), productDescription, R.drawable.mtp_standard_quickpick, new StandardQuickPickNavigateEvent(subType, draw, LottoPurchaseOptions.STANDARD_QUICKPICK)));
        standardPurchaseOptions.add(markYourOwnOption(getMarkYourOwnTitle(), productDescription, R.drawable.mtp_standard_markyourown, new MarkedEntryNavigateEvent(subType, draw, false, 0, 0, LottoPurchaseOptions.STANDARD_MARKED_ENTRY)));
        return standardPurchaseOptions;
    }

    abstract int getQuickPickTitle();

    abstract int getMarkYourOwnTitle();

    @Override
    public String buildCartTicketProductInfoString(String productDescription, Draw draw) {
        return productDescription;
    }

    @Override
    public String getProductDaysOfWeek(Draw draw) {
        // Fixed text listing every day, whatever draw is passed, since the game draws daily.
        return "Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday";
    }

    @Override
    public int getProductDrawCountDefault() {
        // Seven draws, one week, matching the block size used in the draw ranges.
        return 7;
    }

    @Override
    protected int getProductDrawFrequency() {
        return 1;
    }

    @Override
    public int[] subscribeByDrawValues() {
        return new int[]{0};
    }

    @Override
    public long[] subscribeByJackpotValues() {
        return null;
    }

    @Override
    public List<Model<FavouriteDrawCountDataObject>> getFavouriteDrawCountOptionList(FavouriteDrawCountDataObject dataObject, DaysOfWeek daysOfWeek, DaysOfWeek startDrawDaysOfWeek) {
        // Only counts from 1 to 70 get a list, 70 being 10 weeks of 7 draws, the picker's largest
        // option; any other count returns null. A count that is not a multiple of 7, such as 10,
        // still gets the list but with no option selected.
        if (dataObject.getDrawCount() >= 1 && dataObject.getDrawCount() <= 70)
            return buildFavouriteDrawCountOptionList(dataObject.getDrawCount(), 10, DRAWS_PER_WEEK, buildFavouriteDrawCountSuffix());
        return null;
    }

    private static List<Model<FavouriteDrawCountDataObject>> buildFavouriteDrawCountOptionList(int selectedCount, int maxDraw, int drawFrequency, String labelSuffix) {
        List<Model<FavouriteDrawCountDataObject>> options = new ArrayList<>();
        // With maxDraw 10 and frequency 7 this yields draw counts 7, 14, … 70, labelled 1 to 10
        // weeks.
        for (int i = 1; i <= maxDraw; i++) {
            int drawCount = i * drawFrequency;
            String drawDescription = buildDrawDescription(i, drawCount, labelSuffix);
            FavouriteDrawCountWheelPickerModel model = new FavouriteDrawCountWheelPickerModel(drawCount, null, drawDescription, false);
            // Selection needs an exact match between the option's draw count and the caller's
            // count.
            model.setSelected(drawCount == selectedCount);
            options.add(model);
        }
        return options;
    }

    private static String buildDrawDescription(int weekCount, int drawCount, String labelSuffix) {
        // Puts the pluralised week label first and the pluralised draw label in brackets after it,
        // so 2 weeks and 14 draws give the two-week text followed by the fourteen-draw text in
        // parentheses.
        return I18nHelper.formatStr("%s (%s)", JavaUtil.pluralStr(weekCount, " Week"), JavaUtil.pluralStr(drawCount, labelSuffix));
    }

    protected abstract String buildFavouriteDrawCountSuffix();

    @Override
    public String getDrawDescription(int drawCount, DaysOfWeek selectedDaysOfWeek, boolean isOngoing) {
        // Weeks are found by integer division: 14 draws give 2 weeks, and 3 draws give 0 weeks.
        return buildDrawDescription(drawCount / DRAWS_PER_WEEK, drawCount, buildFavouriteDrawCountSuffix());
    }

    /****************************************************************************
     * MTP result list
     ***************************************************************************/

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        // Each factory inflates its layout with attachToRoot false, because RecyclerView attaches
        // holder views itself.
        return new SetForLifeProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid_setforlife, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        return new SetForLifePlayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_set_for_life_draw_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return new SetForLifeResultListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return new SetForLifePlayFirstCellFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_set_for_list_draw_list_first_cell, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    @Override
    public void updatePlayListHeader(TextView header) {
        // Same orange background and white text as the result-list header; only the wording
        // differs.
        header.setText("Start my 7 day entry on");
        header.setBackgroundColor(Syretra.getAndroidHelper().getColor(R.color.setforlife_orange));
        header.setTextColor(Color.WHITE);
    }

    @Override
    public void updateResultListHeader(TextView header) {
        header.setText("Draw results");
        header.setBackgroundColor(Syretra.getAndroidHelper().getColor(R.color.setforlife_orange));
        header.setTextColor(Color.WHITE);
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int priceParam, boolean priceParam1) {
        // No receipt holder exists for this product, so callers receive null.
        return null;
    }
}
