/*
 * Shows a non-cancelable, transparent dialog that plays a one-shot Lottie animation for adding an
 * item to the cart, then reports the outcome. A static factory stores a cart item, a success flag
 * or an error in the arguments. onAttach reads them and builds a presenter for the first one
 * present, and onResume hands control to that presenter. The presenter calls back
 * animateAddToCartSuccess, animateAddToCartFail or setCartBadgeCount. When an animation ends, the
 * result goes to a target fragment, a tab switch or the IInjectToCart callback, and the dialog
 * dismisses itself.
 */
package com.ixdaren.android.fragment.lotto_hub.progress_addtocart_fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.crittercism.app.Crittercism;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.BottomBarActivity.BottomMenu;
import com.ixdaren.android.animation.LottoAnimatorListener;
import com.ixdaren.android.data.shopping_cart.LocalCartItem;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.api.ResponseUtil.TheLottThrowable;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.R;

import java.io.Serializable;

public class ProgressAddToCartFragment
        extends IxdarenDialogFragment
        implements ProgressAddToCartFragmentMVP.RequiredViewOps{
    /*
    - Use this fragment as a Dialog.
    - Pass a cart item, animateSuccess or animateError
     */

    private static final String CART_ITEM ="productDraw";
    private static final String ANIMATE_SUCCESS ="animateSuccess";
    private static final String ANIMATE_ERROR ="animateError";
    /**
     * Intent extra key under which the error is sent to the target fragment through
     * onActivityResult.
     */
    public static final String PURCHASE_ERROR ="PurchaseError";
    private static final String BACK_TO ="backTo";

    /**
     * Stays null when the arguments hold none of the three inputs, and onResume then dismisses the
     * dialog.
     */
    private ProgressAddToCartFragmentMVP.PresenterOps presenterOps;
    /**
     * Bound in onViewCreated, so the animate methods depend on the view having been created first.
     */
    public LottieAnimationView animationView;

    /**
     * Set only by the two factories that take a callback, and held in this field rather than in
     * the arguments bundle.
     */
    private IInjectToCart callback =null;
    void setCallback(IInjectToCart callback){
        this.callback = callback;
    }

    /**
     * Receives the outcome when there is no backTo tab (success) or no target fragment (error).
     */
    public interface IInjectToCart {
        void onInjectSuccess();
        void onInjectError(TheLottThrowable error);
    }

    /**
     * Full flow: the presenter inserts cartItem, and on success the dialog switches to the backTo
     * tab.
     */
    public static ProgressAddToCartFragment newInstance(LocalCartItem cartItem, final BottomMenu backTo) {
        ProgressAddToCartFragment fragment = new ProgressAddToCartFragment();

        Bundle args = new Bundle();
        args.putSerializable(CART_ITEM, cartItem);
        args.putSerializable(BACK_TO, backTo);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Same insert flow, but the outcome is reported to callback instead of through a tab switch.
     */
    public static ProgressAddToCartFragment newInstance(LocalCartItem cartItem, IInjectToCart callback) {
        ProgressAddToCartFragment fragment = new ProgressAddToCartFragment();

        Bundle args = new Bundle();
        args.putSerializable(CART_ITEM, cartItem);
        fragment.setArguments(args);
        fragment.setCallback(callback);

        return fragment;
    }
    /**
     * Skips the insert and plays only the success animation. Passing false leaves every input
     * empty, so onAttach creates no presenter and onResume dismisses the dialog at once.
     */
    public static ProgressAddToCartFragment newInstance(boolean animateSuccess, final BottomMenu backTo) {
        ProgressAddToCartFragment fragment = new ProgressAddToCartFragment();

        Bundle args = new Bundle();
        args.putBoolean(ANIMATE_SUCCESS, animateSuccess);
        args.putSerializable(BACK_TO, backTo);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * Plays only the failure animation for an error that has already happened, then reports it to
     * the target fragment or callback.
     */
    public static ProgressAddToCartFragment newInstance(TheLottThrowable animateError, IInjectToCart callback) {
        ProgressAddToCartFragment fragment = new ProgressAddToCartFragment();

        Bundle args = new Bundle();
        args.putSerializable(ANIMATE_ERROR, animateError);
        fragment.setArguments(args);
        fragment.setCallback(callback);

        return fragment;
    }

    public ProgressAddToCartFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Precedence matches the presenter: a cart item wins over the success flag, which wins
        // over the error.
        LocalCartItem cartItem = null;
        boolean animateSuccess = false;
        TheLottThrowable animationError = null;
        BottomMenu backTo = null;

        Bundle args = this.getArguments();
        if (args != null) {
            cartItem = (LocalCartItem) args.getSerializable(CART_ITEM);
            animateSuccess =  args.getBoolean(ANIMATE_SUCCESS, false);
            animationError = (TheLottThrowable) args.getSerializable(ANIMATE_ERROR);
            Serializable _backTo = args.getSerializable(BACK_TO);
            if(_backTo!=null) {
                backTo = (BottomMenu) _backTo;
            }
        }

        if(cartItem!=null) {
            presenterOps = new ProgressAddToCartPresenter(this, cartItem, backTo);
        }
        else if (animateSuccess) {
            presenterOps = new ProgressAddToCartPresenter(this, animateSuccess, backTo);
        }
        else if (animationError != null) {
            presenterOps = new ProgressAddToCartPresenter(this, animationError, backTo);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        animationView = view.findViewById(R.id.animation_view);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter guards its own onResume, so the action runs once even though onResume
        // fires on every return to the screen.
        if (presenterOps != null) {
            presenterOps.onResume();
        } else if (isAdded()) {
            // With nothing to show, the dialog closes. The state-loss variant avoids an exception
            // if state was already saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void animateAddToCartFail(final TheLottThrowable theLottThrowable) {
        // The listener fires only after the one-shot animation ends, so the result is delivered
        // after the user has seen it.
        animateAddToCart(false, new LottoAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onFinishErrorAnimation(theLottThrowable);
            }
        });
    }

    private void onFinishErrorAnimation(TheLottThrowable theLottThrowable){

        // we dismiss the dialog here after the animation
        Fragment fragment = getTargetFragment();
        // A target fragment takes priority. It gets RESULT_OK with the error in the PURCHASE_ERROR
        // extra, so the receiver must read the extra, not the result code, to tell failure apart.
        if (fragment != null) {
            Intent data = new Intent();
            data.putExtra(PURCHASE_ERROR, theLottThrowable);
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
        else {
            if(callback!=null){
                callback.onInjectError(theLottThrowable);
            }
        }

        // The animation can end after the fragment has been detached, so the dismiss is done only
        // while it is still added.
        if(isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void animateAddToCartSuccess(final BottomBarActivity.BottomMenu backTo) {
        animateAddToCart(true, new LottoAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onFinishSuccessAnimation(backTo);
            }
        });
    }

    private void onFinishSuccessAnimation(BottomBarActivity.BottomMenu backTo){
        // A non-null backTo comes only from the BottomMenu factories. In that case the tab switch
        // takes the place of the callback.
        if(backTo != null){
            FrontPageRefactor.goToTabWithCleanCurrentTab(getActivity(), backTo);
        }else if(callback!=null){
            callback.onInjectSuccess();
        }

        if(isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void setCartBadgeCount(int count) {
        FragmentActivity activity = getActivity();
        // The badge update is skipped after detach (null activity) or when the host is not a
        // BottomBarActivity.
        if(null!=activity && activity instanceof BottomBarActivity){
            ((BottomBarActivity)activity).setCartBadgeCount(count);
        }
    }

    /**
     * Picks the asset under lotti_anim_json/ by result, then plays it once with loop(false), so
     * onAnimationEnd fires a single time.
     */
    private void animateAddToCart(boolean success, LottoAnimatorListener lottoAnimatorListener){
        try {
            animationView.setVisibility(View.VISIBLE);
            String url = "lotti_anim_json/";
            String urlEnd = "";
            if(success)
                urlEnd = "add_to_cart_success.json";
            else
                urlEnd = "add_to_cart_fail.json";

            animationView.setAnimation(url + urlEnd);
            animationView.loop(false);
            animationView.playAnimation();
            animationView.addAnimatorListener(lottoAnimatorListener);

        }catch(Exception e) {
            // If loading or playing the asset fails, the error is logged and the user is sent
            // home. The listener may then never be attached, so no result reaches the target or
            // the callback.
            Crittercism.logHandledException(e);
            FrontPageRefactor.goToHomeScreen(getActivity());
        }
    }

    @Override
    protected int getDialogLayoutRes() {
        // The layout must contain R.id.animation_view, which onViewCreated looks up.
        return R.layout.mtp_progress_add_to_cart;
    }
    @Override protected boolean isDialogCancelable() {
        // Not cancelable: the dialog closes only through the dismiss calls after an animation, or
        // when there is no presenter.
        return false;
    }
    @Override protected boolean isTitleRequired() {
        return false;
    }
    @Override protected boolean isBackgroundTransparent(){
        return true;
    }


}
