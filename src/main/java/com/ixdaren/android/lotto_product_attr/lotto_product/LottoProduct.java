/*
 * Base class for a lottery product: it holds the product type and gives default behaviour that
 * subclasses override or fill in. That behaviour covers view holders, purchase-option lists,
 * display strings for the cart, receipts, subscriptions and results, and building a bet purchase
 * request. The purchase-option builders pick a themed background from LottoThemeProvider, keyed by
 * the company theme id and this product's id, and wrap a NavigateEvent in a
 * PurchaseOptionsViewModel. Every ProductMap lookup goes through getProductMap, which caches one
 * map per company string in two instance fields, so calls that alternate companies rebuild the map
 * each time. The subclass hooks getProductCountPrefix, standardSystemNumber,
 * getProductDrawFrequency and initialiseProductMap feed many of the formatting and lookup methods
 * here.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountDataObject;
import com.ixdaren.android.fragment.fav_hub.FavouriteDrawCountWheelPickerModel;
import com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_result_detail_fragment.view.LuckyResultDetailViewHolder;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.view_pager_host.PlayAndResultsNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment.PurchaseOptionsViewHolder;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.SubscribeByDrawModel;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.view.StandardQuickPickViewHolder;
import com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view.SystemGameSelectionNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.SubscriptionOptions;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.LottoQuickPurchaseOption;
import com.ixdaren.api.model.SetupSubscriptionDetail;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class LottoProduct {
    /**
     * Entry-type labels; of these, only STANDARD and SYSTEM are used in this class, by
     * getEntryTypeText.
     */
    public static final String PICK = "Pick";
    public static final String EMPTY = "";
    public static final String PH_PICK = "PH Pick";
    public static final String POWERHIT_SYSTEM = "PH System";
    public static final String STANDARD = "Standard";
    public static final String SYSTEM = "System";
    public static final String POWERHIT = "PowerHit";

    /**
     * Fixed per instance; its productId selects the theme backgrounds and the home-screen
     * navigation target, and the type itself is passed to the quick-pick holder.
     */
    public final LottoProductProvider.ProductType lottoType;
    /**
     * Cache of the last map built by initialiseProductMap and the company it was built for; read
     * and replaced only in getProductMap, and the two are always written together.
     */
    private ProductMap cashedProductMap = null;
    private String cashedCompany = null;

    public LottoProduct(LottoProductProvider.ProductType aType)
    {
        lottoType = aType;
    }

    public abstract ProductViewHolder getProductsViewHolder(ViewGroup parent);
    public abstract ProductViewHolder getProductPlayViewHolder(ViewGroup parent);
    public abstract ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int location, boolean isHeader);
    public abstract ProductViewHolder getProductResultViewHolder(ViewGroup parent);
    public abstract ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent);

    public StandardQuickPickViewHolder getStandardQuickPurchaseViewHolder(ViewGroup parent, StandardQuickPickFragmentMVP.PresenterOps presenterOps)
    {
        // attachToRoot false applies the parent's layout params but leaves attaching the row to
        // the caller; lottoType is handed to the holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_standard_quick_pick_item, parent, false);
        return new StandardQuickPickViewHolder(view, presenterOps, lottoType);
    }

    public PurchaseOptionsViewHolder getPurchaseOptionsViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_purchase_option_item, parent, false);
        return new PurchaseOptionsViewHolder(view);
    }

    public abstract ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent);

    public ProductViewHolder getDetailReceiptViewHolder(ViewGroup parent)
    {
        // The default receipt detail row reuses the lucky-lotto result detail layout and holder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_lucky_lotto_result_detail_viewholder, parent, false);
        return new LuckyResultDetailViewHolder(view);
    }

    public NavigateEvent getHomeScreenNavigateToEvent(String productName){
        // Tapping the product on the home screen opens the play-and-results screen for this
        // product id.
        return  (new PlayAndResultsNavigateEvent(lottoType.productId, productName));
    }

    public abstract String getProductDisclaimer();
    public abstract String getOddsOfWinningSA();
    public abstract String getProductCountPrefix();
    public abstract int standardSystemNumber();
    public abstract String getWinningCombinationsUrl(int aDrawNumber);

    public List<PurchaseOptionsViewModel> getStandardPurchaseOption(String colorThemeResourceId, String productName, Draw selectedDraw)
    {
        // Returns QuickPick then Mark Your Own, in that order; both navigation events carry the
        // product name and the selected draw on to the next screen.
        List<PurchaseOptionsViewModel> purchaseOptionsViewModels = new ArrayList<>();
        //init the quick pick option
        NavigateEvent quickPickNavigateEvent = new StandardQuickPickNavigateEvent(productName, selectedDraw, LottoPurchaseOptions.STANDARD_QUICKPICK);
        PurchaseOptionsViewModel quickPickModel = quickPickOption("QuickPick", colorThemeResourceId, R.drawable.mtp_standard_quickpick, quickPickNavigateEvent);
        purchaseOptionsViewModels.add(quickPickModel);

        //init the mark your own option
        NavigateEvent markYourOwnNavigateEvent = new MarkedEntryNavigateEvent(productName, selectedDraw, false, 0, 0, LottoPurchaseOptions.STANDARD_MARKED_ENTRY);
        PurchaseOptionsViewModel markYourOwnModel = markYourOwnOption("Mark Your Own", colorThemeResourceId, R.drawable.mtp_standard_markyourown, markYourOwnNavigateEvent);
        purchaseOptionsViewModels.add(markYourOwnModel);

        return purchaseOptionsViewModels;
    }

    public List<PurchaseOptionsViewModel> getSystemPurchaseOption(String colorThemeResourceId, String productName, Draw selectedDraw)
    {
        // Same two entries as the standard list, but both route to system game selection and
        // differ only in the LottoPurchaseOptions constant they pass.
        List<PurchaseOptionsViewModel> purchaseOptionsViewModels = new ArrayList<>();
        //init the quick pick option
        NavigateEvent quickPickNavigateEvent = new SystemGameSelectionNavigateEvent(productName, selectedDraw, LottoPurchaseOptions.SYSTEM_QUICKPICK);
        PurchaseOptionsViewModel quickPickModel = quickPickOption("QuickPick", colorThemeResourceId, R.drawable.mtp_system_quickpick, quickPickNavigateEvent);
        purchaseOptionsViewModels.add(quickPickModel);

        //init the mark your own option
        NavigateEvent markYourOwnNavigateEvent = new SystemGameSelectionNavigateEvent(productName, selectedDraw, LottoPurchaseOptions.SYSTEM_MARKED_ENTRY);
        PurchaseOptionsViewModel markYourOwnModel = markYourOwnOption("Mark Your Own", colorThemeResourceId, R.drawable.mtp_system_markyourown, markYourOwnNavigateEvent);
        purchaseOptionsViewModels.add(markYourOwnModel);

        return purchaseOptionsViewModels;
    }

    public List<PurchaseOptionsViewModel> getPowerHitPurchaseOption(String colorThemeResourceId, String productName, Draw selectedDraw)
    {
        // Empty in the base, so a product that does not override this shows no PowerHit options.
        List<PurchaseOptionsViewModel> purchaseOptionsViewModels = new ArrayList<>();
        return purchaseOptionsViewModels;
    }

    protected PurchaseOptionsViewModel quickPickOption(String title, String colorThemeResourceId, int iconResourceId, NavigateEvent navigateEvent)
    {
        // The String-title overloads use hard-coded English descriptions and the int overloads use
        // string resource ids; every overload takes its background from the company theme for this
        // product id.
        Drawable background = LottoThemeProvider.getCompanyThemeFactory(colorThemeResourceId).getProductThemeColor(lottoType.productId).getQuickPickOptionBackground();
        return new PurchaseOptionsViewModel(title, "Numbers are generated at random for you - perfect for anyone on the go or playing for the first time!", background, iconResourceId, navigateEvent);
    }

    protected PurchaseOptionsViewModel quickPickOption(int titleId, String colorThemeResourceId, int iconResourceId, NavigateEvent navigateEvent)
    {
        Drawable background = LottoThemeProvider.getCompanyThemeFactory(colorThemeResourceId).getProductThemeColor(lottoType.productId).getQuickPickOptionBackground();
        return new PurchaseOptionsViewModel(titleId, R.string.quick_pick_description, background, iconResourceId, navigateEvent);
    }

    protected PurchaseOptionsViewModel markYourOwnOption(String title, String colorThemeResourceId, int iconResourceId, NavigateEvent navigateEvent)
    {
        Drawable background = LottoThemeProvider.getCompanyThemeFactory(colorThemeResourceId).getProductThemeColor(lottoType.productId).getMarkYourOwnOptionBackground();
        return new PurchaseOptionsViewModel(title, "Choose the numbers that are really special to you", background, iconResourceId, navigateEvent);
    }

    protected PurchaseOptionsViewModel markYourOwnOption(int titleId, String colorThemeResourceId,  int iconResourceId, NavigateEvent navigateEvent)
    {
        Drawable background = LottoThemeProvider.getCompanyThemeFactory(colorThemeResourceId).getProductThemeColor(lottoType.productId).getMarkYourOwnOptionBackground();
        return new PurchaseOptionsViewModel(titleId, R.string.mark_your_own_description, background, iconResourceId, navigateEvent);
    }

    public PurchaseOptionsViewModel favouritesOption(String title, String colorThemeResourceId, int iconResourceId, NavigateEvent navigateEvent)
    {
        // Unlike the quick-pick and mark-your-own builders, this one is public and uses the
        // favourites background.
        Drawable background = LottoThemeProvider.getCompanyThemeFactory(colorThemeResourceId).getProductThemeColor(lottoType.productId).getFavouritesOptionBackground();
        return new PurchaseOptionsViewModel(title, "Choose one of your predefined favourites", background, iconResourceId, navigateEvent);
    }

    public void updatePlayListHeader(TextView textView)
    {
        // Same grey background as updateResultListHeader; only the text differs.
        textView.setText("Select a draw");
        textView.setBackgroundColor(Syretra.getAndroidHelper().getColor(R.color.LIGHTGREY));
    }

    public void updateResultListHeader(TextView textView)
    {
        textView.setText("Draw results");
        textView.setBackgroundColor(Syretra.getAndroidHelper().getColor(R.color.LIGHTGREY));
    }

    //region TextFormat for Quick Purchases
    public String getQuickPurchaseOptionTitle(LottoQuickPurchaseOption option)
    {
        // A named option shows its trimmed name with the first letter upper-cased, and its game
        // count moves to getQuickPurchaseOptionDetail; an unnamed option with 3 games shows "3 "
        // plus getProductGameStr(3) here and gets no detail (null).
        return (JavaUtil.isValidStr(option.name)) ? JavaUtil.upperCaseFirstLetter(option.name.trim()) : option.gameCount + " " + getProductGameStr(option.gameCount);
    }

    public String getQuickPurchaseOptionDetail(LottoQuickPurchaseOption option)
    {
        return (JavaUtil.isValidStr(option.name)) ? option.gameCount + " " + getProductGameStr(option.gameCount) : null;
    }

    public String getConfirmationScreenDetail(String playType, int gameCount, String prodCountPrefix, Draw draw)
    {
        StringBuilder sb = new StringBuilder();
        // Two lines: the play type from buildPlayTypeString, then the draw number and date from
        // buildDrawDetailString; draw is dereferenced, so it must be non-null.
        sb.append(buildPlayTypeString(playType, gameCount, prodCountPrefix));
        sb.append("\n");
        sb.append(buildDrawDetailString(draw));
        return sb.toString();
    }

    public String buildPlayTypeString(String productName, int gameCount, String productCountPrefix)
    {
        // The product's own count prefix and the passed prefix are both appended, and productName
        // is prepended only when JavaUtil accepts it, e.g. "Pick", 2 games gives "Pick 2
        // <getProductCountPrefix()> <productCountPrefix>".
        return JavaUtil.isValidStr(productName) ? productName + " " + Integer.toString(gameCount) + " " + getProductCountPrefix() + " " + productCountPrefix : Integer.toString(gameCount) + " " + getProductCountPrefix() + " " + productCountPrefix;
    }

    protected String buildDrawDetailString(Draw draw)
    {
        // drawDate is in the API time format, which DateTimeUtil.getConfirmationDialogDate turns
        // into display text.
        return "Draw " + draw.drawNumber + " on " + DateTimeUtil.getConfirmationDialogDate(draw.drawDate);
    }

    public String getProductGameStr(int aNumber)
    {
        // Count-sensitive form of the product's count prefix, produced by JavaUtil.pluralStr for
        // aNumber.
        return JavaUtil.pluralStr(aNumber, getProductCountPrefix(), false);
    }

    public String getSubscriptionGameDescription(int gamesCount, Integer systemNumber, Boolean isQuickPick)
    {
        // Number followed by the count-sensitive product prefix; in the base, the extra arguments
        // do not change the text.
        return gamesCount + " " + getProductGameStr(gamesCount);
    }

    public String getSubscriptionGameDescription(int gamesCount)
    {
        return gamesCount + " " + getProductGameStr(gamesCount);
    }

    public String getDrawDescription(int drawCount, DaysOfWeek daysOfWeek, boolean withCount)
    {
        String text = drawCount + "";
       // withCount false returns only the number; true appends the pluralStr form of " Draw",
       // whose leading space separates it from the number.
       return (withCount) ? text + JavaUtil.pluralStr(drawCount," Draw", false) : text;
    }

    public String getSubscriptionCost(Double amount)
    {
        return CurrencyUtil.formatCurrency(amount,2,2);
    }

    public String getSubscriptionDrawCostDescription(Double amount)
    {
        // Same currency format as getSubscriptionCost, with a " per draw" suffix.
        return CurrencyUtil.formatCurrency(amount,2,2) + " per draw";
    }
    //region Header Item for Result
    public String getHeader1Text()
    {
        return "Division";
    }

    public String getHeader2Text()
    {
        return "Division Prize";
    }

    public String getHeader3Text()
    {
        return "Winners";
    }
    //endregion


    public String getProductSystemStrPrefix(String company, int system)
    {
        // Resolved through the cached ProductMap for company; see getProductMap for what a null
        // company returns.
        ProductMap productMap = getProductMap(company);
        return productMap.getSystemStringPrefix(system);
    }

    //helper method for formatting standard game header in Play Slip
    public String getStandardGamePrefixHeaderText(int gameCount)
    {
        StringBuilder sb = new StringBuilder();
        // E.g. 2 games gives "Standard, 2 " followed by getProductGameStr(2).
        sb.append("Standard").append(", ").append(String.valueOf(gameCount)).append(" ").append(getProductGameStr(gameCount));
        return sb.toString();
    }

    //helper method for formatting system game header in Play Slip
    public String getSystemGamePrefixHeaderText(String company, int systemNumber, int gameCount)
    {
        StringBuilder sb = new StringBuilder();
        // Same shape as the standard header, with the entry type from getSystemEntryType in place
        // of "Standard".
        sb.append(getSystemEntryType(company, systemNumber)).append(", ").append(gameCount).append(" ").append(getProductGameStr(gameCount));
        return sb.toString();
    }

    //helper method to get EntryType for display
    public String getSystemEntryType(String company, int systemNumber)
    {
        SimpleStringBuilder builder = new SimpleStringBuilder();
        // Joins the map's prefix for systemNumber with the map's display form of that number; both
        // lookups use the same company, so the second hits the cache filled by the first.
        builder.append(getProductSystemStrPrefix(company, systemNumber)).append(getProductMap(company).getDisplaySystemNumber(systemNumber));
        return builder.toString();
    }

    //Null when the division one amount is unknown
    public Double getDivisionOneAmount(Draw aDraw)
    {
        // Callers read null as no jackpot to show, as buildCartTicketProductInfoString does when
        // building cart text.
        return aDraw.isDiv1Unknown ? null : aDraw.div1Amount;
    }

    //Asterisk (*) is shown when the product has a disclaimer
    public boolean shouldShowDisclaimerAsterisk()
    {
        return JavaUtil.isValidStr(getProductDisclaimer());
    }

    public String homeScreenJackpotFormat(Double jackpot)
    {
        return CurrencyUtil.formatCurrencySmart(jackpot, 0, 0, 0, 0);
    }

    //region Populating FavouriteDrawCountList ITH option
    public List<Model<FavouriteDrawCountDataObject>> getFavouriteDrawCountOptionList(FavouriteDrawCountDataObject dataObject, DaysOfWeek drawDaysOfWeek, DaysOfWeek onlyWedsAndSatDrawDaysOfWeek)
    {
        // Fixed choices of 1 to 10 draws; only the entry equal to the current draw count is marked
        // selected, so a count outside 1..10 leaves none selected.
        List<Model<FavouriteDrawCountDataObject>> options = new ArrayList<>();
        for (int i = 1; i <= 10; i++)
        {
            FavouriteDrawCountWheelPickerModel model = new FavouriteDrawCountWheelPickerModel(i, null, " Draw");
            model.setSelected((i == dataObject.getDrawCount()));
            options.add(model);
        }
        return options;
    }
    //endregion

    public ArrayList<String> getProductStandardGameSelectionRange()
    {
        ArrayList<String> range = new ArrayList<>();
        // Yields the strings "4" through "50", 47 entries; the lower bound equals
        // getProductStandardGameSelectionDefault.
        for (int i = 4; i <= 50; i++)
        {
            range.add(String.valueOf(i));
        }
        return range;
    }

    public LottoBetPurchaseParameters buildLottoBetPurchaseParameter(String sessionId, Draw draw, List<BallSelectionModel> ballSelections, int systemNumber, boolean autoPick)
    {
        // Builds a single bet for draw and adds one Game per ball selection, each with the given
        // systemNumber and autoPick and the draw's product id; only normalBalls go into the
        // selections.
        LottoBetPurchaseParameters parameters = new LottoBetPurchaseParameters();
        parameters.customerSession = new CustomerSession();
        parameters.customerSession.sessionId = sessionId;
        parameters.bets = buildDefaultLotteriesBetWithoutGames(draw);
        // buildDefaultLotteriesBetWithoutGames returns a one-element list, so index 0 is that bet.
        LotteriesBet bet = parameters.bets.get(0);
        for (BallSelectionModel ballSelection : ballSelections)
        {
            Game game = new Game();
            game.autoPick = autoPick;
            game.systemNumber = systemNumber;
            game.selections = ballSelection.normalBalls;
            game.productId = draw.productId;
            bet.games.add(game);
        }
        // Set after the loop from the real list size, so an empty ballSelections list gives a bet
        // with 0 games.
        bet.gameCount = bet.games.size();
        return parameters;
    }

    protected List<LotteriesBet> buildDefaultLotteriesBetWithoutGames(Draw draw)
    {
        List<LotteriesBet> bets = new ArrayList<>();
        LotteriesBet bet = new LotteriesBet();
        // games starts empty so buildLottoBetPurchaseParameter can add the games to it.
        bet.games = new ArrayList<>();
        bet.firstDrawNumber = draw.drawNumber;
        bet.productId = draw.productId;
        // Draw count comes from getProductDrawCountDefault, which is 1 in the base.
        bet.drawCount = getProductDrawCountDefault();
        // The days of week come from the product registered for the draw's product id, not
        // necessarily from this instance, so the draw decides whose rule applies.
        bet.daysOfWeek = LottoProductProvider.getLottoProduct(draw.productId).getProductDaysOfWeek(draw);
        bets.add(bet);
        return bets;
    }

    protected ProductMap getProductMap(String company)
    {
        // A null company never writes the cache: it returns the cached map, whichever company
        // built it, or, until a named company has been cached, builds a new uncached map with null
        // on every call.
        if (company == null)
        {
            if (cashedProductMap == null)
            {
                return initialiseProductMap(null);
            }

            return cashedProductMap;
        }
        //else, we reinitialise the cashedColorsProductMap when the company theme changed or it has not been intialised
        if ((cashedProductMap == null) || (!company.equals(cashedCompany)))
        {
            // Rebuilds on first use, or when company is not equal to the cached key; storing the
            // key along with the map lets the next call with the same company reuse it.
            cashedProductMap = initialiseProductMap(company);
            cashedCompany = company;
        }
        return cashedProductMap;
    }

    /**
     * The ProductMap-based methods here call members on the returned map, so a product that uses
     * them must override this to return a real map.
     */
    protected ProductMap initialiseProductMap(String company)
    {
        //products that use the ProductMap class override this method to initialise the map
        return null;
    }

    public List<String> getProductSystemGameSelectionRange(String systemNumber, String company)
    {
        // systemNumber is the string key the map uses; note that the parameter order
        // (systemNumber, company) is the reverse of getProductSystemQuickPickOptionList.
        ProductMap productMap = getProductMap(company);

        return productMap.getGameSelectionRange(systemNumber);
    }

    public List<String> getProductSystemQuickPickOptionList(String company, String systemNumber)
    {
        ProductMap productMap = getProductMap(company);
        // Finds the map item for systemNumber and returns that item's quick-pick game-count
        // options.
        ProductMapItem productMapItem = productMap.getProductMapItem(systemNumber);

        return productMapItem.getQuickPickGameNumberOptionList();
    }

    public List<String> getSystemSelectionRange(String company)
    {
        List<String> returnList = new ArrayList<>();
        ProductMap productMap = getProductMap(company);

        // Walks the items in list order and keeps the display number of each item whose system
        // number is not the standard one, so the standard entry never appears among the system
        // choices.
        for (ProductMapItem productMapItem : productMap.productMapItemList)
        {
            if (productMapItem.systemNumber != standardSystemNumber())
            {
                returnList.add(productMapItem.displaySystemNumber);
            }
        }
        return returnList;
    }


    public List<ProductMapItem> getSystemSelectionItemList(String company) {
        ProductMap productMap = getProductMap(company);
        return productMap.getProductItemList();
    }

    public int getAPISystemNumber(String company, String displaySystemNumber) {
        ProductMap productMap = getProductMap(company);
        // Reverse of the display mapping: turns a shown system label back into the map's system
        // number.
        return productMap.getSystemNumber(displaySystemNumber);
    }

    public String getDisplayWheelSelectionPreset(String company) {
        ProductMap productMap = getProductMap(company);
        return productMap.getSelectionPreset();
    }

    //Info about Suppression
    public boolean shouldShowDrawSuppressionMessage()
    {
        // Base products show no suppression message, and getSuppressionMessage returns null to
        // match.
        return false;
    }

    public String getSuppressionMessage()
    {
        return null;
    }

    //Result Board
    public boolean shouldShowResultDetailsInfoIcon(int lotteriesResultDrawNumber)
    {
        // The info icon shows only when this draw's winning-combinations URL passes
        // URLUtil.isValidUrl.
        return URLUtil.isValidUrl(getWinningCombinationsUrl(lotteriesResultDrawNumber));
    }

    //Draw Offset
    public String buildDrawOffsetDisplayString(int defaultOffset)
    {
        // Empty text in the base.
        return "";
    }

    public int getPrimarySuppTitle()
    {
        return R.string.primary_ball_supp;
    }

    public int getSecondarySuppTitle()
    {
        return R.string.secondary_ball_supp;
    }

    public int getSpecialEmptyBallBackground()
    {
        return R.drawable.marked_entries_empty_slot;
    }

    //Result Board ends

    //Subscription
    public String getSubscriptionEntryType(boolean isQuickPick)
    {
        // These labels match the titles of the quick-pick and mark-your-own purchase options.
        return  (isQuickPick) ? "QuickPick": "Mark Your Own";
    }

    public int[] subscribeByDrawValues()
    {
        // A new array on each call: 13 values, 0 to 10 and then 26 and 52, so a caller can change
        // its copy without affecting later calls.
        return new int[]{0 ,1 ,2 ,3 ,4 ,5 ,6 ,7 ,8 ,9 ,10 ,26 ,52};
    }

    //region Subscription
    public abstract long[] subscribeByJackpotValues();
    protected abstract int getProductDrawFrequency();
    public int getProductStandardGameSelectionDefault()
    {
        // Default standard game count, also the first value of
        // getProductStandardGameSelectionRange.
        return 4;
    }

    public int getProductDrawCountDefault()
    {
        // Used as the bet's draw count when a purchase request is built.
        return 1;
    }

    public String getProductDaysOfWeek(Draw aDraw)
    {
        // The draw date's single weekday from DateTimeUtil.getDay;
        // buildDefaultLotteriesBetWithoutGames puts it in bet.daysOfWeek.
        return DateTimeUtil.getDay(aDraw.drawDate);
    }

    public SubscribeByDrawModel createSubscribeByDrawModel(int drawFrequency, int gameCount, boolean quickPick)
    {
        return new SubscribeByDrawModel( drawFrequency, gameCount, quickPick);
    }

    public SubscriptionOptions[]  getSubscriptionPurchaseOptions(PurchaseOptions purchaseOptions, Model<SetupSubscriptionDetail> subscriptionDetailModel, String sessionId)
    {
        // One subscription option that pairs the parameters built from purchaseOptions for
        // sessionId with the detail model's mapped value.
        return new SubscriptionOptions[]{ new SubscriptionOptions(purchaseOptions.setupSubscriptionParameters(sessionId), subscriptionDetailModel.mapToValue()) };
    }
    //endregion

    //Cart Items
    public String  buildCartTicketProductInfoString(String productName, Draw draw)
    {
        DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
        // This product and draw-type check runs first, so a matching draw shows the fixed
        // "Million-YEAH!" label instead of a jackpot.
        if (drawExt.getProduct().isIxdarenLotto() && drawExt.getDrawType().isMillionYeah())
        {
            return productName + " - " + "Million-YEAH!";
        }
        final Double jackpot = getDivisionOneAmount(draw);
        // When division one is unknown the text is just the product name; otherwise " - " and the
        // compact currency form of the jackpot are appended.
        String text = jackpot == null ? "" : " - " + CurrencyUtil.formatCurrencySmart(jackpot, 0, 0, 0, 0);
        return productName + text;
    }

    public String buildCartDrawNumberString(int drawNumber)
    {
        return "Draw" + " " + drawNumber;
    }

    public String buildCartDrawDateString(Draw draw)
    {
        return DateTimeUtil.getConfirmationDialogDate(draw.drawDate);
    }

    public String buildCartFavouriteDrawDateString(LotteriesFavourite lotteriesFavourite, Draw firstDrawOfFavourite)
    {
        // Either argument null gives an empty string; a single draw shows one date, and more draws
        // show a range spanning getNumOfDays(drawCount) days from the first draw.
        if ((lotteriesFavourite != null) && (firstDrawOfFavourite != null))
        {
            if (lotteriesFavourite.drawCount > 1)
            {
                final int numOfDays = getNumOfDays(lotteriesFavourite.drawCount);
                return  buildMultiDrawDateString(firstDrawOfFavourite, numOfDays);
            }
            else
            {
                // Single-draw favourite: only the first draw's date is shown.
                return DateTimeUtil.getConfirmationDialogDate(firstDrawOfFavourite.drawDate);
            }
        }
        return "";
    }

    public int getNumOfDays(int drawCount)
    {
        // Days between the first and last draw: e.g. 3 draws with a draw frequency of 7 gives (3 -
        // 1) * 7 = 14, and 1 draw gives 0.
        return (drawCount - 1) * getProductDrawFrequency();
    }

    protected String buildMultiDrawDateString (Draw firstDrawOfFavourite, int numOfDays)
    {
        // drawDate is parsed from the API time format, and numOfDays is added to it for the end of
        // the range.
        Date startDate = DateTimeUtil.getDateFromApiTimeFormat(firstDrawOfFavourite.drawDate);
        Date endDate = DateTimeUtil.dateAfterNDays(startDate, numOfDays);
        return  DateTimeUtil.buildDateRangeString(startDate, endDate);
    }


    public String buildCartFavouriteDrawNumberString(LotteriesFavourite lotteriesFavourite, Draw firstDrawOfFavourite)
    {
        if ((lotteriesFavourite != null) && (firstDrawOfFavourite != null))
        {
            if (lotteriesFavourite.drawCount > 1)
            {
                // Inclusive range: first draw 100 with drawCount 3 gives "Draw 100 - 102".
                return "Draw" + " " + firstDrawOfFavourite.drawNumber + " - " + (firstDrawOfFavourite.drawNumber + lotteriesFavourite.drawCount - 1);
            }
            else
            {
                return "Draw" + " " + firstDrawOfFavourite.drawNumber;
            }
        }
        return "";

    }

    public String buildFavouriteDrawString(int drawNumber)
    {
        return drawNumber + JavaUtil.pluralStr(drawNumber, " Draw", false);
    }

    public String buildFavouriteDrawString(LotteriesFavourite lotteriesFavourite)
    {
        // Same text as the int overload, using the favourite's draw count.
        return lotteriesFavourite.drawCount + JavaUtil.pluralStr(lotteriesFavourite.drawCount, " Draw", false);
    }

    public String buildCartFavouritePlayTypeString(String company, LotteriesFavourite lotteriesFavourite)
    {
        // The favourite's game count is the length of its games array, and its system number
        // chooses the entry type.
        return buildTicketEntryInfoString(company, lotteriesFavourite.games.length, lotteriesFavourite.getSystemNumber());
    }

    public String buildTicketEntryInfoString(String company, int gameLength, int systemNumber)
    {
        SimpleStringBuilder ssb = new SimpleStringBuilder();
        // Appends count, count prefix, system entry type and "Entry" in that order, with whatever
        // joining SimpleStringBuilder applies.
        ssb.append(gameLength).append(getProductCountPrefix()).append(getSystemEntryType(company, systemNumber)).append("Entry");

        return ssb.toString();
    }

    public String getEntryTypeText(int systemNumber, boolean isSubscription)
    {
        StringBuilder sb = new StringBuilder();
        // Any system number other than standardSystemNumber() is labelled System, giving "Standard
        // Entry" or "System Entry".
        sb.append((systemNumber == standardSystemNumber() ? STANDARD : SYSTEM)).append(" ").append("Entry");
        return sb.toString();
    }

    public int getMarkedEntrySpecialBallCount()
    {
        // No special balls in a marked entry by default.
        return 0;
    }
}
