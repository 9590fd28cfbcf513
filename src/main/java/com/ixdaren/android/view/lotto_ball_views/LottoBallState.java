/*
 * Holds the values a LottoBall is drawn from: its number, colours, size in dp, empty-slot
 * drawable, ring colour and flags. The shorter constructors chain down to the full one, filling
 * defaults from LottoBall, and copy() gives LottoBallCell a separate snapshot to compare later
 * updates against.
 */
package com.ixdaren.android.view.lotto_ball_views;

public class LottoBallState {
    /**
     * EMPTY_BALL_VALUE here marks an empty slot.
     */
    public int ballNum;
    /**
     * When true, LottoBall hides itself with GONE.
     */
    public boolean useless;
    public int textColor;
    public int ballColor;
    /**
     * In dp, and the only field that cannot change after construction; LottoBallCell computes row
     * gaps from the first state's value.
     */
    public final int ballSize;
    public int emptyBackground;
    public int circularColor;
    public boolean showCircular;

    public LottoBallState(int ballNum, boolean useless, int textColor, int ballColor, int ballSize, int emptyBackground, int circularColor, boolean showCircular) {
        this.ballNum = ballNum;
        this.useless = useless;
        this.textColor = textColor;
        this.ballColor = ballColor;
        this.ballSize = ballSize;
        this.circularColor = circularColor;
        this.showCircular = showCircular;
        this.emptyBackground = emptyBackground;
    }

    public LottoBallState(int ballNum, int textColor, int ballColor, int ballSize, int emptyBackground, int circularColor, boolean showCircular) {
        this(ballNum, false, textColor, ballColor, ballSize, emptyBackground, circularColor, showCircular);
    }

    public LottoBallState(int ballNum, int textColor, int ballColor, int ballSize, int emptyBackground, boolean showCircular) {
        this(ballNum, textColor, ballColor, ballSize, emptyBackground, LottoBall.DEFAULT_CIRCLE_COLOR, showCircular);
    }

    public LottoBallState(int ballNum, int textColor, int ballColor, int ballSize, int emptyBackground) {
        this(ballNum, textColor, ballColor, ballSize, emptyBackground, false);
    }

    public LottoBallState(int ballNum, int textColor, int ballColor, int ballSize, boolean showCircular) {
        this(ballNum, textColor, ballColor, ballSize, LottoBall.DEFAULT_EMPTY_DRAWABLE, showCircular);
    }

    /**
     * Builds an empty-slot state with no ring and the default ring colour.
     */
    public LottoBallState(int textColor, int ballColor, int ballSize, int emptyBackground) {
        this(LottoBall.EMPTY_BALL_VALUE, textColor, ballColor, ballSize, emptyBackground);
    }

    @SuppressWarnings("unused")
    public LottoBallState(int emptyBackground, int ballSize) {
        this(LottoBall.DEFAULT_TEXT_COLOR, LottoBall.DEFAULT_BALL_COLOR, ballSize, emptyBackground);
    }

    @SuppressWarnings("unused")
    public LottoBallState(int ballSize) {
        this(LottoBall.DEFAULT_EMPTY_DRAWABLE, ballSize);
    }

    @SuppressWarnings("unused")
    public LottoBallState() {
        this(LottoBall.DEFAULT_SIZE);
    }

    public boolean isEmptyState() {
        return LottoBall.isEmptyBallNumber(this.ballNum);
    }

    /**
     * A state counts as special when it uses an empty-slot drawable other than the default;
     * LottoBall decodes only such drawables again in setLottoBall.
     */
    public boolean isSpecialBall() {
        return this.emptyBackground != LottoBall.DEFAULT_EMPTY_DRAWABLE;
    }

    /**
     * A field-by-field copy; every field is a primitive, so the copy shares nothing with the
     * original.
     */
    public LottoBallState copy() {
        return new LottoBallState(
                this.ballNum,
                this.useless,
                this.textColor,
                this.ballColor,
                this.ballSize,
                this.emptyBackground,
                this.circularColor,
                this.showCircular);
    }
}
