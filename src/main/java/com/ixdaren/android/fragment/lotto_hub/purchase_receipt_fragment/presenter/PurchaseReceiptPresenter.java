/*
 * Loads the receipt for one bet and turns it into what the receipt view shows. On create or on
 * retry it shows loading, sets the toolbar logo from the company theme and product id, and then
 * asks the interactor for data. The interactor answers through onLoadProductsSuccess or
 * onLoadProductsError. Success fills the game list and builds three dashboard strings from the bet
 * detail. Failure shows the retry panel and passes the error to the view.
 */
package com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.presenter;

import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.PurchaseReceiptMVP;
import com.ixdaren.android.fragment.lotto_hub.purchase_receipt_fragment.interactor.PurchaseReceiptInteractor;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.BetDetail;

import java.util.Calendar;

public class PurchaseReceiptPresenter implements PurchaseReceiptMVP.PresenterOps, PurchaseReceiptMVP.RequiredPresnterOps {

    private final PurchaseReceiptMVP.RequiredViewOps fragment;
    /**
     * Created in the constructor with this presenter as its callback target. Tests may swap it
     * through testWithInteractorOps, which must happen before onCreate to affect the first load.
     */
    private PurchaseReceiptMVP.ModelOps productSelectionInteractor;
    private final SharedPrefRepository sharedPrefRepository;
    private String productId;

    public PurchaseReceiptPresenter(final PurchaseReceiptMVP.RequiredViewOps requiredViewOps, long serialNumber
    , SharedPrefRepository sharedPrefRepository, String productId) {

        fragment = requiredViewOps;
        this.sharedPrefRepository = sharedPrefRepository;
        this.productId = productId;

        productSelectionInteractor = new PurchaseReceiptInteractor(this, serialNumber);

    }

    @Override
    public void onCreate() {
        updatePurchaseList();
    }

    @Override
    public void onRetryClick() {
        updatePurchaseList();
    }

    @Override
    public void onLoadProductsSuccess(final BetDetail betDetail) {
        fragment.hideLoading();
        fragment.hideRetry();
        fragment.populatePurchaseList(betDetail.games,(int)betDetail.gameCount, betDetail.sequential);
        doDashboardUpdate(betDetail);
    }

    @Override
    public void onLoadProductsError(final ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.showRetry();
        showError(throwable);
    }

    private void doDashboardUpdate(BetDetail betDetail) {
        // Uses the product id from the response, not the field set at construction; this local
        // variable shadows that field.
        String productId = betDetail.productId;
        String drawCountText;

        // Falls back to "TBA" unless the year part of the date is the current year or the next
        // one. For example, a year two ahead of the current one gives "TBA".
        String drawDate = isValidDrawDate(betDetail.firstDrawDate) ? DateTimeUtil.getDayofWeekDayMonthYear(betDetail.firstDrawDate) : "TBA";

        String gameTitleText = "Lucky Lotteries - ";

        // Only LUCKYLOTTO2 gets "Super Jackpot". Every other id, including unknown ones, gets
        // "Mega Jackpot".
        gameTitleText+= (LottoProductProvider.ProductType.LUCKYLOTTO2.is(productId) ? "Super Jackpot" : "Mega Jackpot" );

        String gameInfoText = betDetail.sequential ? "Sequential, " : "Random, ";
        gameInfoText+= betDetail.gameCount;
        // Uses the singular only for a count of one or less. A random bet with count 1 gives
        // "Random, 1 Number"; a sequential bet with count 5 gives "Sequential, 5 Numbers".
        gameInfoText+= betDetail.gameCount > 1 ? " Numbers" : " Number";

        drawCountText = "Draw "+betDetail.firstDrawNumber + ", " +drawDate;

        // The title goes into the view's gameInfo parameter and the info text into its gameCount
        // parameter, following the order of the view's three text fields.
        fragment.updateDashboard(gameTitleText, gameInfoText, drawCountText);
    }

    private void updatePurchaseList() {
        fragment.showLoading();
        // The company id is read from shared preferences on every load, so the logo follows
        // whichever company is stored at that moment.
        String companyId = sharedPrefRepository.getCompanyId();
        int logo = LottoThemeProvider.getCompanyThemeFactory(companyId).getProductThemeColor(productId).getProductLogo();
        String imageTag = "PurchaseReceiptScreen: "+productId;
        fragment.updateToolbarCentralImage(logo, imageTag);
        productSelectionInteractor.getPurchaseList();
    }

    private void showError(ResponseUtil.TheLottThrowable throwable) {
        fragment.handleError(throwable);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean configChange) {

    }

    public void testWithInteractorOps(PurchaseReceiptMVP.ModelOps interactorOps) {
        this.productSelectionInteractor = interactorOps;
    }

    /**
     * Returns true only when the text before the first hyphen parses to the current year or the
     * next one. An empty string returns false. A non-numeric leading part makes parseInt throw
     * NumberFormatException, and a null date throws on length().
     */
    private boolean isValidDrawDate(String drawDate){

        boolean resultOfCheck = false;

        int dateLength = drawDate.length();

        if(dateLength>0) {
            String drawDateArray[] = drawDate.split("-");

            Calendar cal = Calendar.getInstance();
            int currentYear = cal.get(Calendar.YEAR);

            int year = Integer.parseInt(drawDateArray[0]);

            if (year >= currentYear && (year - currentYear) <= 1) {
                resultOfCheck = true;
            }

        }

        return resultOfCheck;
    }
}
