/*
 * Shows a transparent progress dialog that the user cannot cancel; it triggers the cart purchase
 * and returns the result to the fragment that opened it. The presenter is built on attach, the
 * purchase starts on resume, and the presenter calls back with success or failure. Both outcomes
 * are packed into an Intent. The Intent is posted to the view's message queue, delivered through
 * the target fragment's onActivityResult, and then the dialog dismisses itself.
 */
package com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.CartProgressFragmentMVP;
import com.ixdaren.android.fragment.cart_hub.cart_progress_fragment.presenter.CartProgressPresenter;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

public class CartProgressFragment extends IxdarenDialogFragment implements CartProgressFragmentMVP.RequiredViewOps{
    /**
     * Keys of the result Intent: a boolean telling success, plus either the purchased cart or the
     * failure under its own key.
     */
    public static final String PURCHASE_SUCCESS_KEY = "Proceed_to_result";
    public static final String CART_PURCHASE_RESPONSE_SUCCESS_KEY = "Proceed_Cart_Success_key";
    public static final String CART_PURCHASE_RESPONSE_FAILED_KEY = "Proceed_Cart_Failed_key";

    private CartProgressFragmentMVP.PresenterOps presenterOps;

    public static CartProgressFragment newInstance() {
        return new CartProgressFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A fresh presenter is built on each attach, so the once-only checkout guard lasts only as
        // long as this attachment.
        presenterOps = new CartProgressPresenter(
                Syretra.getShoppingCartService(),
                this
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenterOps != null) {
            // Runs on every resume; the presenter ignores calls after the first, so returning to
            // the dialog does not buy twice.
            presenterOps.doCartPurchase();
        }
    }

    @Override
    public void handlePurchaseSuccess(LocalCart cart) {
        final Intent intent = new Intent();
        intent.putExtra(PURCHASE_SUCCESS_KEY, true);
        intent.putExtra(CART_PURCHASE_RESPONSE_SUCCESS_KEY, cart);

        View view = getView();
        // Without a view there is no queue to post to, so the result is dropped and the dialog
        // stays open.
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                threadEmitIntent(intent);
            }
        });
    }

    private void threadEmitIntent(Intent intent) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }

        if (isAdded()) {
            // Dismissal tolerates state loss because the result may arrive after the host has
            // saved its state; the isAdded check skips dismissal once the fragment is no longer
            // added.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void handlePurchaseFail(ResponseUtil.TheLottThrowable throwable) {
        final Intent intent = new Intent();
        intent.putExtra(PURCHASE_SUCCESS_KEY, false);
        intent.putExtra(CART_PURCHASE_RESPONSE_FAILED_KEY, throwable);

        View view = getView();
        if (view == null) return;
        view.post(new Runnable() {
            @Override
            public void run() {
                threadEmitIntent(intent);
            }
        });
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.mtp_cart_progress_fragment;
    }

    @Override
    protected boolean isBackgroundTransparent() {
        return true;
    }

    @Override
    protected boolean isTitleRequired() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }
}
