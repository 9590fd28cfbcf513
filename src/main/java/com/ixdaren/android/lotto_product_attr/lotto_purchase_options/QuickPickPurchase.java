/*
 * Handles a standard quick-pick purchase described by a LottoQuickPurchaseOption, looking up the
 * lotto product by the draw's product id for each product-specific step. Buying goes through the
 * dedicated quick purchase endpoint with only the game count, draw number and product id.
 * getBetsDetail and setupSubscriptionParameters instead build bet details locally from empty
 * selections at the product's standard system number. The option supplies both the game count and
 * the display name, and favourites are not supported.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LottoQuickPurchaseOption;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoQuickPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.ArrayList;
import java.util.List;

public class QuickPickPurchase extends AbstractPurchaseOptions {

    /**
     * Supplies the game count for the purchase, the subscription games and the placeholder
     * selections, and the name shown on confirmation and in the cart.
     */
    private final LottoQuickPurchaseOption lottoQuickPurchaseOption;

    public QuickPickPurchase(Draw draw, LottoQuickPurchaseOption lottoQuickPurchaseOption, String sessionId) {
        super(draw, sessionId);
        this.lottoQuickPurchaseOption = lottoQuickPurchaseOption;
    }

    @Override
    public void execute(String sessionId, ResponseSubscriber purchaseSubscriber) {
        // Unlike the other purchase types here, no bet list is sent; only the game count, draw
        // number and product id are passed.
        LottoQuickPurchaseParameters params = new LottoQuickPurchaseParameters();
        params.customerSession.sessionId = sessionId;
        params.gameCount = lottoQuickPurchaseOption.gameCount;
        params.drawNumber = draw.drawNumber;
        params.productId = draw.productId;
        IxdarenAPI.getLottoQuickPurchaseRepository().quickPurchase(params, purchaseSubscriber);
    }

    @Override
    public String getDrawDisplayName() {
        return null;
    }

    @Override
    public String getConfirmationDisplayStr() {
        // Passes the option name and the fixed play type "QuickPick", where the system and
        // PowerHit classes pass null and a caller-supplied string.
        return LottoProductProvider.getLottoProduct(draw.productId).getConfirmationScreenDetail(
                lottoQuickPurchaseOption.name, lottoQuickPurchaseOption.gameCount,  "QuickPick", draw);
    }

    @Override
    public boolean purchaseAsFavourite() {
        return false;
    }

    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {
    }

    @Override
    public int getSystemNumber() {
        return 0;
    }

    @Override
    public int getGameCount() {
        return 0;
    }

    @Override
    public List<LotteriesBet> getBetsDetail() {
        // Bets are built with an empty session id since only the list is returned; they are built
        // locally and are not what execute sends.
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
     * generates a {@link LottoSetupSubscriptionParameters} with one auto pick game of the product's standard
     * system number per quick pick game.
     *
     * @return The built setup subscription parameter
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId) {
        LottoSetupSubscriptionParameters param = new LottoSetupSubscriptionParameters();
        param.customerSession.sessionId = sessionId;
        // Unlike the other classes, the bet is filled directly rather than copied from built
        // purchase parameters, so no single-bet check applies.
        param.bet.gameCount = lottoQuickPurchaseOption.gameCount;
        param.bet.productId = draw.productId;
        param.bet.daysOfWeek = LottoProductProvider.getLottoProduct(draw.productId).getProductDaysOfWeek(draw);

        // Every generated game uses the product's standard system number, since the option carries
        // none.
        final int standardSystemNumber = LottoProductProvider.getLottoProduct(draw.productId).standardSystemNumber();

        // Example: an option with gameCount 2 yields two auto-pick games, each with the standard
        // system number and the draw's product id; a count of 0 adds none.
        for (int i=0; i < param.bet.gameCount; i++){
            Game game = new Game();
            game.autoPick = true;
            game.systemNumber = standardSystemNumber;
            game.productId = draw.productId;
            param.bet.games.add(game);
        }

        return param;
    }

    @SuppressWarnings("ConstantConditions")
    private LottoBetPurchaseParameters getLottoBetPurchaseParameters(String sessionId) {
        final int standardSystemNumber = LottoProductProvider.getLottoProduct(draw.productId).standardSystemNumber();

        // Builds with one empty selection per option game and true as the final flag, like the
        // other quick picks.
        return LottoProductProvider.getLottoProduct(draw.productId).buildLottoBetPurchaseParameter(sessionId, draw, buildBallSelections(), standardSystemNumber, true);
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel viewModel) {
        // The cart shows the option name and "QuickPick" before the base class fills in the rest.
        viewModel.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).buildPlayTypeString(lottoQuickPurchaseOption.name, lottoQuickPurchaseOption.gameCount, "QuickPick");
        return super.buildCartTicketViewModel(viewModel);
    }

    @Override
    public Type getPurchaseType() {
        // The Standard system type separates this from the System and PowerHit quick picks.
        return new Type(Type.EntryType.QuickPick, Type.SystemType.Standard);
    }

    private List<BallSelectionModel> buildBallSelections() {
        List<BallSelectionModel> ballSelectionModels = new ArrayList<>();
        // One empty selection per option game; unlike the other quick picks, this list is rebuilt
        // on every call instead of once in the constructor.
        for (int i = 0; i < lottoQuickPurchaseOption.gameCount; i++) {
            final BallSelectionModel ballSelectionModel = new BallSelectionModel();
            ballSelectionModels.add(ballSelectionModel);
        }
        return ballSelectionModels;
    }
}
