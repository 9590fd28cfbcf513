/*
 * Limits a Lottie animation to one of six 100-frame segments, chosen by a position clamped to 0
 * through 5. Moving forward, or to a position equal to or later than the current one, sets the
 * whole segment. Moving back narrows the range to the segment's last two frames. Each move only
 * sets the frame range; play() must be called to start it.
 */
package com.ixdaren.android.view.joinup;

import android.content.Context;
import android.util.AttributeSet;

import com.ixdaren.android.view.IxdarenLottieAnimationView;

public class HeaderBallAnimationView extends IxdarenLottieAnimationView {

    /**
     * Segment i covers frames 100*i+1 through 100*(i+1); both arrays need an entry for every
     * position up to positionMax.
     */
    public int[] frameMinArray = new int[]{1, 101, 201, 301, 401, 501};
    public int[] frameMaxArray = new int[]{100, 200, 300, 400, 500, 600};

    public int position;
    public final int positionMax;

    public HeaderBallAnimationView(Context context) {
        super(context);

        position = 0;
        positionMax = 5;
    }

    public HeaderBallAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        position = 0;
        positionMax = 5;
    }

    public HeaderBallAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        position = 0;
        positionMax = 5;
    }

    public void reset() {
        position = 0;
        applyForwardFrameMinMax();
    }

    public void moveNext() {
        position++;
        if (position > positionMax) {
            position = positionMax;
        }
        applyForwardFrameMinMax();
    }

    public void movePrevious() {
        position--;
        if (position < 0) {
            position = 0;
        }
        applyBackwardFrameMinMax();
    }

    public void moveToPosition(int position) {

        if (position > positionMax) {
            position = positionMax;
        } else if (position < 0) {
            position = 0;
        }

        // An equal position counts as forward, so choosing the current position again restores its
        // full segment range.
        if (position >= this.position) {

            this.position = position;
            applyForwardFrameMinMax();
        } else {
            this.position = position;
            applyBackwardFrameMinMax();
        }
    }

    private void applyForwardFrameMinMax() {
        setMinAndMaxFrame(frameMinArray[position], frameMaxArray[position]);
    }

    private void applyBackwardFrameMinMax() {
        // For position 2 this sets frames 299 to 300, so a backward move shows only the end of
        // that segment.
        setMinAndMaxFrame(frameMaxArray[position] - 1, frameMaxArray[position]);
    }

    public void play() {
        playAnimation();
    }
}
