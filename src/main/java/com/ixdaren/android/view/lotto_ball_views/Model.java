/*
 * Per-game data behind one marked-entry row: the game number as text, one LottoBallState per ball
 * slot, and the colours used to build them. The constructor creates ballCount slots, styling the
 * final ones, as many as the product's special-ball count, with the secondary colours and a
 * special background. isFull, isTooManySelection and shouldShowThumbUp then scan those slots, and
 * clearGameData resets picks and flags slots past maxBallCount as useless, which both isFull and
 * shouldShowThumbUp read.
 */
package com.ixdaren.android.view.lotto_ball_views;

import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.List;

public class Model {

    public String gameNumber;
    public boolean isAutoFill;
    public boolean isPowerHit;
    public boolean showedThumbUp;
    public List<LottoBallState> lottoBalls;
    private int primaryBallColor;
    private int secondaryTextColor;
    private int primaryTextColor;
    public int secondaryBallColor;
    /**
     * Taken from entriesPerGame, not ballCount; slots at or past this index become useless on
     * clear.
     */
    public int maxBallCount;

    public Model(int gameNumber, int entriesPerGame, int ballCount, String productName, boolean isPowerHit, boolean isAutoFill,
                 int primaryTextColor, int primaryBallColor, int secondaryTextColor, int secondaryBallColor) {


        this.gameNumber = String.valueOf(gameNumber);
        this.maxBallCount = entriesPerGame;
        lottoBalls = new ArrayList<>();
        this.isPowerHit = isPowerHit;
        this.isAutoFill = isAutoFill;
        this.primaryBallColor = primaryBallColor;
        this.secondaryBallColor = secondaryBallColor;

        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;

        // Example: ballCount 6 with 1 special ball gives startSpecialIndex 5, so indices 0 to 4
        // are primary empty slots and index 5 is special.
        int startSpecialIndex = ballCount - LottoProductProvider.getLottoProduct(productName).getMarkedEntrySpecialBallCount();
        int ballSize = LottoHelper.getBallOrGapSizeDP(ballCount, true);
        LottoProduct product = LottoProductProvider.getLottoProduct(productName);
        for(int i = 0; i < ballCount; i++){

            if(i <  startSpecialIndex){
                lottoBalls.add(new LottoBallState(primaryTextColor, primaryBallColor, ballSize, R.drawable.marked_entries_empty_slot));
            } else {
                // Special slots use the power-hit drawable when isPowerHit is set, otherwise the
                // product's empty special background.
                lottoBalls.add(new LottoBallState(secondaryTextColor, secondaryBallColor, ballSize, isPowerHit ? R.drawable.mtp_markedentries_powerhit : product.getSpecialEmptyBallBackground()));
            }
        }
    }

    /**
     * Returns true when every ball that still needs a pick has one.
     */
    public boolean isFull() {

        for(LottoBallState state : lottoBalls){
            // Empty special balls are skipped when isPowerHit is set, and empty useless balls are
            // skipped too; any other empty ball makes the model not full. An empty list counts as
            // full.
            if(state.isEmptyState() && !(state.isSpecialBall() && isPowerHit)) {
                if(state.useless)
                    continue;
                return false;
            }
        }
        return true;
    }

    public boolean isTooManySelection() {
        int count = 0;
        for(LottoBallState state : lottoBalls){
            if(!state.isEmptyState()){
                count++;
            }
        }
        // Strictly greater: with maxBallCount 5, six picked balls gives true and five gives false.
        return count > maxBallCount;
    }

    public boolean shouldShowThumbUp(){
        // Reads only the last slot, so an empty list throws here.
        return lottoBalls.get(lottoBalls.size() - 1).useless;
    }

    public void clearGameData() {

        for(int i = 0; i < lottoBalls.size(); i++){
            LottoBallState state = lottoBalls.get(i);
            state.ballNum = -1;
            // Marks every index from maxBallCount up: with maxBallCount 5 and 6 slots, only index
            // 5 becomes useless. Flags already set are never cleared here.
            if(i > maxBallCount - 1)
                state.useless = true;

        }
    }
}
