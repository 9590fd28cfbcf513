/*
 * Wraps an inflated Button and ProgressBar in a rounded-background frame and swaps between them.
 * showLoadingSpinner disables and hides the button and shows an indeterminate spinner on top, and
 * hideLoadingSpinner reverses that. The child views exist only after onFinishInflate has run
 * initUi, so both toggles check each view for null and skip any view that is missing, as happens
 * when the control is built in code rather than inflated.
 */
package com.ixdaren.android.view.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syretra.android.R;

class LoadingButton extends FrameLayout {

    protected Button button;
    private ProgressBar spinner;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initUi();
    }

    public void initUi() {
        // Gives the frame itself wrap-content width and height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.bg_white_round_corners_alpha30);

        // The frame is passed as the parent, so the layout's children are attached to it and the
        // returned view is this frame; the lookups below then search those new children.
        View view = inflate(getContext(), R.layout.loading_button, this);

        button = (Button) view.findViewById(R.id.loadingButton);
        spinner = (ProgressBar) view.findViewById(R.id.loadingSpinner);
    }

    public void showLoadingSpinner(){
        if (button != null){
            button.setClickable(false);
            button.setEnabled(false);
            button.setVisibility(INVISIBLE);
        }

        if (spinner != null){
            spinner.setIndeterminate(true);
            spinner.setVisibility(VISIBLE);
            // Raises the spinner above the button in the frame's drawing order so it shows in the
            // space the hidden button leaves.
            spinner.bringToFront();
        }
    }

    public void hideLoadingSpinner(){
        if (button != null){
            button.setClickable(true);
            button.setEnabled(true);
            button.setVisibility(VISIBLE);
        }
        if (spinner != null){
            spinner.setIndeterminate(false);
            spinner.setVisibility(INVISIBLE);
            button.bringToFront();
        }
    }

}
