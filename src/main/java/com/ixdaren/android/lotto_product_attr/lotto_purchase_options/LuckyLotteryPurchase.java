/*
 * Wraps an already built bet purchase request for a lucky draw: execute attaches a new customer
 * session to that request and sends it. The first bet's game count, sequential flag and draw
 * offset feed the subscription setup and the confirmation and cart strings. Subscriptions are
 * configurable here, so the base class keeps subscription options set on it, while favourites are
 * not offered. The constructor keeps a reference to the caller's request, so execute changes that
 * same object.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.List;

public class LuckyLotteryPurchase extends AbstractPurchaseOptions {
    private LottoBetPurchaseParameters para;
    private String purchaseTypeStr;

    public LuckyLotteryPurchase(LottoBetPurchaseParameters para, LuckyDraw draw, String purchaseTypeStr, String productFullName) {
        super(draw, productFullName);
        this.para = para;
        this.purchaseTypeStr = purchaseTypeStr;
    }

    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {}

    @Override
    public void execute(String sessionId, ResponseSubscriber subscriber) {
        // Each call replaces the session on the stored request, so a repeated call resends the
        // same bets under the latest session id.
        para.customerSession = new CustomerSession();
        para.customerSession.sessionId = sessionId;

        IxdarenAPI.getLottoBetPurchaseRepository().doLottoBetPurchase(para, subscriber);
    }

    @Override
    public LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId) {
        LottoSetupSubscriptionParameters setupSubPara = new LottoSetupSubscriptionParameters();
        setupSubPara.customerSession.sessionId = sessionId;
        // With no bets the result carries only the session id; otherwise the first bet's
        // sequential flag and game count are copied, and the product id comes from the draw.
        if (para != null && para.bets != null && para.bets.size() > 0) {
            setupSubPara.bet.productId = draw.productId;
            setupSubPara.bet.sequential = para.bets.get(0).sequential;
            setupSubPara.bet.gameCount = para.bets.get(0).gameCount;
        }

        return setupSubPara;
    }

    String getLuckyProductId() {
        return draw.productId;
    }

    @Override
    public String getDrawDisplayName() {
        return null;
    }

    @Override
    public String getConfirmationDisplayStr() {
        String offsetDisplayStr = LottoProductProvider.getLottoProduct(getLuckyProductId()).buildDrawOffsetDisplayString(getLuckyDrawOffset());
        // Reads the first bet directly, so the request needs at least one bet; the offset text and
        // product detail are joined with a newline.
        String productDisplayStr = LottoProductProvider.getLottoProduct(getLuckyProductId()).getConfirmationScreenDetail(null, para.bets.get(0).gameCount, purchaseTypeStr, draw);
        return offsetDisplayStr + '\n' + productDisplayStr;
    }

    @Override
    public int getSystemNumber() {
        return 0;
    }

    @Override
    public int getGameCount() {
        return 0;
    }

    int getLuckyDrawOffset() {
        // The first bet's draw offset, or 0 when there is no request or no bets.
        if (para != null && para.bets != null && para.bets.size() > 0) {
            return para.bets.get(0).drawOffset;
        }

        return 0;
    }

    @Override
    public List<LotteriesBet> getBetsDetail() {
        if (para != null) {
            return para.bets;
        }
        return null;
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel model) {
        if (draw == null) return model;

        // The play type line reuses the confirmation detail text, and the date line shows the draw
        // offset instead of a date.
        model.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).getConfirmationScreenDetail(null, para.bets.get(0).gameCount, purchaseTypeStr, draw);

        if (draw.productId != null) {
            model.productInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartTicketProductInfoString(productFullName, draw);
        }

        model.drawDateInfo = LottoProductProvider.getLottoProduct(draw.productId).buildDrawOffsetDisplayString(getLuckyDrawOffset());
        return model;
    }

    @Override
    public Type getPurchaseType() {
        return new Type(Type.EntryType.QuickPick, Type.SystemType.Lucky);
    }

    @Override
    public boolean favouriteConfigurable() {
        return false;
    }

    @Override
    public boolean purchaseAsFavourite() {
        return false;
    }

    @Override
    public boolean subscriptionConfigurable() {
        return true;
    }
}
