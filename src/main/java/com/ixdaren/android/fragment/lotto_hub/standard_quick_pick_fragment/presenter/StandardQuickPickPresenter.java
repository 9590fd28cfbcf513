/*
 * Coordinates the quick pick screen between the fragment and a StandardQuickPickInteractor, which
 * it creates itself from the draw's product id and draw number. onCreate and onRetryClick both
 * show loading and ask the model for options. The model's callbacks then hide loading and either
 * fill the list or show retry and the error. A pause flag, set in onPause and cleared in onResume
 * and onCreate, keeps error UI from appearing while the fragment is in the background; successful
 * results are applied either way. Tapping an option navigates to the confirmation screen.
 */
package com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.presenter;

import androidx.annotation.NonNull;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view.ConfirmationNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.StandardQuickPickFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.standard_quick_pick_fragment.interactor.StandardQuickPickInteractor;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.QuickPickPurchase;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LottoQuickPurchaseOption;

import java.util.List;

public class StandardQuickPickPresenter implements StandardQuickPickFragmentMVP.PresenterOps, StandardQuickPickFragmentMVP.RequiredPresnterOps {
    private final StandardQuickPickFragmentMVP.RequiredViewOps fragment;
    private final String productName;
    /**
     * True between onPause and the next onResume or onCreate; only onInitPlayListError reads it.
     */
    private boolean isBackground = false;
    private final Draw draw;
    private StandardQuickPickFragmentMVP.ModelOps modelOps;
    private final FragmentCallbackListener fragmentCallbackListener;

    public StandardQuickPickPresenter(@NonNull final StandardQuickPickFragmentMVP.RequiredViewOps fragment, final FragmentCallbackListener fragmentCallbackListener, final String productName, final Draw draw, final SharedPrefRepository sharedPrefRepository) {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.draw = draw;
        this.productName = productName;
        // draw must be non-null here, because its productId and drawNumber are read right away.
        modelOps = new StandardQuickPickInteractor(this, draw.productId, draw.drawNumber, sharedPrefRepository);
    }

    @Override
    public void onRetryClick() {
        updateQuickPurchaseList(true);
    }

    @Override
    public void onListItemClick(LottoQuickPurchaseOption quickPurchaseOption) {
        // The option's cost is passed on its own and also inside a QuickPickPurchase built from
        // the same draw, option and product name, so both describe one selection.
        fragmentCallbackListener.navigateTo(new ConfirmationNavigateEvent(productName, draw, quickPurchaseOption.cost, new QuickPickPurchase(draw, quickPurchaseOption, productName)));
    }

    @Override
    public void onCreate() {
        isBackground = false;
        updateQuickPurchaseList(true);
    }

    @Override
    public void onResume() {
        if (isBackground) {
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
    }

    @Override
    public void onDestroy(boolean isChanginConfiguration) {

    }

    @Override
    public void onInitPlayListSuccess(List<LottoQuickPurchaseOption> quickPurchaseOptionList) {

        fragment.hideLoading();
        fragment.hideRetry();
        fragment.initializeQuickPickList(quickPurchaseOptionList);
    }


    @Override
    public void onInitPlayListError(ResponseUtil.TheLottThrowable throwable) {
        // Errors that arrive while paused are dropped entirely, so no retry button or error is
        // shown for them.
        if (!isBackground) {
            fragment.hideLoading();
            fragment.showRetry();
            showError(throwable);
        }
    }

    private void updateQuickPurchaseList(boolean showLoading) {

        if (showLoading) {
            fragment.showLoading();
        }

        modelOps.getQuickPurchaseOptionsList();
    }

    private void showError(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
    }
}
