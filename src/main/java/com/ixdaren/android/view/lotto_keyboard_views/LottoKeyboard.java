/*
 * Hosts two LottoKeyPad grids over one list of ball slots supplied by the table. The normal pad
 * gets the leading slots, and for Powerball without power hit the special pad gets the trailing
 * special slots. setupKeyboard and reloadKeyboard split the list and the limit between the pads,
 * while the pads call back through LottoKeyboardActions to look up slot locations and report
 * finished picks. After each change, the first empty usable slot is flagged with showCircular, and
 * the table is told whether any such slot remains.
 */
package com.ixdaren.android.view.lotto_keyboard_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.lotto_ball_views.LottoBallState;
import com.ixdaren.android.view.lotto_ball_views.LottoBallTableActions;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.syretra.android.R;

import java.util.List;
import java.util.Map;

public class LottoKeyboard extends LinearLayout implements LottoTableToKeyboardActions, LottoKeyboardActions {
    public static final int DEFAULT_ACTIVE_POSITION = -1;

    private final int specialKeyPadThemeColor;

    private LottoKeyPad normalKeyPad;
    private LinearLayout specialKeyPadArea;
    private LottoKeyPad specialKeyPad;

    private LottoBallTableActions lottoBallTableActions;
    private List<LottoBallState> lottoBalls;

    private boolean showSpecialKeyboard;
    private boolean isPowerHit;

    private int normalKeyPadBallCount;
    private int normalKeyPadMaxBallCount;

    private int specialKeyPadBallCount;

    public LottoKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.mtp_lotto_keyboard_view, this, true);

        // Child order comes from the inflated layout: the normal pad first, then the special area,
        // whose first child takes the special theme color and whose second child is the special
        // pad.
        normalKeyPad = (LottoKeyPad) getChildAt(0);
        specialKeyPadArea =  (LinearLayout) getChildAt(1);
        specialKeyPad = (LottoKeyPad) specialKeyPadArea.getChildAt(1);
        specialKeyPadThemeColor = Syretra.getAndroidHelper()
                .getColor(LottoThemeProvider.getCompanyThemeFactory(LottoHelper.getCompanyId())
                .getProductThemeColor(LottoProductProvider.ProductType.POWERBALL.productId)
                .getSecondaryBallColor());
        specialKeyPadArea.getChildAt(0).setBackgroundColor(specialKeyPadThemeColor);
    }

    public LottoKeyboard(Context context){
        this(context,null);
    }

    @Override
    public void setupKeyboard(LottoBallTableActions lottoBallTableActions,final Map<String, LotteriesOptionsSelectionSet> selectionSet, int maxBallCount) {
        this.lottoBallTableActions = lottoBallTableActions;
        this.isPowerHit = lottoBallTableActions.getIsPowerHit();
        this.lottoBalls = lottoBallTableActions.getCellData();

        int size = lottoBalls.size();

        int specialBallCount = LottoProductProvider.getLottoProduct(lottoBallTableActions.getProductId())
                .getMarkedEntrySpecialBallCount();

        normalKeyPadBallCount = size - specialBallCount;
        normalKeyPadMaxBallCount = maxBallCount - specialBallCount;

        specialKeyPadBallCount = specialBallCount;

        normalKeyPad.setupKeyPad(lottoBalls.subList(0, normalKeyPadBallCount), normalKeyPadMaxBallCount,
                this, getNormalKeypadRange(selectionSet), Syretra.getAndroidHelper()
                        .getColor(R.color.perfect_purple), R.drawable.mtp_markedentries_selectedcross, false);
        // The special pad is set up and shown only for Powerball without power hit; otherwise its
        // area is left as inflated.
        showSpecialKeyboard = LottoProductProvider.ProductType.POWERBALL.is(lottoBallTableActions.getProductId())
                && !isPowerHit;
        if (showSpecialKeyboard) {
            specialKeyPad.setupKeyPad(lottoBalls.subList(size - specialKeyPadBallCount, size), specialBallCount,
                    this, getSpecialKeypadRange(selectionSet), specialKeyPadThemeColor,
                    R.drawable.mtp_markedentries_selectedcross_powerball, true);
            specialKeyPadArea.setVisibility(View.VISIBLE);
        }
        // Marks the first free slot as active; with power hit, special slots are skipped.
        changeCirclePosition(lottoBalls, true, isPowerHit);
    }

    @Override
    public void reloadKeyboard(List<LottoBallState> lottoBalls, final int maxBallCount) {
        changeCirclePosition(this.lottoBalls, false, isPowerHit);
        this.lottoBalls = lottoBalls;

        int size = lottoBalls.size();

        int specialBallCount = LottoProductProvider.getLottoProduct(lottoBallTableActions.getProductId())
                .getMarkedEntrySpecialBallCount();

        this.normalKeyPadBallCount = size - specialBallCount;
        this.normalKeyPadMaxBallCount = maxBallCount - specialBallCount;

        this.specialKeyPadBallCount = specialBallCount;

        changeCirclePosition(lottoBalls, true, isPowerHit);

        normalKeyPad.updateKeyPad(lottoBalls.subList(0, normalKeyPadBallCount), normalKeyPadMaxBallCount);
        if (showSpecialKeyboard) {
            int max = lottoBalls.size();
            int min = max - specialKeyPadBallCount;
            specialKeyPad.updateKeyPad(lottoBalls.subList(min, max), specialBallCount);
        }
    }

    @Override
    public void handleOnSelect() {
        int findActive = changeCirclePosition(lottoBalls, true, isPowerHit);
        lottoBallTableActions.updateTable(findActive==-1);
    }

    @Override
    public int[] getBallLocation(int pkPosition, boolean special) {
        // Pads index their own sublist, so a special pad index is shifted past the normal slots:
        // with 6 normal slots, special index 0 becomes table index 6.
        return lottoBallTableActions.getActiveBallLocation(special?pkPosition+normalKeyPadBallCount:pkPosition);
    }

    /**
     * Returns the active index even when show is false, so the call can also just clear the
     * markers.
     */
    private static int changeCirclePosition(List<LottoBallState> lottoBalls, boolean show, boolean skipSpecialBall) {
        int pos = findActivePosition(lottoBalls, skipSpecialBall);
        if (pos != DEFAULT_ACTIVE_POSITION && show) {
            LottoBallState ball = lottoBalls.get(pos);
            ball.showCircular = true;
        }
        return pos;
    }

    private static int findActivePosition(List<LottoBallState> lottoBalls, boolean skipSpecialBall) {
        int activeBall = DEFAULT_ACTIVE_POSITION;
        if (lottoBalls != null){
            boolean find=false;
            for (int i = 0; i < lottoBalls.size(); i++) {
                LottoBallState ball = lottoBalls.get(i);

                // Every marker is cleared, including those on skipped special balls, so at most
                // one slot is marked after changeCirclePosition.
                ball.showCircular = false;

                if(skipSpecialBall && ball.isSpecialBall()){
                    continue;
                }
                // find keeps the first match; the loop continues only to clear the remaining
                // markers.
                if(!ball.useless && ball.isEmptyState() && !find) {
                    activeBall = i;
                    find=true;
                }
            }
        }
        return activeBall;
    }

    /**
     * Returns the inclusive [min, max] for key "1" of the selection set. Falls back to 1 to 45
     * when the map is null or empty, or lacks that key.
     */
    public static int[] getNormalKeypadRange(final Map<String, LotteriesOptionsSelectionSet> selectionSet) {
        int[] range = new int[2];
        range[0] = 1;
        range[1] = 45;
        if (selectionSet != null && selectionSet.size() > 0) {
            LotteriesOptionsSelectionSet optionsSelectionSet = selectionSet.get("1");
            if (optionsSelectionSet != null) {
                range[0] = optionsSelectionSet.Min;
                range[1] = optionsSelectionSet.Max;
            }
        }
        return range;
    }

    /**
     * Same as the normal range but reads key "2", with a fallback of 1 to 20.
     */
    public static int[] getSpecialKeypadRange(final Map<String, LotteriesOptionsSelectionSet> selectionSet) {
        int[] range = new int[2];
        range[0] = 1;
        range[1] = 20;
        if (selectionSet != null && selectionSet.size() > 0) {
            LotteriesOptionsSelectionSet optionsSelectionSet = selectionSet.get("2");
            if (optionsSelectionSet != null) {
                range[0] = optionsSelectionSet.Min;
                range[1] = optionsSelectionSet.Max;
            }
        }
        return range;
    }
}
