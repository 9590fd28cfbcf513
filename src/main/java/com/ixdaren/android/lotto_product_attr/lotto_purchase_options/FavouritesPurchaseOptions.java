/*
 * Buys a saved favourite ticket for a chosen draw: one private builder turns the favourite's
 * games, product, draw count, days of week and sequential flag into a single bet that starts at
 * the draw's number. execute sends that request through the bet purchase repository, and
 * getBetsDetail reuses the builder for the bet list alone. Cart strings come from the draw's
 * product, and the first game's powerHit flag picks the play type builder. Saving as a favourite
 * and subscription setup are not offered here.
 */
package com.ixdaren.android.lotto_product_attr.lotto_purchase_options;

import com.ixdaren.android.data.shopping_cart.CartTicketViewModel;
import com.ixdaren.android.data.shopping_cart.Type;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product.PowerHitProduct;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.request.LottoSetupSubscriptionParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavouritesPurchaseOptions extends AbstractPurchaseOptions {
    public final LotteriesFavourite favourite;
    private final String confirmationDisplayStr;
    private final String drawDisplayName;
    private final String companyId;

    public FavouritesPurchaseOptions(Draw draw, LotteriesFavourite favourite, String confirmationDisplayStr, String productFullName, String companyId) {
        super(draw, productFullName);
        this.favourite = favourite;
        this.confirmationDisplayStr = confirmationDisplayStr;
        this.drawDisplayName = LottoHelper.getFavouriteName(favourite);
        this.companyId = companyId;
    }

    @Override
    public void saveAsFavouriteWhenPurchase(String favouriteName) {}

    @Override
    public void execute(String sessionId, ResponseSubscriber subscriber) {
        // Without a draw there is no first draw number, so nothing is sent and the subscriber is
        // never called.
        if (draw == null) return;

        LottoBetPurchaseParameters para = buildFavouritesPara(sessionId);
        IxdarenAPI.getLottoBetPurchaseRepository().doLottoBetPurchase(para, subscriber);
    }

    private LottoBetPurchaseParameters buildFavouritesPara(String sessionId) {
        LottoBetPurchaseParameters para = new LottoBetPurchaseParameters();
        para.customerSession =  new CustomerSession();
        para.customerSession.sessionId = sessionId;

        LotteriesBet bet = new LotteriesBet();
        // A null games array gives a null list and a game count of 0; three games give a
        // three-element list and gameCount 3.
        bet.games = (favourite.games != null) ? Arrays.asList(favourite.games) : null;
        // The bet starts at the chosen draw's number, while the product id comes from the
        // favourite itself.
        bet.firstDrawNumber = draw.drawNumber;
        bet.productId = favourite.productId;
        bet.drawCount = favourite.drawCount;
        bet.gameCount = (favourite.games != null) ? favourite.games.length : 0;
        bet.daysOfWeek = favourite.daysOfWeek;
        bet.sequential = favourite.sequential;

        para.bets = new ArrayList<>();
        para.bets.add(bet);
        return para;
    }

    @Override
    public LottoSetupSubscriptionParameters setupSubscriptionParameters(String sessionId) {
        return null;
    }

    @Override
    public String getDrawDisplayName() {
        return drawDisplayName;
    }

    @Override
    public String getConfirmationDisplayStr() {
        return confirmationDisplayStr;
    }

    @Override
    public int getSystemNumber() {
        return favourite.getSystemNumber();
    }

    @Override
    public int getGameCount() {
        return favourite.getGameCount();
    }

    @Override
    public List<LotteriesBet> getBetsDetail() {
        // Builds the same single-bet request as execute but with an empty session id, only to
        // return its bet list.
        LottoBetPurchaseParameters para = buildFavouritesPara("");
        return para.bets;
    }

    @Override
    public CartTicketViewModel buildCartTicketViewModel(CartTicketViewModel model) {
        // Both draw and favourite are needed; this replaces the base version, building the date
        // and draw number strings from the favourite as well as the draw.
        if (draw == null || favourite == null) return model;

        model.favouriteName = LottoHelper.getFavouriteName(favourite);

        if (draw.drawDate != null) {
            model.drawDateInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartFavouriteDrawDateString(favourite, draw);
        }

        model.productInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartTicketProductInfoString(productFullName, draw);
        model.drawInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartFavouriteDrawNumberString(favourite, draw);

        if (JavaUtil.isValidArray(favourite.games)) {
            // Only the first game is checked: if it is flagged powerHit the PowerHit product
            // builds the play type string, otherwise the draw's own product does.
            if (favourite.games[0].powerHit) {
                model.playTypeInfo = PowerHitProduct.getInstance().buildCartFavouritePlayTypeString(companyId, favourite);
            } else {
                model.playTypeInfo = LottoProductProvider.getLottoProduct(draw.productId).buildCartFavouritePlayTypeString(companyId, favourite);
            }
        }
        return model;
    }

    @Override
    public Type getPurchaseType () {
        return new Type(Type.EntryType.Favourite, Type.SystemType.NONE);
    }

    @Override
    public boolean favouriteConfigurable() {
        return false;
    }

    @Override
    public boolean purchaseAsFavourite() {
        return false;
    }
}
