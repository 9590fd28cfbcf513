/*
 * Buys the numbers the player marked for a draw. Every time a request is needed, execute,
 * getBetsDetail and setupSubscriptionParameters rebuild it from the ball selections and system
 * number through the draw's product, so nothing is cached. The player may ask to save the ticket
 * as a favourite; the chosen name is then written onto the first bet and shown in the cart.
 * Subscriptions are also configurable, so the base class keeps any subscription options set on it.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.List;

public class MarkedEntryPurchase extends AbstractPurchaseOptions {
    /**
     * Set by saveAsFavouriteWhenPurchase and read by execute, getBetsDetail, purchaseAsFavourite
     * and the cart builder.
     */
    private boolean shouldSaveFavourite;
    private String favouriteName;

    private final List<BallSelectionModel> ballSelections;
    public final int systemNumber;
    public final int gameCount;
    private final String purchaseTypeStr;
    private final Type.SystemType systemType;

    public MarkedEntryPurchase(Draw draw,
                               List<BallSelectionModel> ballSelections,
                               int systemNumber,
                               int gameCount,
                               String purchaseTypeStr,
                               String productFullName,
                               Type.SystemType systemType) {
        super(draw, productFullName);
        this.ballSelections = ballSelections;
        this.systemNumber = systemNumber;
        this.gameCount = gameCount;
        this.purchaseTypeStr = purchaseTypeStr;
        this.systemType = systemType;
    }

    @Override
    public void execute(String sessionId, ResponseSubscriber subscriber) {
        LottoBetPurchaseParameters para = getLottoBetPurchaseParameters(sessionId);
        if (shouldSaveFavourite) {
            // Only the first bet gets the name, so the rebuilt request must hold at least one bet
            // when saving.
            para.bets.get(0).favouriteName = favouriteName;
        }

        IxdarenAPI.getLottoBetPurchaseRepository().doLottoBetPurchase(para, subscriber);
    }

    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {
        if (!favouriteConfigurable()) return;

        // A name that fails isValidStr turns saving off while still being stored, so a later call
        // can switch saving on or off again.
        shouldSaveFavourite = JavaUtil.isValidStr(favouriteName);
        this.favouriteName = favouriteName;
    }

    @Override
    public LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId) {
        LottoSetupSubscriptionParameters setupSubPara = new LottoSetupSubscriptionParameters();
        setupSubPara.customerSession.sessionId = sessionId;

        LottoBetPurchaseParameters betParameter = getLottoBetPurchaseParameters(sessionId);

        // Subscription fields are filled only when the rebuilt request holds exactly one bet; days
        // of week come from the product for the draw, the rest from that bet.
        if (betParameter.bets != null && betParameter.bets.size() == 1) {
            LotteriesBet inputBet = betParameter.bets.get(0);

            setupSubPara.bet.daysOfWeek = LottoProductProvider.getLottoProduct(draw.productId).getProductDaysOfWeek(draw);
            setupSubPara.bet.gameCount = inputBet.gameCount;
            setupSubPara.bet.games = inputBet.games;
            setupSubPara.bet.productId = inputBet.productId;
            setupSubPara.bet.sequential = inputBet.sequential;
        }
        return setupSubPara;
    }

    @Override
    public String getDrawDisplayName() { return null; }

    @Override
    public String getConfirmationDisplayStr() {
        return LottoProductProvider.getLottoProduct(draw.productId).getConfirmationScreenDetail(null, gameCount, purchaseTypeStr, draw);
    }

    @Override
    public int getSystemNumber() {
        return systemNumber;
    }

    @Override
    public int getGameCount() {return gameCount;}

    @Override
    public List<LotteriesBet> getBetsDetail() {
        // An empty session id is enough because only the bet list is needed; the favourite name is
        // then applied as in execute.
        LottoBetPurchaseParameters para = getLottoBetPurchaseParameters("");
        if (shouldSaveFavourite) {
            para.bets.get(0).favouriteName = favouriteName;
        }
        return para.bets;
    }

    private LottoBetPurchaseParameters getLottoBetPurchaseParameters(String sessionId) {
        return LottoProductProvider.getLottoProduct(draw.productId).buildLottoBetPurchaseParameter(sessionId, draw, ballSelections, systemNumber, false);
    }

    @Override
    public boolean purchaseAsFavourite() { return shouldSaveFavourite; }


    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel model) {
        // The play type is built from game count and purchase type, then the base method adds the
        // draw date, product and draw number strings.
        if (shouldSaveFavourite) { model.favouriteName = favouriteName; }

        model.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).buildPlayTypeString(null, gameCount, purchaseTypeStr);
        return super.buildCartTicketViewModel(model);
    }

    @Override
    public Type getPurchaseType() {
      return new Type(Type.EntryType.MarkYourOwn, systemType);
    }

    @Override
    public boolean favouriteConfigurable() {
        return true;
    }

    @Override
    public boolean subscriptionConfigurable() {
        return true;
    }
}
