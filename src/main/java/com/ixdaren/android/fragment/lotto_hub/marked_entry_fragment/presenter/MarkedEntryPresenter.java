/*
 * Presenter for the marked-entry screen that sits between its view and a MarkedEntryInteractor it
 * creates from the draw's product id and draw number. View actions for price, auto-fill and Next
 * go either to the interactor or to the navigation listener. Interactor results come back through
 * the callback methods, which set the loading and retry indicators before they update the view.
 * onCreate starts the product-option load that ends in fragment.init. The table models given to an
 * auto-fill request are kept so the success callback can hand that same list back to the view.
 */
package com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.confirmation_fragment.view.ConfirmationNavigateEvent;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.MarkedEntryFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.marked_entry_fragment.interactor.MarkedEntryInteractor;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.LottoPurchaseOptions;
import com.ixdaren.android.lotto_product_attr.lotto_purchase_options.PurchaseOptions;
import com.ixdaren.android.view.lotto_ball_views.Model;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.LotteriesOptionsSelectionSet;
import com.ixdaren.api.model.response.LottoProductOptionsAPIResponse;

import java.util.HashMap;
import java.util.List;

public class MarkedEntryPresenter implements MarkedEntryFragmentMVP.PresenterOps, MarkedEntryFragmentMVP.RequiredPresnterOps {
    private final FragmentCallbackListener fragmentCallbackListener;
    private final MarkedEntryFragmentMVP.RequiredViewOps fragment;
    private final String productName;
    private final Draw draw;
    private MarkedEntryFragmentMVP.ModelOps modelOps;
    private boolean isBackground = false;
    /**
     * Holds the list passed to the most recent onAutoFillClicked; onAutoFillSuccess receives no
     * data and passes this stored list to updateAutoFill instead, so the list is null until the
     * first auto-fill click.
     */
    private List<Model> markedEntryTableModels;

    public MarkedEntryPresenter(MarkedEntryFragmentMVP.RequiredViewOps fragment,
                                FragmentCallbackListener fragmentCallbackListener,
                                String productName, Draw draw,
                                SharedPrefRepository sharedPrefRepository) {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.draw = draw;
        this.productName = productName;
        // The interactor gets this presenter as its callback target, and it reads productId and
        // drawNumber here, so draw must be non-null when the presenter is built.
        modelOps = new MarkedEntryInteractor(this, draw.productId, draw.drawNumber, sharedPrefRepository);

    }

    @Override
    public void onGetPriceSuccess(double price) {
        // Both the price spinner and any retry button from an earlier failure are cleared before
        // the new price is shown.
        fragment.hidePriceLoading();

        fragment.hideRetry();
        fragment.updatePrice(price);
    }

    @Override
    public void onError(ResponseUtil.TheLottThrowable throwable) {
        // Clears both the full-screen and price loading indicators and shows retry, then passes
        // the error to the view's handleError.
        fragment.hideLoading();
        fragment.hidePriceLoading();
        fragment.showRetry();
        showError(throwable);
    }

    @Override
    public void onAutoFillSuccess() {
        fragment.hideLoading();
        fragment.updateAutoFill(markedEntryTableModels);
    }

    @Override
    public void onAutoFillError(ResponseUtil.TheLottThrowable throwable) {
        // Unlike onError, an auto-fill failure hides the loading indicator but does not show the
        // retry button.
        fragment.hideLoading();
        showError(throwable);
    }

    @Override
    public void requireUpdatePrice(int systemNumber, int gameCount, boolean isPowerHit) {
        // Retry is hidden when a new price request starts so a button left by an earlier failure
        // does not stay up while the price loads.
        fragment.showPriceLoading();
        fragment.hideRetry();
        modelOps.getPrice(systemNumber, gameCount, isPowerHit);
    }

    @Override
    public void onNextClicked(String productName, Draw draw, double price, PurchaseOptions purchaseOptions) {
        ConfirmationNavigateEvent event = new ConfirmationNavigateEvent(productName, draw, price, purchaseOptions);
        fragmentCallbackListener.navigateTo(event);
    }

    @Override
    public void onAutoFillClicked(List<Model> tableModels,
                                  HashMap<String, LotteriesOptionsSelectionSet> selectionOptions,
                                  boolean isPowerHit) {
        fragment.showLoading();
        // Stored before the request starts so that onAutoFillSuccess can return this same list to
        // the view.
        markedEntryTableModels = tableModels;

        // The Powerball flag comes from the draw's product id given to the constructor, not from
        // any argument, while isPowerHit is passed through unchanged.
        modelOps.getAutoFillData(tableModels, selectionOptions,
                LottoProductProvider.ProductType.POWERBALL.is(draw.productId),
                isPowerHit);

    }

    @Override
    public String getEntryAndGameInfo(String companyId, String productId, LottoPurchaseOptions lottoPurchaseOptions, int systemNumber, int gameCount) {
        // Picks the header text by purchase option: standard marked entry uses the game count
        // only, system marked entry also uses companyId and systemNumber, and any other option,
        // including null, returns null.
        LottoProduct lottoProduct = LottoProductProvider.getLottoProduct(productId);

        if (LottoPurchaseOptions.STANDARD_MARKED_ENTRY.equals(lottoPurchaseOptions)) {
            return lottoProduct.getStandardGamePrefixHeaderText(gameCount);
        }
        else if (LottoPurchaseOptions.SYSTEM_MARKED_ENTRY.equals(lottoPurchaseOptions)) {
            return lottoProduct.getSystemGamePrefixHeaderText(companyId, systemNumber, gameCount);
        }
        return null;
    }

    @Override
    public void onCreate() {
        isBackground = false;
        // The first product-option load always shows the loading indicator.
        getProductOptions(true);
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

    /**
     * With showLoading false the indicators are left as they are and only the request is made; the
     * only call shown passes true.
     */
    private void getProductOptions(boolean showLoading) {
        if (showLoading) {
            fragment.showLoading();
            fragment.hideRetry();
        }
        modelOps.getProductOption();
    }

    @Override
    public void onRetryClick() {
    }

    private void showError(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    @Override
    public void onInitProductOptionSuccess(LottoProductOptionsAPIResponse data) {
        // The view is initialised with the options before loading and retry are hidden.
        fragment.init(data);

        fragment.hideLoading();
        fragment.hideRetry();
    }
}
