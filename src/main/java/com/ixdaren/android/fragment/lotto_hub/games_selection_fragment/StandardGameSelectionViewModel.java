/*
 * Fetches the ticket price for a chosen number of standard games and publishes it to the dialog
 * fragment through two subjects. Each setGameCount builds a bet of one game with the default
 * system number, the draw's number and product, and the product's default draw count. The request
 * runs on a new thread, and any request still running is cancelled first. A result comes out as a
 * formatted price on totalPriceSubject, and a failure as the throwable on generalErrorSubject.
 */
package com.ixdaren.android.fragment.lotto_hub.games_selection_fragment;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class StandardGameSelectionViewModel {

    /**
     * Package-private so the fragment can observe it; carries formatted price strings, and nothing
     * is replayed to late subscribers.
     */
    final PublishSubject totalPriceSubject = PublishSubject.create();
    final PublishSubject<Throwable> generalErrorSubject = PublishSubject.<Throwable>create();
    private LotteriesBet bet;
    private Draw draw;
    private double totalPrice;
    private StandardGameSelectionFragment standardGameSelectionFragment;
    private int gameCount;
    private int defaultSystemNumber;

    /**
     * Kept so a newer request can cancel the previous one.
     */
    private Subscription subscription;

    StandardGameSelectionViewModel(Draw draw, int defaultSystemNumber, StandardGameSelectionFragment standardGameSelectionFragment) {
        this.draw = draw;
        this.standardGameSelectionFragment = standardGameSelectionFragment;
        this.defaultSystemNumber = defaultSystemNumber;
    }

    /**
     * The only entry point that triggers a price request, so every count change produces a new
     * fetch.
     */
    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
        doGetTicketPrice();
    }

    public int getGameCount() {
        return gameCount;
    }

    public int getSystemNumber() {
        return defaultSystemNumber;
    }

    private void doGetTicketPrice() {
        // Cancelling first means a slow reply for an older count cannot overwrite the price of the
        // newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = IxdarenAPI.getLottoBetCostRepository().getLottoBetCost(getLottoBetCostParameters())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LottoBetCostResponse>() {
                    @Override
                    public void onCompleted() {
                        // not used
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are forwarded as items, so the subject stays open for later
                        // requests.
                        generalErrorSubject.onNext(e);
                    }

                    @Override
                    public void onNext(LottoBetCostResponse response) {
                        // A null response emits nothing, so the fragment stays in its waiting
                        // state.
                        if (response != null) {
                            totalPrice = response.getTotalPrice().doubleValue();
                            totalPriceSubject.onNext(CurrencyUtil.formatCurrency(Double.valueOf(totalPrice), 2, 2));
                        }
                    }
                });
    }

    private LottoBetCostParameters getLottoBetCostParameters() {
        LottoBetCostParameters lottoBetCostParameters = new LottoBetCostParameters();
        lottoBetCostParameters.bet = getLottoBetParameter();
        lottoBetCostParameters.companyId = standardGameSelectionFragment.getCompanyId();
        return lottoBetCostParameters;
    }

    /**
     * Reuses one bet object but replaces its games list on each call, so it always holds exactly
     * one game rather than adding another per request.
     */
    private LotteriesBet getLottoBetParameter() {
        if (bet == null) {
            bet = new LotteriesBet();
        }
        bet.firstDrawNumber = getDrawNumber();
        bet.productId = getProductId();
        bet.games = new ArrayList<>();
        Game game = new Game();
        game.systemNumber = getSystemNumber();
        bet.games.add(game);
        bet.gameCount = getGameCount();
        // Draw count is not chosen here; it always comes from the product's default.
        bet.drawCount = LottoProductProvider.getLottoProduct(getProductId()).getProductDrawCountDefault();
        return bet;
    }

    /**
     * Returns null when the draw or its product id is missing.
     */
    public String getProductId() {
        if (draw != null && draw.productId != null) {

            return draw.productId;
        }

        return null;
    }

    /**
     * Falls back to 0 when there is no draw.
     */
    public int getDrawNumber() {
        if (draw != null) {
            return draw.drawNumber;
        }
        return 0;
    }
}
