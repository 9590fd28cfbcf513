/*
 * Supplies this product's behaviour to the shared LottoProduct framework: view holders for each
 * list, PowerHit purchase options, the system number map per company, purchase request building
 * and entry description text. A purchase flows from the selected BallSelectionModel games into one
 * LotteriesBet through buildLottoBetPurchaseParameter. standardSystemNumber reads the standard
 * entry back from the map. getEntryTypeText and getSubscriptionGameDescription compare against
 * that number, so the map decides which system number reads as Standard.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerball_product;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.crittercism.app.Crittercism;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.result_list_fragment.view.TopBannerResultViewHolder;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.PurchaseOptionsViewModel;
import com.ixdaren.android.fragment.lotto_hub.system_game_selection_fragment.view.SystemGameSelectionNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for Powerball attributes, behaviour, operation etc.
 */
public class PowerballLottoProduct extends LottoProduct
{
    public PowerballLottoProduct()
    {
        super(LottoProductProvider.ProductType.POWERBALL);
    }

    @Override
    public ProductViewHolder getProductsViewHolder(final ViewGroup parent)
    {
        return new PowerballProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_products_grid, parent, false));
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(final ViewGroup parent)
    {
        return new PowerballPlayListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_draw_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(final ViewGroup parent)
    {
        return new PowerballResultListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_viewholder, parent, false));
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(final ViewGroup parent, int viewType, boolean showHeader)
    {
        return null;
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(final ViewGroup parent)
    {
        return new PowerballPlayFirstCellFirstCellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_play_list_first_cell, parent, false));
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(final ViewGroup parent)
    {
        return new TopBannerResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mtp_result_list_topbanner, parent, false));
    }

    @Override
    public List<PurchaseOptionsViewModel> getPowerHitPurchaseOption( final String productName, final String productNameWithGameCount, final Draw currentDraw )
    {
        // The list is built fresh in a fixed order, QuickPick then Mark Your Own. Both events
        // carry productNameWithGameCount and currentDraw and differ only in their
        // LottoPurchaseOptions value.
        final List<PurchaseOptionsViewModel> optionsList = new ArrayList<>();

        optionsList.add( quickPickOption( "QuickPick", productName, R.drawable.mtp_powerhit_quickpick, new SystemGameSelectionNavigateEvent(productNameWithGameCount, currentDraw, LottoPurchaseOptions.POWERHIT_QUICKPICK) ) );
        optionsList.add( markYourOwnOption( "Mark Your Own", productName, R.drawable.mtp_powerhit_markyourown, new SystemGameSelectionNavigateEvent( productNameWithGameCount, currentDraw, LottoPurchaseOptions.POWERHIT_MARKED_ENTRY) ) );

        return optionsList;
    }

    @Override
    public int getProductStandardGameSelectionDefault()
    {
        try {
            // Any exception from the config lookup, including one from a null config object, is
            // logged with Crittercism, and the fixed default of 12 is returned instead.
            return Syretra.configManager.getPowerballProductConfig().getStandardGameCountPreset();
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
        return 12;
    }

    @Override
    public LottoBetPurchaseParameters buildLottoBetPurchaseParameter(String sessionId, Draw nextDraw, List<BallSelectionModel> selectedGames, int systemNumber, boolean isPowerHit)
    {
        LottoBetPurchaseParameters lottoBetPurchaseParameter = new LottoBetPurchaseParameters();

        lottoBetPurchaseParameter.customerSession = new CustomerSession();
        lottoBetPurchaseParameter.customerSession.sessionId = sessionId;

        // The default bet list must hold at least one bet, as only the first is filled in;
        // drawCount is then set to 1 for this purchase.
        lottoBetPurchaseParameter.bets = this.buildDefaultLotteriesBetWithoutGames(nextDraw);
        LotteriesBet lotteriesBet = lottoBetPurchaseParameter.bets.get(0);
        lotteriesBet.drawCount = 1;

        // Every selection becomes one Game sharing systemNumber, with autoPick set to isPowerHit;
        // an empty selectedGames adds no games to the bet.
        for(BallSelectionModel ballSelectionModel : selectedGames)
        {
            Game game = new Game();
            game.autoPick = isPowerHit;
            game.systemNumber = systemNumber;
            // Only the first special ball is used; with none, powerBallNumber keeps the Game's
            // default. getMarkedEntrySpecialBallCount returns 1 to match.
            if(ballSelectionModel.specialBalls.size() != 0)
                game.powerBallNumber = ballSelectionModel.specialBalls.get(0);

            game.selections = ballSelectionModel.normalBalls;
            game.productId = nextDraw.productId;
            lotteriesBet.games.add(game);
        }

        // Counted after the loop from the list itself, so it includes any games the default bet
        // already held; e.g. four selections added to an empty list give 4.
        lotteriesBet.gameCount = lotteriesBet.games.size(); //total games.

        return lottoBetPurchaseParameter;
    }

    @Override
    protected ProductMap initialiseProductMap(String companyId)
    {
       // Always goes through the at-cutover maps; the choice between companies is made inside
       // getProductMapAtCutOver.
       return getProductMapAtCutOver(companyId);
    }

    private ProductMap getProductMapAtCutOver(String companyId)
    {
        // SALOTTERIES gets systems 5 to 12; any other id gets systems 5 to 18.
        if(LottoProductProvider.CompanyType.SALOTTERIES.is(companyId)){
            return this.getProductMapSaAtCutOver();
        }

        ProductMap productMap = new ProductMap();
        // Systems 5 and 6 carry the Pick prefix, 7 is standard with range 4 to 50, and 8 is
        // selected with a quick-pick range of 2 to 50. From system 13 the range falls through 24,
        // 12, 6, 3, 2 and 1.
        productMap.add(new ProductMapItem().system(5).prefix("Pick").range(50));
        productMap.add(new ProductMapItem().system(6).prefix("Pick").range(50));
        productMap.add(new ProductMapItem().system(7, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(8).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(9).range(50));
        productMap.add(new ProductMapItem().system(10).range(50));
        productMap.add(new ProductMapItem().system(11).range(50));
        productMap.add(new ProductMapItem().system(12).range(50));
        productMap.add(new ProductMapItem().system(13).range(24));
        productMap.add(new ProductMapItem().system(14).range(12));
        productMap.add(new ProductMapItem().system(15).range(6));
        productMap.add(new ProductMapItem().system(16).range(3));
        productMap.add(new ProductMapItem().system(17).range(2));
        productMap.add(new ProductMapItem().system(18).range(1));
        return productMap;
    }

    private ProductMap getProductMapSaAtCutOver()
    {
        ProductMap productMap = new ProductMap();
        // Keeps the same standard and selected systems as the general map but uses narrower
        // ranges: 1 at system 5, 29 at system 6, and falling from 23 at system 9 to 1 at system
        // 12.
        productMap.add(new ProductMapItem().system(5).range(1).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6).range(29).prefix("Pick"));
        productMap.add(new ProductMapItem().system(7, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(8).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(9).range(23));
        productMap.add(new ProductMapItem().system(10).range(7));
        productMap.add(new ProductMapItem().system(11).range(2));
        productMap.add(new ProductMapItem().system(12).range(1));
        return productMap;
    }

    private ProductMap getProductMapSaPriorCutOver() {
        // Shifted one system lower than the at-cutover layout: 6 is standard and 7 is selected,
        // and the map covers systems 4 to 12.
        ProductMap productMap = new ProductMap();
        productMap.add(new ProductMapItem().system(4).range(1).prefix("Pick"));
        productMap.add(new ProductMapItem().system(5).range(31).prefix("Pick"));
        productMap.add(new ProductMapItem().system(6, "").prefix("Standard").range(4, 50).standard());
        productMap.add(new ProductMapItem().system(7).range(50).selected().rangeQuickPick(2, 50));
        productMap.add(new ProductMapItem().system(8).range(39));
        productMap.add(new ProductMapItem().system(9).range(13));
        productMap.add(new ProductMapItem().system(10).range(5));
        productMap.add(new ProductMapItem().system(11).range(2));
        productMap.add(new ProductMapItem().system(12).range(1));
        return productMap;
    }

    @Override
    public long[] subscribeByJackpotValues()
    {
        // A new array is built on every call and its values are in ascending order, so a caller
        // can modify it without affecting later calls.
        return new long[]
        {
            6000000L,
            10000000L,
            15000000L,
            20000000L,
        };
    }

    @Override
    public int standardSystemNumber()
    {
        // Both maps reached from initialiseProductMap mark system 7 as standard, so this gives 7
        // whichever of them getProductMap(null) returns.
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
        // drawNumber is ignored; the URL comes from a fixed content endpoint key in the config
        // manager.
        return Syretra.configManager.getContentEndPoint("WinningCombinationsPowerball");
    }

    @Override
    public String getEntryTypeText(int systemNumber, boolean isPowerHit)
    {
        // PowerHit takes precedence over the system number: (7, false) gives "Standard Entry", (9,
        // false) gives "System Entry", and (7, true) gives "PowerHit Entry".
        return (isPowerHit ? "PowerHit" : ((systemNumber == standardSystemNumber()) ? "Standard" : "System" )) + " Entry";
    }

    @Override
    public String getSubscriptionGameDescription( int gameCount, Integer systemNumber, Boolean isPowerHit)
    {
        // systemNumber and isPowerHit are unboxed when passed to getEntryTypeText, so a null for
        // either throws NullPointerException. E.g. (2, 7, false) gives "2 ", then the game word
        // for 2, then " Standard Entry".
        return gameCount + " " + getProductGameStr( gameCount ) + " " + getEntryTypeText( systemNumber, isPowerHit );
    }

    @Override
    public int getMarkedEntrySpecialBallCount()
    {
        return 1;
    }

    @Override
    public String getOddsOfWinningSA()
    {
        return "Chance of winning Powerball Division 1 is 1 in 134,490,400.";
    }

    @Override
    public String getProductCountPrefix()
    {
        return "Game";
    }

    @Override
    public String getProductDisclaimer(){
        // Gives no disclaimer: null, not an empty string.
        return null;
    }

    @Override
    public int getSpecialEmptyBallBackground()
    {
        return R.drawable.mtp_markedentries_emptyslotpb_40;
    }

    @Override
    public int getSecondarySuppTitle()
    {
        return R.string.secondary_ball_supp_pb;
    }
}
