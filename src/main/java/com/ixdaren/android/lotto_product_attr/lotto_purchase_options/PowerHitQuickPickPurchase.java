/*
 * Purchases a PowerHit quick-pick ticket, where no numbers are chosen and the builder receives one
 * empty BallSelectionModel per game. The constructor creates those placeholders once. Each later
 * call to execute, getBetsDetail or setupSubscriptionParameters passes them with the system number
 * to PowerHitProduct to rebuild fresh purchase parameters. Favourites are not supported: the save
 * request is ignored and both favourite queries return false, while subscriptions are offered.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.ArrayList;
import java.util.List;

public class PowerHitQuickPickPurchase extends AbstractPurchaseOptions {

    /**
     * Holds gameCount empty placeholders built in the constructor, never numbers picked by the
     * user.
     */
    private final List<BallSelectionModel> ballSelections;
    private final int systemNumber;
    private final int gameCount;
    private final String purchaseTypeStr;

    public PowerHitQuickPickPurchase(Draw draw, int systemNumber, int gameCount, String purchaseTypeStr, String sessionId) {
        super(draw, sessionId);
        this.systemNumber = systemNumber;
        this.gameCount = gameCount;
        this.purchaseTypeStr = purchaseTypeStr;
        // Must run after gameCount is assigned, since buildBallSelections reads it; moved earlier,
        // it would see 0 and yield an empty list.
        ballSelections = buildBallSelections();
    }

    @Override
    public void execute(String sessionId, ResponseSubscriber purchaseSubscriber) {
        LottoBetPurchaseParameters param = getLottoBetPurchaseParameters( sessionId);
        // Sends the freshly built bet parameters directly, with no favourite name applied.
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
        // Same display call as the marked-entry PowerHit purchase, with null in the name slot.
        return PowerHitProduct.getInstance()
                .getConfirmationScreenDetail(null, gameCount,  purchaseTypeStr, draw);
    }

    @Override
    public boolean purchaseAsFavourite() {
        return false;
    }

    /**
     * Ignores the name, so purchaseAsFavourite stays false whatever is passed.
     */
    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {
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
        // The session id is left empty because only the bet list is returned.
        LottoBetPurchaseParameters param = getLottoBetPurchaseParameters( "");

        return param.bets;
    }

    @Override
    public boolean subscriptionConfigurable() {
        return true;
    }

    @Override
    public boolean favouriteConfigurable() {
        return false;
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

            // Days of week come from the product lookup by the draw's product id, while the
            // remaining fields are copied from the single built bet.
            param.bet.daysOfWeek = LottoProductProvider.getLottoProduct(draw.productId).getProductDaysOfWeek(draw);
            param.bet.gameCount = lotteriesBet.gameCount;
            // The games list is shared by reference with the built purchase parameter.
            param.bet.games = lotteriesBet.games;
            param.bet.productId = lotteriesBet.productId;
            param.bet.sequential = lotteriesBet.sequential;
        }

        // With zero or several bets nothing is copied and only the session id is set.
        return param;
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel viewModel) {
        // Play type text is built with null in the name slot, then the base class completes the
        // view model.
        viewModel.playTypeInfo = PowerHitProduct.getInstance().buildPlayTypeString(null, gameCount, purchaseTypeStr);
        return super.buildCartTicketViewModel(viewModel);
    }

    @Override
    public Type getPurchaseType() {
        return new Type(Type.EntryType.QuickPick, Type.SystemType.PowerHit);
    }

    private List<BallSelectionModel> buildBallSelections() {
        List<BallSelectionModel> ballSelections = new ArrayList<>();
        //one empty selection per game.
        for (int i = 0; i < gameCount; i++) {
            // Example: gameCount 3 gives three empty models, while a gameCount of 0 or below gives
            // an empty list.
            final BallSelectionModel ballSelectionModel = new BallSelectionModel();
            ballSelections.add(ballSelectionModel);
        }
        return ballSelections;
    }

    private LottoBetPurchaseParameters getLottoBetPurchaseParameters(String sessionId) {
        // Passes true as the final flag, as SystemQuickPickPurchase does, where the marked-entry
        // PowerHit purchase passes false.
        return PowerHitProduct.getInstance().buildLottoBetPurchaseParameter(sessionId, draw, ballSelections, systemNumber, true);
    }
}
