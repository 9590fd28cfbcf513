/*
 * A horizontal row view that inflates its layout into itself, then picks the game-number label, a
 * ball strip and two indicator pieces out of the inflated children by fixed position. updateCell
 * pushes one Model into the row: the label text, the indicator and text colours, the ball states,
 * the active-row background, and finally whether the strip shows its thumb-up. The field
 * isActiveCell carries the previous active state between calls, so indicator colours and
 * background are only repainted when that state flips. handleSelection must run after
 * setIndicatorAndTextColor, because it is the step that writes isActiveCell.
 */
package com.ixdaren.android.view.lotto_ball_views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.syretra.android.R;

import java.util.List;

public class MarkedEntryLottoBallsCell extends LinearLayout {

    /**
     * Passed to the ball strip with every ball list; it is static and not final, so a change
     * reaches every row.
     */
    private static int INDICCATOR_WIDTH_DP = 50;

    private final TextView gameNumberText;
    private final LottoBallCell markedEntryballs;
    private final GradientDrawable indicator2;
    private final View indicator1;
    private final int textColorInActive;
    private final int textColorActive;
    private final int elevation;
    /**
     * Active state applied by the last update; starts false and is written only by
     * handleSelection.
     */
    private boolean isActiveCell;

    /**
     * Looked up on the first showIndicator call and cached.
     */
    private LinearLayout layout_indicator;


    public MarkedEntryLottoBallsCell(Context context) {
        this(context, null);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarkedEntryLottoBallsCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Get the layout service
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's views direct children of this row, which the
        // lookups below rely on: child 0 is a group holding the indicator group at index 0 and the
        // label at index 1, and child 1 is the ball strip.
        layoutInflater.inflate(R.layout.mtp_markedentry_lottoball_view, this, true);

        gameNumberText = (TextView) ((LinearLayout) this.getChildAt(0)).getChildAt(1);
        markedEntryballs = (LottoBallCell) this.getChildAt(1);
        LinearLayout indcatorLayout = (LinearLayout) ((LinearLayout) this.getChildAt(0)).getChildAt(0);
        indicator1 = indcatorLayout.getChildAt(0);
        // The second indicator view's background must be a LayerDrawable whose indicator layer is
        // a RotateDrawable wrapping a GradientDrawable, or these casts throw.
        LayerDrawable ld = (LayerDrawable) indcatorLayout.getChildAt(1).getBackground();
        RotateDrawable rd = (RotateDrawable) ld.findDrawableByLayerId(R.id.indicator);
        indicator2 = (GradientDrawable) rd.getDrawable();
        // Starts transparent, so a new row shows no indicator colour until it first becomes
        // active.
        if (indicator2 != null)
            indicator2.setColor(Color.TRANSPARENT);

        final AndroidHelper androidHelper = Syretra.getAndroidHelper();
        textColorActive = androidHelper.getColor(android.R.color.primary_text_light);
        textColorInActive = Color.LTGRAY;
        gameNumberText.setTextColor(textColorInActive);

        // Five dp in pixels, used as the raised elevation of the active row on Lollipop and later.
        elevation = AndroidHelper.dpToPx(5);
        isActiveCell = false;
    }

    public void updateCell(Model model, boolean isActive) {
        setGameNumberText(model.gameNumber);
        setIndicatorAndTextColor(model.secondaryBallColor, isActive, model.isFull());
        setBalls(model.lottoBalls);
        handleSelection(isActive);

        // The thumb-up is shown once per model, since showedThumbUp is stored on the Model.
        // Binding the same model again only dismisses it. Dismissing first keeps a previous
        // thumb-up from lingering when a new one is shown.
        if (model.shouldShowThumbUp() && !model.showedThumbUp) {
            model.showedThumbUp = true;
            if (markedEntryballs != null) {
                markedEntryballs.tryDismissThumbUp();
                markedEntryballs.showThumbUp();
            }
        } else {
            if (markedEntryballs != null)
                markedEntryballs.tryDismissThumbUp();
        }
    }

    public int[] getChildABSPosition(int drawingId) {
        return markedEntryballs.getChildABSPosition(drawingId);
    }

    private void setGameNumberText(String gameNumber) {
        if (gameNumberText != null)
            gameNumberText.setText(gameNumber);
    }

    private void setIndicatorAndTextColor(int secondaryBallColor, boolean active, boolean isMarkedEntriesFull) {
        if (indicator2 != null && indicator1 != null) {
            // Colours change only when active flips, so a new secondaryBallColor given to a row
            // that is already active is not painted until it deactivates and activates again.
            if (isActiveCell != active) {
                int colorID = active ? secondaryBallColor : Color.TRANSPARENT;
                indicator2.setColor(colorID);
                indicator1.setBackgroundColor(colorID);
            }
        }
        // Set on every call: an active row or a full model gets the primary text colour, any other
        // row light grey.
        gameNumberText.setTextColor(active || isMarkedEntriesFull ? textColorActive : textColorInActive);
    }

    private void setBalls(List<LottoBallState> lottoBalls) {
        if (markedEntryballs != null){
            markedEntryballs.updateCell(lottoBalls, INDICCATOR_WIDTH_DP);
        }
    }

    private void handleSelection(boolean active) {
        // Background and elevation are only touched when the state changes. Below Lollipop there
        // is no elevation, so a light grey pick colour marks the active row instead of white.
        if (isActiveCell != active) {
            if (active) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.setBackgroundColor(Color.WHITE);
                    this.setElevation(elevation);
                } else {
                    int color = Syretra.getAndroidHelper().getColor(R.color.colorLightGrayPick);
                    this.setBackgroundColor(color);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    this.setElevation(0);
                this.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        isActiveCell = active;
    }

    /**
     * Only moves the indicator from GONE to VISIBLE; nothing here hides it again.
     */
    public void showIndicator() {
        if(layout_indicator == null) {
            layout_indicator = (LinearLayout)findViewById(R.id.layout_indicator);
        }
        if(layout_indicator != null && layout_indicator.getVisibility() == GONE) {
            layout_indicator.setVisibility(VISIBLE);
        }
    }
}
