/*
 * Presenter for the play list: it asks the interactor for draws on resume, retry and swipe
 * refresh, then shows either the list or an empty-list message, plus discount and suppression
 * messages. The disclaimer shown under the list is built from three parts (primary, special-draw
 * and rewards). Each setter stores its part and calls updateDisclaimer, so the view always gets
 * all current parts together. onResume registers the rewards disclaimer listener and onPause
 * unregisters it. isBackground makes load errors that arrive while paused leave the view
 * unchanged.
 */
package com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.PlayListFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.play_result_fragment.play_list_fragment.interactor.PlayListInteractor;
import com.ixdaren.android.fragment.lotto_hub.purchase_options_fragment.purchase_options_fragment.PurchaseOptionsNavigateEvent;
import com.ixdaren.android.lotto_product_attr.lotto_product.CompanyProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProduct;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.CompanyType;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.DrawType;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType;
import com.ixdaren.android.utility.DisclaimerBuilder;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.utility.SimpleStringBuilder;
import com.ixdaren.android.viewmodels.draws.ProductDrawListModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;

import java.util.List;

public class PlayListPresenter implements PlayListFragmentMVP.Presenter.ForView, PlayListFragmentMVP.Presenter.ForInteractor {

    private final FragmentCallbackListener fragmentCallbackListener;
    private final PlayListFragmentMVP.View fragment;
    private final String productName;
    private final String productId;
    private final SharedPrefRepository sharedPref;

    /**
     * Resolved once from productId via valueOfWithFailSafe and used for the draw-suppression
     * check.
     */
    private final LottoProduct lottoProduct;
    /**
     * The three disclaimer parts; null means absent, and each keeps its value across reloads until
     * its setter runs again.
     */
    private String specialDrawDisclaimer;
    private String primaryDisclaimer;
    private String rewardsDisclaimer;

    private PlayListFragmentMVP.Interactor interactor;
    /**
     * True from onPause until the next onCreate or onResume; onGeneralError skips all view updates
     * while it is set.
     */
    private boolean isBackground = false;

    public PlayListPresenter(PlayListFragmentMVP.View fragment,
                             FragmentCallbackListener fragmentCallbackListener,
                             String productId, String productName,
                             SharedPrefRepository sharedPrefRepository) {

        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.productName = productName;
        this.productId = productId;
        lottoProduct = ProductType.valueOfWithFailSafe(productId).getLottoProduct();
        interactor = new PlayListInteractor(this, productId, sharedPrefRepository);
        sharedPref = sharedPrefRepository;
    }

    @Override
    public void onSwipeRefresh() {
        // Passes false so no full-screen loading is shown; both result paths hide the swipe
        // indicator afterwards.
        updatePlayList(false);
    }

    @Override
    public void onRetryClick() {
        updatePlayList(true);
    }

    @Override
    public void onListItemClick(Draw draw) {
        PurchaseOptionsNavigateEvent event = new PurchaseOptionsNavigateEvent(productName, draw);
        fragmentCallbackListener.navigateTo(event);
    }

    @Override
    public void onChangeDisclaimer(List<String> data) {
        SimpleStringBuilder builder = new SimpleStringBuilder("\n");
        // A null list appends nothing, but the result is still stored as the rewards part and the
        // disclaimer is rebuilt.
        if(data != null) {
            for (String msg:data){
                builder.append(msg);
            }
        }
        setRewardsDisclaimer(builder.toString());
    }

    @Override
    public void onCreate() {
        isBackground = false;
    }

    @Override
    public void onResume() {
        // The listener is registered before the reload, and onPause removes it again.
        fragment.registerRewardDisclaimerChangeListener();
        // Every resume reloads the list with the full-screen loading indicator.
        updatePlayList(true);
        if (isBackground) {
            isBackground = false;
        }
    }

    @Override
    public void onPause() {
        isBackground = true;
        fragment.unregisterRewardDisclaimerChangeListener();
    }

    @Override
    public void onGetPlayListSuccess(ProductDrawListModel data) {

        // Results that arrive after the fragment is detached are dropped before any view call,
        // indicators included.
        if (!fragment.isAdded()) {
            return;
        }

        fragment.hideLoading();
        fragment.hideSwipeLoading();
        fragment.hideRetry();

        // A null model or list only hides the indicators; nothing is shown and the discount
        // message is not updated.
        if (data != null && data.getDrawList() != null) {
            if (data.getDrawList().size() < 1) {
                // An empty list shows the empty message for every product except pools, which
                // shows nothing.
                if (!ProductType.POOLS.is(productId)) {
                    fragment.showEmptyDrawList(productName);
                }
            } else {
                fragment.showDrawList(data.getDrawList());
                applyDrawSuppressionMessageIfNeeded();

                // With the SLR division setting enabled, MonWed lotto skips the primary disclaimer
                // and gets only the special one built by DisclaimerBuilder.buildForMonWed.
                if (Syretra.configManager.isSLRDivisionAmountEnabled()
                        && ProductType.MONWEDLOTTO.is(productId)) {
                    //this is checking if the monwed special disclaimer is needed
                    applySpecialDisclaimerIfExists(data.getDrawList());
                } else {
                    applyDisclaimer();
                    applySpecialDisclaimerIfExists(data.getDrawList());
                }
            }
            // Runs for both empty and non-empty lists, and updateDiscountList checks again that
            // the fragment is still added.
            updateDiscountList(sharedPref.getCompanyEnumType().getCompanyProduct(productId),
                    data.getDrawList());
        }
    }

    private void applyDrawSuppressionMessageIfNeeded() {
        // The panel appears only when the product asks for it and supplies a non-null message.
        if (lottoProduct.shouldShowDrawSuppressionMessage()) {
            String message = lottoProduct.getSuppressionMessage();
            if (message != null) {
                fragment.showDrawSuppressionPanel(message);
            }
        }
    }

    private void updateDiscountList(CompanyProduct companyProduct, List<Draw> draws) {
        if (companyProduct != null && draws != null && fragment.isAdded()) {
            fragment.showDiscountMessageFor(companyProduct, productName, draws);
        }
    }

    @Override
    public void onGetPlayListError(ResponseUtil.TheLottThrowable throwable) {
        onGeneralError(throwable);
    }

    private void onGeneralError(ResponseUtil.TheLottThrowable throwable) {
        // While paused the error is ignored completely, so the loading and swipe indicators keep
        // their current state.
        if (!isBackground) {
            fragment.hideLoading();
            fragment.hideSwipeLoading();
            fragment.showRetry();
            showError(throwable);
        }
    }

    /**
     * Inspects the list of draws and, if a special disclaimer applies, sets it as the special
     * draw disclaimer.
     *
     * @param drawList list of draws
     */
    private void applySpecialDisclaimerIfExists(List<Draw> drawList) {
        // In the MonWed branch the whole list goes to DisclaimerBuilder. Otherwise the first draw
        // whose type is a special list type supplies the text, and draws of undefined type are
        // skipped.
        String drawSpecialDisclaimer = null;
        if (Syretra.configManager.isSLRDivisionAmountEnabled()
                && ProductType.MONWEDLOTTO.is(productId)) {
            drawSpecialDisclaimer = DisclaimerBuilder.buildForMonWed(drawList,
                    CompanyType.SALOTTERIES.is(sharedPref.getCompanyId()));
        } else {

            for (Draw draw : drawList) {
                DrawType drawType = DrawType.checkDrawType(draw.drawType);
                if (DrawType.Undefined == drawType) {
                    continue;
                }

                if (DrawType.isSpecialListDrawType(drawType, draw.productId)) {
                    drawSpecialDisclaimer = DrawType.buildDrawListSpecialDisclaimer(drawType,
                            draw.productId);
                    break;
                }
            }
        }

        // A null or invalid result leaves the earlier special disclaimer in place and does not
        // rebuild the text.
        if (JavaUtil.isValidStr(drawSpecialDisclaimer)) {
            setSpecialDrawDisclaimer(drawSpecialDisclaimer);
        }
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    private void updatePlayList(boolean showLoading) {
        if (showLoading) {
            fragment.showLoading();
        }
        // The result arrives later through onGetPlayListSuccess or onGetPlayListError.
        interactor.getDrawList();
    }

    private void showError(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
    }

    //==============================================================================================
    // For Tests
    //==============================================================================================
    public void testWithInteractorOps(PlayListFragmentMVP.Interactor interactor) {
        // Replaces the interactor built in the constructor so later loads go to the given one.
        this.interactor = interactor;
    }

    private void setSpecialDrawDisclaimer(String specialDrawDisclaimer) {
        this.specialDrawDisclaimer = specialDrawDisclaimer;
        updateDisclaimer();
    }

    private void setPrimaryDisclaimer(String primaryDisclaimer) {
        this.primaryDisclaimer = primaryDisclaimer;
        updateDisclaimer();
    }

    private void setRewardsDisclaimer(String rewardsDisclaimer) {
        this.rewardsDisclaimer = rewardsDisclaimer;
        updateDisclaimer();
    }

    /**
     * Joins the parts with newlines and removes one trailing newline. For example, primary "A",
     * special "B" and rewards "C": the buffer becomes "A\n", then "A\nB", then a newline is added
     * because "B" is last, giving "A\nB\nC". Primary alone gives "A\n", trimmed to "A". If all
     * parts are null, an empty string is sent.
     */
    private void updateDisclaimer() {
        StringBuffer buffer = new StringBuffer();

        if (primaryDisclaimer != null) {
            buffer.append(primaryDisclaimer);
            buffer.append("\n");
        }

        if (specialDrawDisclaimer != null) {
            buffer.append(specialDrawDisclaimer);
        }

        if (rewardsDisclaimer != null) {
            if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) != '\n') {
                buffer.append("\n");
            }
            buffer.append(rewardsDisclaimer);
        }

        //remove trailing '\n' char
        if (buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == '\n') {
            buffer.setLength(buffer.length() - 1);
        }

        fragment.updateSpecialDrawDisclaimer(buffer.toString());
    }

    private void applyDisclaimer() {
        // The primary text depends only on the product id and the stored company id, not on the
        // draws.
        String disclaimer =
                LottoHelper.composeDisclaimerWithoutDrawType(productId, sharedPref.getCompanyId());
        setPrimaryDisclaimer(disclaimer);
    }
}
