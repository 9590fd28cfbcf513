/*
 * Holds the state and server calls behind a lucky-lotto purchase screen: the game count, the
 * sequential flag, the draw offset and the product are combined into one LotteriesBet, which is
 * sent to the bet cost repository. Each call to setGameCount fires a price request, and the
 * formatted price comes back on totalPriceSubject, while errors come back on generalErrorSubject.
 * doPurchase asks for the cost again and, on success, hands the product's jackpot name and the
 * total price to the fragment's navigateToConfirmation. The constructor reads theme colours and
 * ticket-count presets once, for the product and company it is given.
 */
package com.ixdaren.android.fragment.lotto_hub.lucky_play_result_fragment.lucky_purchase_fragment.view;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.request.LottoBetCostParameters;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;
import com.ixdaren.api.model.response.LottoBetCostResponse;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class LuckyPurchaseFragmentViewModel {
    /**
     * Tint of the product theme, read once in the constructor; it is package-private so the
     * fragment can read it directly.
     */
    int tintColor;
    private int toolbarImage;
    private boolean nearlySoldOut;
    private Subscription subscription;
    private String companyId;
    private String productId;
    private int gameCount;
    private boolean sequential;
    private double totalPrice;
    /**
     * Both presets start at 2 and keep that value when the product is neither LUCKYLOTTO2 nor
     * LUCKYLOTTO5, or when the config lookup throws.
     */
    private int randomTicketCountPreset = 2;
    private int sequentialTicketCountPreset = 2;
    private int drawNumber;
    private LuckyPurchaseFragment luckyPurchaseFragment;
    private int drawOffset = 0;
    private LotteriesBet bet;
    /**
     * Ten labels, "1" to "10", which match the 1..10 range that setRandomTicketCountPreset
     * accepts.
     */
    CharSequence[] randomNumberList = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    /**
     * Raw-typed subject that receives the price string built by CurrencyUtil.formatCurrency, not
     * the raw double.
     */
    final PublishSubject totalPriceSubject = PublishSubject.create();

    final PublishSubject<Throwable> generalErrorSubject = PublishSubject.create();

    public LuckyPurchaseFragmentViewModel(String pId, String cId, LuckyPurchaseFragment luckyPurchaseFragment) {
        this.productId = pId;
        this.companyId = cId;
        // Theme and logo are taken from the ids passed in, so later calls to setCompanyId or
        // setProductId do not change them.
        tintColor = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getTintColor();
        toolbarImage = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getProductLogo();
        if (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId)) {
            try {
                // Values loaded from config here skip the range checks in the setters.
                randomTicketCountPreset = Syretra.configManager.getLuckyLotto2ProductConfig().getRandomTicketCountPreset();
                sequentialTicketCountPreset = Syretra.configManager.getLuckyLotto2ProductConfig().getSequentialTicketCountPreset();
            } catch (Exception e) {
                // Use the hard-coded default of 2
            }
        } else if (LottoProductProvider.ProductType.LUCKYLOTTO5.is(productId)) {
            try {
                randomTicketCountPreset = Syretra.configManager.getLuckyLotto5ProductConfig().getRandomTicketCountPreset();
                sequentialTicketCountPreset = Syretra.configManager.getLuckyLotto5ProductConfig().getSequentialTicketCountPreset();
            } catch (Exception e) {
                // Use the hard-coded default of 2
            }
        }
        this.luckyPurchaseFragment = luckyPurchaseFragment;
    }

    public int getDrawOffset() {
        return drawOffset;
    }

    public void setDrawOffset(int drawOffset) {
        this.drawOffset = drawOffset;
    }

    public int getDrawNumber() {
        return drawNumber;
    }

    public void setDrawNumber(int drawNumber) {
        this.drawNumber = drawNumber;
    }

    /**
     * Every call starts a new cost request, even when the count is unchanged.
     */
    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
        doGetTicketPrice();
    }

    public int getGameCount() {
        return gameCount;
    }

    /**
     * Fixed at 1 and copied into bet.drawCount for both cost and purchase requests.
     */
    public int getDrawCount() {
        return 1;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    boolean isNearlySoldOut() {
        return nearlySoldOut;
    }

    void setNearlySoldOut(boolean nearlySoldOut) {
        this.nearlySoldOut = nearlySoldOut;
    }

    int getSequentialTicketCountPreset() {
        return sequentialTicketCountPreset;
    }

    /**
     * Values outside 1..getMaxSequentialNumberCount() are dropped without notice; with a cap of
     * 181, a value of 200 leaves the previous preset in place.
     */
    void setSequentialTicketCountPreset(int sequentialTicketCountPreset) {
        if (sequentialTicketCountPreset > 0 && sequentialTicketCountPreset <= getMaxSequentialNumberCount())
            this.sequentialTicketCountPreset = sequentialTicketCountPreset;
    }

    int getRandomTicketCountPreset() {
        return randomTicketCountPreset;
    }

    /**
     * Accepts only 1 to 10, so 0 or 11 leaves the current preset unchanged.
     */
    void setRandomTicketCountPreset(int randomTicketCountPreset) {
        if (randomTicketCountPreset > 0 && randomTicketCountPreset <= 10)
            this.randomTicketCountPreset = randomTicketCountPreset;
    }

    private void doGetTicketPrice() {
        // Cancels the earlier price request so that a late reply for an older game count cannot
        // overwrite the price for a newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // No observeOn is applied, so onNext and onError, and with them the pushes to both
        // subjects, run on the new-thread scheduler's thread rather than the main thread.
        subscription = IxdarenAPI.getLottoBetCostRepository().getLottoBetCost(getLottoBetCostParameters())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LottoBetCostResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        generalErrorSubject.onNext(e);
                    }

                    @Override
                    public void onNext(LottoBetCostResponse lottoBetCostResponse) {
                        // A null reply is ignored, which keeps totalPrice and the last published
                        // price as they were.
                        if (lottoBetCostResponse != null) {
                            totalPrice = lottoBetCostResponse.getTotalPrice().doubleValue();
                            totalPriceSubject.onNext(CurrencyUtil.formatCurrency(totalPrice,
                                    2, 2));
                        }

                    }
                });

    }

    /**
     * The Boolean parameter is unboxed into a primitive field, so passing null throws
     * NullPointerException.
     */
    public void setSequential(Boolean sequential) {
        this.sequential = sequential;
    }

    public Boolean getSequential() {
        return sequential;
    }

    /**
     * Only the cost request carries companyId; the purchase parameters built below do not set it.
     */
    private LottoBetCostParameters getLottoBetCostParameters() {
        LottoBetCostParameters param = new LottoBetCostParameters();
        param.bet = getLottoBetParameter();
        param.companyId = companyId;
        return param;
    }

    LottoBetPurchaseParameters getLottoBetPurchaseParameters() {
        LottoBetPurchaseParameters param = new LottoBetPurchaseParameters();
        param.bets.add(getLottoBetParameter());
        return param;
    }


    /**
     * Creates the bet once and then overwrites its fields on every call, so cost and purchase
     * parameters share one object, and games is reset to an empty list each time.
     */
    private LotteriesBet getLottoBetParameter() {
        if (bet == null)
            bet = new LotteriesBet();

        bet.productId = getProductId();
        bet.games = new ArrayList<>();
        bet.gameCount = getGameCount();
        bet.sequential = getSequential();
        bet.drawOffset = getDrawOffset();
        bet.drawCount = getDrawCount();

        return bet;
    }

    /**
     * Unlike doGetTicketPrice, this subscription is not stored, so a later price request does not
     * cancel it. Its results arrive on the main thread because they drive the fragment directly.
     */
    void doPurchase() {
        luckyPurchaseFragment.showLoading();
        IxdarenAPI.getLottoBetCostRepository().getLottoBetCost(getLottoBetCostParameters())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LottoBetCostResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading indicator is hidden and nothing else is reported.
                        luckyPurchaseFragment.hideLoading();
                    }

                    @Override
                    public void onNext(LottoBetCostResponse lottoBetCostResponse) {
                        //get jackpot name based on product
                        String jackpotName = LottoProductProvider.ProductType.LUCKYLOTTO2.is(getProductId()) ? "Super Jackpot" : "";
                        // Products other than LUCKYLOTTO2 and LUCKYLOTTO5 get an empty jackpot
                        // name.
                        jackpotName = LottoProductProvider.ProductType.LUCKYLOTTO5.is(getProductId()) ? "Mega Jackpot" : jackpotName;
                        if (lottoBetCostResponse != null) {
                            luckyPurchaseFragment.navigateToConfirmation(jackpotName, lottoBetCostResponse.getTotalPrice().doubleValue());
                        }
                    }
                });
    }

    /**
     * Upper bound used by setSequentialTicketCountPreset. Only an SA company with a
     * lucky-lotteries 2 or 5 product gets its own cap; every other case returns 2000.
     */
    public int getMaxSequentialNumberCount() {
        if(LottoProductProvider.CompanyType.checkValueOf(companyId).isSa()) {
            LottoProductProvider.ProductType pType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);
            if (pType.isLuckyLotteries2()) {
                return 454;
            } else if (pType.isLuckyLotteries5()){
                return 181;
            }
        }
        return 2000;
    }

}
