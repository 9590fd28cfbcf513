/*
 * A view that draws one lottery ball: either a bitmap for an empty slot, or a filled circle with
 * its number centred, with an optional dashed ring in a semi-transparent colour. A ball inflated
 * from a layout is measured by its parent, while a ball set up through setLottoBall measures
 * itself to the state's diameter. Paints and geometry are built in onSizeChanged from the current
 * colours, so a colour change takes effect at the next size change.
 */
package com.ixdaren.android.view.lotto_ball_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.LottoHelper;
import com.syretra.android.R;

public class LottoBall extends View {

    /**
     * Sentinel number for an empty slot; a ball holding it draws the empty-slot bitmap instead of
     * a circle and number.
     */
    public static final int EMPTY_BALL_VALUE = -1;

    public static final int DEFAULT_EMPTY_DRAWABLE = R.drawable.marked_entries_empty_slot;
    public static final int DEFAULT_TEXT_COLOR = Color.BLUE;
    public static final int DEFAULT_BALL_COLOR = Color.LTGRAY;
    public static final int DEFAULT_CIRCLE_COLOR = Color.LTGRAY;
    /**
     * Dash length and ring thickness are in dp and are converted to pixels in the constructor.
     */
    public static final int DEFAULT_CIRCLE_DASH = 4;
    public static final int DEFAULT_CIRCLE_THICK = 2;
    /**
     * Default ball size in dp, used by the no-argument LottoBallState constructor.
     */
    public static final int DEFAULT_SIZE = 20;

    /**
     * Kept as text for drawing and the content description; getBallNumber parses it back to an
     * int.
     */
    private String ballNumber;
    private int textColor;
    private int ballColor;

    private Paint textBallPaint;
    private RectF rectText;

    private boolean isEmptyBall;

    private Paint myBall;
    private Paint myActiveCircle;
    private Paint emptyBallPoint;
    private Bitmap emptyBallRes;

    private int radius;
    private int circularColor;

    private int circleThicknessPx;
    private int circleDashLengthPx;

    private boolean showCircle;
    private int diameter;
    /**
     * True until setLottoBall runs; onMeasure uses it to choose between the parent's measure specs
     * and the fixed diameter.
     */
    private boolean fromLayout;

    private boolean useless;
    
    /**
     * The second group of assignments overrides the first, so a ball inflated from a layout starts
     * empty, measured by its parent and without a ring.
     */
    public LottoBall(Context context, AttributeSet attrs) {
        super(context, attrs);

        ballNumber = "";
        textColor = DEFAULT_TEXT_COLOR;
        ballColor = DEFAULT_BALL_COLOR;
        isEmptyBall = false;
        showCircle = false;
        fromLayout = false;
        useless = false;

        isEmptyBall = true;
        fromLayout = true;
        showCircle = false;

        circleThicknessPx = AndroidHelper.dpToPx(DEFAULT_CIRCLE_THICK);
        circleDashLengthPx = AndroidHelper.dpToPx(DEFAULT_CIRCLE_DASH);
        circularColor = processCircularDashColor(DEFAULT_CIRCLE_COLOR);
        setEmptyResource(DEFAULT_EMPTY_DRAWABLE);
    }

    /**
     * Goes through a LottoBallState, so the ball switches to sizing itself by diameter and gets
     * the given colours and background.
     */
    public LottoBall(Context context, int ballSize, int ballNum, int textColor, int ballColor, int emptyBackground, boolean showCircular) {
        this(context, (AttributeSet)null);
        setLottoBall(new LottoBallState(ballNum, textColor, ballColor, ballSize, emptyBackground, showCircular));
    }

    public LottoBall(Context context, int ballSize, int emptyBallNumber, int textColor, int ballColor) {
        this(context, ballSize, emptyBallNumber, textColor, ballColor, DEFAULT_EMPTY_DRAWABLE, false);
    }

    public LottoBall(Context context, int ballSize) {
        this(context, ballSize, EMPTY_BALL_VALUE, DEFAULT_TEXT_COLOR, DEFAULT_BALL_COLOR);
        // Passing EMPTY_BALL_VALUE already marks the ball empty through setLottoBall, so this
        // assignment repeats that state.
        isEmptyBall = true;
    }

    /**
     * Changes only the number and the empty flag; colours, size and visibility stay as they are,
     * and passing -1 makes the ball empty again.
     */
    public void setBallNumber(int ballNum) {
        this.ballNumber = String.valueOf(ballNum);
        setContentDescription(this.ballNumber);
        isEmptyBall = ballNum == EMPTY_BALL_VALUE;
        invalidate();
    }

    /**
     * Copies every display field from the state, hides the view with GONE when useless is set, and
     * converts ballSize from dp to the pixel diameter used by onMeasure. Paints are not rebuilt
     * here, so new colours appear only after the next onSizeChanged.
     */
    public void setLottoBall(LottoBallState state) {
        isEmptyBall = state.ballNum == EMPTY_BALL_VALUE;
        fromLayout = false;
        useless = state.useless;
        setVisibility(useless ? GONE : VISIBLE);
        textColor = state.textColor;
        ballColor = state.ballColor;
        ballNumber = String.valueOf(state.ballNum);
        setContentDescription(ballNumber);
        showCircle = state.showCircular;
        circularColor = processCircularDashColor(state.circularColor);

        // The default drawable was already decoded in the constructor, so only a different
        // drawable is decoded again.
        if (state.emptyBackground != DEFAULT_EMPTY_DRAWABLE) {
            this.setEmptyResource(state.emptyBackground);
        }

        diameter = AndroidHelper.dpToPx(state.ballSize);
        adjustCircleLength(state.ballSize);

        invalidate();
    }

    /**
     * Does not invalidate, so the ring appears or disappears only on the next redraw.
     */
    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    public void setEmptyState(boolean isEmpty) {
        this.isEmptyBall = isEmpty;
        invalidate();
    }

    /**
     * A ball whose number was never set holds an empty string, which Integer.parseInt rejects with
     * NumberFormatException; an empty ball returns -1.
     */
    public int getBallNumber() {
        return Integer.parseInt(this.ballNumber);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Depends on onSizeChanged having built rectText and the paints before the first draw.
        if (isEmptyBall) {
            canvas.drawBitmap(emptyBallRes, null, rectText, emptyBallPoint);
        } else {
            canvas.drawCircle(radius, radius, radius, myBall);
            drawCenterText(ballNumber, rectText, canvas, textBallPaint);
        }

        if (showCircle) {
            // The ring is inset by its stroke width so the dashed stroke stays inside the ball's
            // bounds.
            canvas.drawCircle(radius, radius, radius - circleThicknessPx, myActiveCircle);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Balls created from a state are sized by the state's diameter
        if (fromLayout) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(diameter, diameter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xpad = (getPaddingLeft() + getPaddingRight());
        int ypad = (getPaddingTop() + getPaddingBottom());
        // Takes the smaller inner side so the ball stays round; for example, 100 by 80 with 10
        // padding on each side leaves 80 by 60, so the diameter is 60 and the radius 30.
        diameter = Math.min(w - xpad, h - ypad);
        initPaints(diameter);
    }

    private void initPaints(int size) {
        radius = size / 2;

        rectText = new RectF(0, 0, size, size);

        //Setup Paint
        myBall = new Paint();
        myBall.setAntiAlias(true);
        myBall.setStyle(Paint.Style.FILL);
        myBall.setColor(ballColor);

        myActiveCircle = new Paint();
        final float[] intervals = new float[]{circleDashLengthPx, circleDashLengthPx};
        // Dash and gap are both the dash length, and the phase of 3 shifts where along the ring
        // the pattern starts.
        final DashPathEffect dashPathEffect = new DashPathEffect(intervals, 3);

        myActiveCircle.setPathEffect(dashPathEffect);
        myActiveCircle.setStyle(Paint.Style.STROKE);
        myActiveCircle.setStrokeWidth(circleThicknessPx);
        myActiveCircle.setColor(circularColor);

        textBallPaint = new Paint();
        textBallPaint.setAntiAlias(true);
        textBallPaint.setStyle(Paint.Style.FILL);
        textBallPaint.setColor(textColor);
        // The text height equals the radius, so the digits scale with the ball.
        textBallPaint.setTextSize(radius);
        textBallPaint.setStrokeWidth(3);
        AndroidHelper.setTextPaintTypeFaceToBold(getContext(), textBallPaint);

        emptyBallPoint = new Paint();
        emptyBallPoint.setAntiAlias(true);
        emptyBallPoint.setStyle(Paint.Style.FILL);
    }

    private static void drawCenterText(String text,
                                       RectF rect,
                                       Canvas canvas,
                                       Paint textBallPaint) {

        Paint.Align textAlignment = textBallPaint.getTextAlign();

        float xPos;
        // Chooses x so the text is centred under each alignment: LEFT draws from x, so it moves
        // back half the measured width; RIGHT draws up to x, so it moves forward half.
        if (textAlignment == Paint.Align.LEFT) {
            xPos = rect.centerX() - textBallPaint.measureText(text) / 2f;
        } else if (textAlignment == Paint.Align.CENTER) {
            xPos = rect.centerX();
        } else {
            xPos = rect.centerX() + textBallPaint.measureText(text) / 2f;
        }
        float yPos = rect.centerY();

        Paint.FontMetrics fontMetrics = textBallPaint.getFontMetrics();
        float ascent = Math.abs(fontMetrics.ascent);
        float descent = Math.abs(fontMetrics.descent);
        // The ascent in FontMetrics is negative, hence the absolute values; moving the baseline
        // down by (ascent - descent)/2 centres the glyphs vertically, for example ascent 20 and
        // descent 6 move it 7 below the centre.
        yPos += (ascent - descent) / 2f;

        canvas.drawText(text, xPos, yPos, textBallPaint);
    }

    private void adjustCircleLength(int ballSize) {
        // Scales the 4-dp default dash by this ball's size relative to what
        // LottoHelper.getBallOrGapSizeDP(6, true) returns, then adds 0.5 so the int cast rounds to
        // the nearest value; for example, if that call returned 40 and ballSize were 30, the
        // result is 30/40*4+0.5 = 3.5, which becomes 3 dp.
        double dashLength = ((double) ballSize / LottoHelper.getBallOrGapSizeDP(6, true)) * DEFAULT_CIRCLE_DASH + 0.5;
        circleDashLengthPx = AndroidHelper.dpToPx((int) dashLength);
    }

    private void setEmptyResource(int resId) {
        // Decoded once per call and reused for every empty-slot draw.
        emptyBallRes = BitmapFactory.decodeResource(getResources(), resId);
    }

    private static int processCircularDashColor(int color) {
        return AndroidHelper.createTransparentColor(color, 100);
    }

    /**
     * Shared test that LottoBallState also uses, so the sentinel check is defined in one place.
     */
    public static boolean isEmptyBallNumber(int ballNum) {
        return ballNum == EMPTY_BALL_VALUE;
    }
}
