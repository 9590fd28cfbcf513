/*
 * A vertical layout that shows a list of ball states as rows of at most ten LottoBall views, and
 * can attach a thumbs-up Lottie animation to the last row. updateCell rebuilds every row when the
 * list length changes; otherwise it updates only the balls whose number, ring or useless flag
 * changed. The cell keeps its own copies of the states, and the row ranges computed from the count
 * map a ball index to its row child and to the ball inside that row. Row lookups by child index
 * assume the rows are the only children, in range order.
 */
package com.ixdaren.android.view.lotto_ball_views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;

import java.util.ArrayList;
import java.util.List;

public class LottoBallCell extends LinearLayout {

    /**
     * Lower bound on the ball count used when spreading gaps, so short lists are spaced as if they
     * held six balls.
     */
    public static final int MIN_BALLS_PER_ROW = 6;
    /**
     * Row capacity: a list is split into full rows of ten plus one shorter row.
     */
    private static final int MAX_BALLS_PER_ROW = 10;

    private LottieAnimationView thumbUpAnimationView;

    private ArrayList<LottoBallState> lottoBallStates;
    /**
     * Stays null until the first initCell, so showThumbUp needs updateCell to have run before it
     * is called.
     */
    private ArrayList<Range> ranges;

    /**
     * Vertical padding of the cell in pixels; rows are separated by half of it.
     */
    private final int MARGIN_CELL = AndroidHelper.dpToPx(10);
    private final int MARGIN_ROW = MARGIN_CELL / 2;

    public LottoBallCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        setPadding(0, MARGIN_CELL, 0, MARGIN_CELL);
        setOrientation(LinearLayout.VERTICAL);
        lottoBallStates = new ArrayList<>();
    }

    /**
     * A different size rebuilds all rows; an equal size, including two empty lists, compares the
     * entries one by one. sidePadding is in dp and is only used when rows are rebuilt.
     */
    public void updateCell(List<LottoBallState> lottoBallStates, int sidePadding) {

        if (this.lottoBallStates.size() != lottoBallStates.size()) {
            initCell(lottoBallStates, sidePadding);
        } else {
            updateCell(lottoBallStates);
        }
    }

    /**
     * Returns the ball's top-left corner in window coordinates, or null when the index is outside
     * the states or no view is there; the values mean something only after layout.
     */
    public int[] getChildABSPosition(int position) {

        if (position < 0 || position >= lottoBallStates.size()) return null;

        View view = getChildAtPosition(position);

        if (view != null) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            return location;
        }

        return null;
    }

    /**
     * Finds the row whose range holds the index, then returns the child at that index minus the
     * row start.
     */
    private View getChildAtPosition(int position) {

        for (int i = 0; i < ranges.size(); i++) {
            if (ranges.get(i).contains(position)) {
                LottoBallRow lottoBallRow = (LottoBallRow) getChildAt(i);
                return lottoBallRow.getChildViewAtPosition(position);
            }
        }

        return null;
    }

    private void updateBallAtPosition(int position) {
        for (int i = 0; i < ranges.size(); i++) {
            if (ranges.get(i).contains(position)) {
                LottoBallRow lottoBallRow = (LottoBallRow) getChildAt(i);
                lottoBallRow.updateLottoBall(position);
            }
        }
    }

    private void initCell(List<LottoBallState> lottoBallStates, int sidePadding) {

        // Width in dp left for a row after the side padding.
        int screenWidthDpSidePadding = Syretra.getAndroidHelper().getScreenWidthDp() - sidePadding;
        int count = lottoBallStates.size();
        // The gap for every row is computed from the first state's ballSize; an empty list has no
        // rows, so its ballSize is 0.
        int ballSize = lottoBallStates.isEmpty() ? 0 : lottoBallStates.get(0).ballSize;

        // lessThanMinBalls is false here, so the gap always comes from getEvenSpreadGap.
        int gapSizeDp = getGapSizeDP(false, count, screenWidthDpSidePadding, ballSize);

        // Must run before the rows are built, because it sets the ranges and the state copies that
        // LottoBallRow reads.
        initLottoBallStates(lottoBallStates);

        // Rows are looked up by child index, so rows from an earlier layout must go
        removeAllViews();

        for (int i = 0; i < ranges.size(); i++) {
            // The last row gets no bottom margin, so MARGIN_ROW appears only between rows.
            if (i == ranges.size() - 1) {
                addView(new LottoBallRow(getContext(), ranges.get(i), gapSizeDp));
            } else {
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, MARGIN_ROW);
                addView(new LottoBallRow(getContext(), ranges.get(i), gapSizeDp), lp);
            }
        }
    }

    /**
     * Expects both lists to have the same size; only ballNum, showCircular and useless are
     * compared and copied, so colour or size changes take effect only when the count changes and
     * the rows are rebuilt.
     */
    private void updateCell(List<LottoBallState> lottoBallStates) {

        for (int i = 0; i < lottoBallStates.size(); i++) {

            LottoBallState thisState = this.lottoBallStates.get(i);
            LottoBallState newState = lottoBallStates.get(i);

            if (thisState.ballNum != newState.ballNum ||
                    thisState.showCircular != newState.showCircular ||
                    thisState.useless != newState.useless) {

                thisState.ballNum = newState.ballNum;
                thisState.showCircular = newState.showCircular;
                thisState.useless = newState.useless;

                // The row re-applies the stored, now updated, state to its ball.
                updateBallAtPosition(i);
            }
        }
    }

    /**
     * Removes any earlier animation, then adds a new one at the end of the last row and starts it
     * through post on the row; the root view is used only for its context.
     */
    public void showThumbUp() {
        final ViewGroup rootView = ((ViewGroup) getRootView());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tryDismissThumbUp();
        final LottieAnimationView animationView = new LottieAnimationView(rootView.getContext());
        thumbUpAnimationView = animationView;
        thumbUpAnimationView.setAnimation("lotti_anim_json/thumb_up.json");
        thumbUpAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the animation that is still current removes itself, so a listener from a
                // replaced animation leaves the new one in place.
                if (thumbUpAnimationView == animationView) {
                    tryDismissThumbUp();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // With no states the index is -1, no range holds it, and nothing is added.
        final LottoBallRow lottoBallRow = getLottoBallRow(lottoBallStates.size() - 1);
        if (lottoBallRow != null) {
            lottoBallRow.addView(thumbUpAnimationView, lp);
            lottoBallRow.post(thumbUpAnimationView::playAnimation);
        }
    }

    /**
     * Clears the reference even when no last row is found, so a later showThumbUp starts fresh.
     */
    public void tryDismissThumbUp() {
        if (thumbUpAnimationView != null) {

            LottoBallRow lottoBallRow = getLottoBallRow(lottoBallStates.size() - 1);
            if (lottoBallRow != null) {
                lottoBallRow.removeView(thumbUpAnimationView);
            }
            thumbUpAnimationView = null;
        }
    }

    private LottoBallRow getLottoBallRow(int position) {

        for (int i = 0; i < ranges.size(); i++) {
            if (ranges.get(i).contains(position)) {
                return (LottoBallRow) getChildAt(i);
            }
        }

        return null;
    }

    private static int getGapSizeDP(boolean lessThanMinBalls, int count, int screenWidthDpSidePadding, int ballSize) {

        return lessThanMinBalls
                ? LottoHelper.getBallOrGapSizeDP(count, false)
                : getEvenSpreadGap(count, screenWidthDpSidePadding, ballSize);
    }

    /**
     * Clamps the count to 6 through 10, splits the width left after the balls into count+1 equal
     * gaps and caps each gap at two thirds of a ball. For width 360 and ball size 30: with 12
     * balls the count becomes 10 and (360-300)/11 = 5, under the cap of 20; with 3 balls the count
     * becomes 6, (360-180)/7 = 25, which is capped to 20.
     */
    private static int getEvenSpreadGap(int count, int screenWidthDpSidePadding, int ballSize) {

        count = count > MAX_BALLS_PER_ROW ? MAX_BALLS_PER_ROW : count;
        count = count < MIN_BALLS_PER_ROW ? MIN_BALLS_PER_ROW : count;

        int spaceForGaps = screenWidthDpSidePadding - ballSize * count;
        int gapSize = (spaceForGaps) / (count + 1);

        int maxGap = ballSize * 2 / 3;
        gapSize = (gapSize > maxGap) ? maxGap : gapSize;
        return gapSize;
    }

    /**
     * Stores copies, so later edits to the caller's states do not change what updateCell compares
     * against.
     */
    private void initLottoBallStates(List<LottoBallState> lottoBallStates) {

        int ballCount = lottoBallStates.size();
        this.ranges = getRanges(ballCount);
        this.lottoBallStates.clear();

        for (int i = 0; i < ballCount; i++) {
            LottoBallState state = lottoBallStates.get(i);
            this.lottoBallStates.add(state.copy());
        }
    }

    /**
     * For example, 23 balls give [0,10), [10,20) and [20,23), while 0 balls give no ranges.
     */
    private static ArrayList<Range> getRanges(int ballCount) {
        ArrayList<Range> ranges = new ArrayList<>();

        int numOfCompleteRow = ballCount / MAX_BALLS_PER_ROW;
        int lastRowCount = ballCount % MAX_BALLS_PER_ROW;

        for (int i = 0; i < numOfCompleteRow; i++) {
            int start = i * MAX_BALLS_PER_ROW;
            ranges.add(new Range(start, start + MAX_BALLS_PER_ROW));
        }

        if (lastRowCount > 0) {
            int start = numOfCompleteRow * MAX_BALLS_PER_ROW;
            ranges.add(new Range(start, start + lastRowCount));
        }

        return ranges;
    }

    /**
     * An inner class, so it reads the cell's state copies by absolute index.
     */
    class LottoBallRow extends LinearLayout {

        private final Range range;

        public LottoBallRow(Context context, Range range, int gapSizeDP) {
            super(context, null);

            setOrientation(LinearLayout.HORIZONTAL);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            this.range = range;

            // The first ball gets the gap on both sides and the rest only on the right, giving
            // count+1 gaps in a row.
            final int margin = AndroidHelper.dpToPx(gapSizeDP);
            LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftParams.setMargins(margin, 0, margin, 0);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, margin, 0);
            LottoBallState state;

            for (int i = range.start; i < range.end; i++) {
                state = lottoBallStates.get(i);
                // Built with a null AttributeSet and then given a state, so each ball measures
                // itself to its state's diameter.
                LottoBall ball = new LottoBall(getContext(), null);
                ball.setLottoBall(state);

                if (i == range.start) {
                    addView(ball, leftParams);
                } else {
                    addView(ball, params);
                }
            }
        }

        /**
         * The child index is the absolute position minus the row start; for example, position 13
         * in [10,20) is child 3.
         */
        public void updateLottoBall(int position) {
            LottoBall lottoBall = (LottoBall) getChildAt(position - range.start);
            lottoBall.setLottoBall(lottoBallStates.get(position));
        }

        public View getChildViewAtPosition(int position) {
            return getChildAt(position - range.start);
        }
    }

    /**
     * Half-open index span [start, end) of the balls in one row.
     */
    static class Range {
        public final int start;
        public final int end;

        Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int size() {
            return end - start;
        }

        public boolean contains(int value) {
            return value >= start && value < end;
        }
    }
}
