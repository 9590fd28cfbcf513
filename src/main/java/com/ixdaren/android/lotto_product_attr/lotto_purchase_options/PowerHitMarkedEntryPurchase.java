/*
 * Purchases a PowerHit ticket from ball selections the user marked, always building the request
 * through the PowerHitProduct singleton. Each method that needs bets (execute, getBetsDetail,
 * setupSubscriptionParameters) rebuilds a fresh LottoBetPurchaseParameters from the stored draw,
 * selections and system number rather than caching one. A favourite name given to
 * saveAsFavouriteWhenPurchase is kept in mutable state. It is written onto the first bet, or onto
 * the cart view model, at each later build, so it must be set before those calls to take effect.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.List;

public class PowerHitMarkedEntryPurchase extends AbstractPurchaseOptions {

    /**
     * Stored as the caller's list reference, not a copy, so later changes to that list show up in
     * every parameter built afterwards.
     */
    private final List<BallSelectionModel> ballSelections;
    private final int systemNumber;
    private final int gameCount;
    private final String purchaseTypeStr;

    private String favouriteName;
    /**
     * True only when JavaUtil.isValidStr accepts the last name passed to
     * saveAsFavouriteWhenPurchase; it gates every use of favouriteName.
     */
    private boolean shouldSaveFavourite;

    public PowerHitMarkedEntryPurchase(Draw draw, List<BallSelectionModel> ballSelections, int systemNumber, int gameCount,
                                       String purchaseTypeStr, String sessionId) {
        super(draw, sessionId);
        this.systemNumber = systemNumber;
        this.gameCount = gameCount;
        this.purchaseTypeStr = purchaseTypeStr;
        this.ballSelections = ballSelections;
    }

    @Override
    public void execute(String sessionId, ResponseSubscriber purchaseSubscriber) {
        // Built fresh on each call, so the favourite name has to be applied again below; the bets
        // sent match those getBetsDetail reports.
        LottoBetPurchaseParameters param = getLottoBetPurchaseParameters( sessionId);

        if(shouldSaveFavourite) {
            // Only the first bet carries the favourite name, so this relies on the builder
            // returning at least one bet.
            param.bets.get(0).favouriteName = favouriteName;
        }
        IxdarenAPI.getLottoBetPurchaseRepository().doLottoBetPurchase( param, purchaseSubscriber);
    }


    /**
     * Power hit never has a draw display name for confirmation page.
     *
     * @return null
     */
    @Override
    public String getDrawDisplayName() {
        return null;
    }


    @Override
    public String getConfirmationDisplayStr() {
        // null fills the name slot that QuickPickPurchase fills with its option name; gameCount
        // and purchaseTypeStr describe the entry.
        return PowerHitProduct.getInstance()
                .getConfirmationScreenDetail(null, gameCount, purchaseTypeStr, draw);
    }

    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {
        // The name is stored even when invalid, but the flag then turns false, so a rejected name
        // switches off any earlier favourite choice.
        shouldSaveFavourite = JavaUtil.isValidStr(favouriteName);
        this.favouriteName = favouriteName;
    }

    @Override
    public int getSystemNumber() {
        return systemNumber;
    }

    @Override
    public int getGameCount() {
        return gameCount;
    }

    @Override
    public List<LotteriesBet> getBetsDetail() {
        // Only the bet list is returned, so the session id is left empty.
        LottoBetPurchaseParameters param = getLottoBetPurchaseParameters( "");

        if(shouldSaveFavourite) {
            param.bets.get(0).favouriteName = favouriteName;
        }

        return param.bets;
    }

    @Override
    public boolean purchaseAsFavourite() {
        return shouldSaveFavourite;
    }

    @Override
    public boolean subscriptionConfigurable() {
        return true;
    }

    @Override
    public boolean favouriteConfigurable() {
        return true;
    }

    /**
     * generates a {@link LottoSetupSubscriptionParameters} copies the {@link #getLottoBetPurchaseParameters} to
     * a {@link LottoSetupSubscriptionParameters}
     *
     * @return The built setup subscription parameter
     */
    @Override
    public LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId) {
        LottoSetupSubscriptionParameters param = new LottoSetupSubscriptionParameters();
        param.customerSession.sessionId = sessionId;

        //purchase parameter is used to build subscription parameter.
        final LottoBetPurchaseParameters lottoBetPurchaseParameters = getLottoBetPurchaseParameters( sessionId);

        //the bet is only copied if there is exactly one.
        if (lottoBetPurchaseParameters.bets != null && lottoBetPurchaseParameters.bets.size() == 1) {
            final LotteriesBet lotteriesBet = lottoBetPurchaseParameters.bets.get(0);

            // Days of week come from the product looked up by the draw's product id, not from the
            // built bet.
            param.bet.daysOfWeek = LottoProductProvider.getLottoProduct(draw.productId).getProductDaysOfWeek(draw);
            param.bet.gameCount = lotteriesBet.gameCount;
            // The games list is shared by reference with the built purchase parameter; unlike
            // execute, no favourite name is applied here.
            param.bet.games = lotteriesBet.games;
            param.bet.productId = lotteriesBet.productId;
            param.bet.sequential = lotteriesBet.sequential;
        }

        // With zero or several bets nothing is copied, and the result carries only the session id
        // over a newly constructed bet.
        return param;
    }

    private LottoBetPurchaseParameters getLottoBetPurchaseParameters(String sessionId) {
        // Marked entries pass false as the final flag, where both quick-pick classes pass true.
        return PowerHitProduct.getInstance().buildLottoBetPurchaseParameter(sessionId, draw, ballSelections, systemNumber, false);
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel viewModel) {
        if(shouldSaveFavourite) {
            // As in execute, the name is set only when the flag is true, and before the base class
            // completes the model.
            viewModel.favouriteName = favouriteName;
        }
        viewModel.playTypeInfo = PowerHitProduct.getInstance().buildPlayTypeString(null, gameCount, purchaseTypeStr);
        return super.buildCartTicketViewModel(viewModel);
    }

    @Override
    public Type getPurchaseType() {
        // The MarkYourOwn entry type separates this from PowerHitQuickPickPurchase, which reports
        // QuickPick with the same PowerHit system type.
        return new Type(Type.EntryType.MarkYourOwn, Type.SystemType.PowerHit);
    }
}
