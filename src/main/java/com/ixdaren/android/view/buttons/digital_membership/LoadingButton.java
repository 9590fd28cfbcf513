package com.ixdaren.android.view.buttons.digital_membership;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Frame holding a button and an optional spinner, both assigned by subclasses in initUi. Either
 * may stay null; show and hide skip a null one.
 */
abstract class LoadingButton extends FrameLayout {
    protected Button button;
    protected ProgressBar spinner;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflating xml will be invoked early.
     * Instead when onFinishInflate, this view must be ready.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // initUi runs only after XML inflation. A view built in code alone never calls it and
        // keeps button null.
        initUi();
    }

    public abstract void initUi();

    /**
     * called internal, actually it should be protected.
     */
    public void showLoadingSpinner() {
        // 1. visibility of the button set as invisible.
        if (null != button) {
            button.setClickable(false);
            button.setEnabled(false);
            button.setVisibility(INVISIBLE);
        }

        // 2. and then visibility of the spinner set as visible.
        if (null != spinner) {
            spinner.setIndeterminate(true);
            spinner.setVisibility(VISIBLE);
            // Puts the spinner above the button in this frame's drawing order.
            spinner.bringToFront();
        }
    }

    /**
     * called internal, actually it should be protected.
     */
    public void hideLoadingSpinner() {
        // 1. visibility of the button should be set as visible.
        if (null != button) {
            button.setClickable(true);
            button.setEnabled(true);
            button.setVisibility(VISIBLE);
        }

        // 2. and then visibility of the spinner should be set as invisible.
        if (null != spinner) {
            spinner.setIndeterminate(false);
            spinner.setVisibility(INVISIBLE);
            button.bringToFront();
        }
    }

    /**
     * Only re-enables the button; clickability and visibility stay as they are.
     */
    public void setButtonEnable() {
        button.setEnabled(true);
    }
}
