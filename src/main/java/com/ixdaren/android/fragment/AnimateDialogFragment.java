/*
 * Plays a Lottie animation from assets once, inside a dialog with a transparent background and no
 * title, then reports back and closes itself. A factory stores the asset name and an optional tint
 * color in the arguments, and onCreate reads them. onCreateView styles the dialog window,
 * onViewCreated finds the animation view, and onResume sets it up and starts it. When the
 * animation ends, the target fragment receives RESULT_OK with an empty intent, and the dialog is
 * dismissed.
 */
package com.ixdaren.android.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.syretra.android.R;

/**
 * Dialog with a animate with Lottie
 */

public class AnimateDialogFragment extends DialogFragment {

    public static final String TAG = "AnimateDialogFragment";

    private LottieAnimationView animateView;
    private String lottieUri;

    /**
     * Without a color in the arguments, onCreate reads 0, so no tint is applied.
     */
    public static AnimateDialogFragment newInstance(String lottieAssetUri) {
        AnimateDialogFragment fragment = new AnimateDialogFragment();

        Bundle args = new Bundle();
        args.putString("lottie-ani-asset-uri", lottieAssetUri);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * colorId is passed to SimpleColorFilter as a color value, not as a resource id. A value of 0
     * is the same as giving no color.
     */
    public static AnimateDialogFragment newInstance(String lottieAssetUri, int colorId) {
        AnimateDialogFragment fragment = new AnimateDialogFragment();
        Bundle args = new Bundle();
        args.putString("lottie-ani-asset-uri", lottieAssetUri);
        args.putInt("lottie-ani-color", colorId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 0 means "no tint". A fully transparent color, which is 0, therefore can never be applied as
     * a tint.
     */
    private int mAnimateColor = 0;

    private Animator.AnimatorListener animateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // This is the only path to onFinishAnimation, so the result is reported only when the
            // animation finishes, not when it is cancelled.
            onFinishAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void applyBgTransparentDisableTitle() {
        final Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // The user cannot close the dialog by tapping outside it, so it normally stays until the
        // animation ends.
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // requestFeature only works before the window content is set. That is why this runs from
        // onCreateView, before the layout is inflated.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();

        if(b != null) {
            // parsing asset uri
            lottieUri = b.getString("lottie-ani-asset-uri");
            // getInt returns 0 when the key is missing, which matches the "no tint" default of
            // mAnimateColor.
            mAnimateColor = b.getInt("lottie-ani-color");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        applyBgTransparentDisableTitle();
        return inflater.inflate(R.layout.fragment_animate_progress, container, false);
    }

    private void onFinishAnimation() {
        Intent i = new Intent();
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // The request code is whatever was given with setTargetFragment, and the empty intent
            // carries no data. Only RESULT_OK is ever sent.
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
        // If the fragment is no longer attached, the result is still delivered but the dismiss is
        // skipped. State loss is allowed, so this can run after onSaveInstanceState.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

            // The view comes from onViewCreated and the URI from the arguments. If either is
            // missing, nothing plays and the dialog never dismisses itself.
            if(animateView == null || lottieUri == null){
                return;
            }

            animateView.setVisibility(View.VISIBLE);
            animateView.setAnimation(lottieUri);
            // Playing only once is what makes onAnimationEnd fire and close the dialog.
            animateView.loop(false);
            // This runs on every resume, so the listener is added again each time the fragment
            // resumes.
            animateView.addAnimatorListener(animateListener);

            if (mAnimateColor != 0) {
                SimpleColorFilter filter = new SimpleColorFilter(mAnimateColor);
                // "**" matches every layer, so the color filter tints the whole animation.
                KeyPath keyPath = new KeyPath("**");
                LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
                animateView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
            }

            animateView.playAnimation();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This sets the view that onResume later checks. onViewCreated runs before onResume.
        animateView = view.findViewById(R.id.greenTickAnimateView);
    }
}
