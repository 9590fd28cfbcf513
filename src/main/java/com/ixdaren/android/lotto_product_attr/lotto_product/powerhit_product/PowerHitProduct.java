/*
 * Describes a PowerHit lotto product to the rest of the app. It turns ball selections into a
 * purchase request, supplies per-company tables of system numbers, and builds confirmation text.
 * One eagerly created instance is shared through getInstance. The base LottoProduct builds the
 * product map by calling initialiseProductMap with a company code, and getSystemSelectionRange and
 * standardSystemNumber then read that map through getProductMap.
 */
package com.ixdaren.android.lotto_product_attr.lotto_product.powerhit_product;

import android.view.ViewGroup;

import com.ixdaren.android.data.BallSelectionModel;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMap;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductMapItem;
import com.ixdaren.android.lotto_product_attr.lotto_product.ProductViewHolder;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.Game;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.request.LottoBetPurchaseParameters;

import java.util.ArrayList;
import java.util.List;

public class PowerHitProduct extends LottoProduct {

    /**
     * Created when the class loads and never replaced; with the private constructor, every caller
     * shares this one object.
     */
    private static PowerHitProduct instance = new PowerHitProduct();
    public static PowerHitProduct getInstance(){
        return instance;
    }

    private PowerHitProduct() {
        super(LottoProductProvider.ProductType.POWERBALL);
    }

    /**
     * Builds one ticket for one draw. The first bet from buildDefaultLotteriesBetWithoutGames
     * receives one Game per selection, each flagged powerHit and given the same systemNumber and
     * autoPick value. For example, three selections with system 7 give three games and a gameCount
     * of 3. An empty balls list still returns a request, with gameCount taken from whatever games
     * the ticket already holds.
     */
    @Override
    public LottoBetPurchaseParameters buildLottoBetPurchaseParameter(String sessionId, Draw selectedDraw, List<BallSelectionModel> balls, int systemNumber, boolean autoGenerate) {
        LottoBetPurchaseParameters parameter = new LottoBetPurchaseParameters();
        parameter.customerSession = new CustomerSession();
        parameter.customerSession.sessionId = sessionId;
        parameter.bets = buildDefaultLotteriesBetWithoutGames(selectedDraw);

        // Assumes the default bet list has at least one entry, since get(0) throws on an empty
        // list; only this first bet receives games.
        LotteriesBet betsTicket = parameter.bets.get(0);
        betsTicket.drawCount = 1;
        for(BallSelectionModel ball: balls){
            Game game = new Game();
            game.autoPick = autoGenerate;
            game.systemNumber = systemNumber;
            game.selections = ball.normalBalls;
            game.powerHit = true;
            game.productId = selectedDraw.productId;
            betsTicket.games.add(game);
        }

        // Counted after the loop so the count matches the games actually on the ticket, not just
        // balls.size().
        betsTicket.gameCount = betsTicket.games.size();
        return parameter;
    }

    @Override
    protected ProductMap initialiseProductMap(String companyCode) {
        return getProductMapAtCutOver(companyCode);
    }

    /**
     * Picks the SA table when the company code matches SALOTTERIES, and the general table
     * otherwise. In both tables the system-7 entry labelled "PowerHit" is the one marked selected
     * and standard, with an empty prefix.
     */
    private ProductMap getProductMapAtCutOver(String companyCode){

        if (LottoProductProvider.CompanyType.SALOTTERIES.is(companyCode)) {
            return getProductMapSaAtCutOver();
        }

        final ProductMap productMap = new ProductMap();

        // Entries run from PowerHit 5 to 13 in ascending order, and getSystemSelectionRange
        // returns them in this order. Range values are 50 for 6 to 9 and fall to 1 at 13, while 5
        // has only 4.
        productMap.add(new ProductMapItem().powerHit(5).range(4).prefix("PH Pick"));
        productMap.add(new ProductMapItem().powerHit(6).range(50).prefix("PH Pick"));
        productMap.add(new ProductMapItem().powerHit(7, "PowerHit").range(50).prefix("").selected().standard());
        productMap.add(new ProductMapItem().powerHit(8).range(50));
        productMap.add(new ProductMapItem().powerHit(9).range(50));
        productMap.add(new ProductMapItem().powerHit(10).range(17));
        productMap.add(new ProductMapItem().powerHit(11).range(6));
        productMap.add(new ProductMapItem().powerHit(12).range(2));
        productMap.add(new ProductMapItem().powerHit(13).range(1));

        return productMap;
    }

    private ProductMap getProductMapSaAtCutOver(){
            final ProductMap productMap = new ProductMap();

            // The SA table is shorter, with PowerHit 6 to 9 only, each with its own range value.
            productMap.add(new ProductMapItem().powerHit(6).range(1).prefix("PH Pick"));
            productMap.add(new ProductMapItem().powerHit(7, "PowerHit").range(42).prefix("").selected().standard());
            productMap.add(new ProductMapItem().powerHit(8).range(5));
            productMap.add(new ProductMapItem().powerHit(9).range(1));

        return productMap;
    }

    /**
     * Returns one displaySystemNumber string per map entry, in map order; the tables built here
     * give four strings for SA and nine for any other company.
     */
    @Override
    public List<String> getSystemSelectionRange(String companyCode) {
        List<String> systemNumberRange = new ArrayList<>();
        for(final ProductMapItem productMapItem : getProductMap(companyCode).productMapItemList){
            systemNumberRange.add(productMapItem.displaySystemNumber);
        }
        return systemNumberRange;
    }

    /**
     * Asks for the map with a null company code; both tables mark the system-7 entry as standard,
     * so the same entry is found either way.
     */
    @Override
    public int standardSystemNumber() {
        return this.getProductMap(null).getStandardSystemNumber();
    }

    @Override
    public String getConfirmationScreenDetail(String lottoKindDescription, int systemNumber, String entry, Draw selectedDraw) {
        // Joins the play-type line and the draw-detail line with a single newline.
        final StringBuilder confirmScreenDetail = new StringBuilder();
        confirmScreenDetail.append(buildPlayTypeString(lottoKindDescription, systemNumber, entry))
                .append("\n")
                .append(buildDrawDetailString(selectedDraw));
        return confirmScreenDetail.toString();
    }

    @Override
    public String getProductDisclaimer() {
        return null;
    }

    @Override
    public String getProductCountPrefix() {
        return "Game" ;
    }

    @Override
    public String getOddsOfWinningSA() {
        return null;
    }

    @Override
    protected int getProductDrawFrequency() {
        return 7;
    }

    @Override
    public String getWinningCombinationsUrl(int drawNumber) {
        return null;
    }

    @Override
    public long[] subscribeByJackpotValues() {
        return null;
    }

    @Override
    public ProductViewHolder getProductsViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductPlayViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductResultViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getPlayFirstCellViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public ProductViewHolder getProductReceiptViewHolder(ViewGroup parent, int viewType, boolean purchaseOnActivationEnabled) {
        return null;
    }

    @Override
    public ProductViewHolder getResultTopBannerViewHolder(ViewGroup parent) {
        return null;
    }
}
