/*
 * Drives the product selection grid: on resume it loads products, and when they arrive it
 * populates the list and queries open draws for ball and lucky products to fill each tile's
 * jackpot and draw text. It also acts as the interactor's callback target, so results return here
 * and then go to the view. Both draw callbacks stop early when the fragment is no longer added.
 * Taps on pseudo entries trigger view actions, and taps on real products navigate through the
 * callback listener. The class also decides the on-board slide, logout button, responsible-play
 * wording and SMS verification reminder.
 */
package com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.extension.LuckyDrawExt;
import com.ixdaren.android.fragment.FragmentCallbackListener;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.ProductSelectionMVP;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.interactor.ProductSelectionInteractor;
import com.ixdaren.android.fragment.lotto_hub.product_selection_fragment.view.AbstractProductSelectionFragment;
import com.ixdaren.android.fragment.membership_fragments.membership_card_fragment.view.MembershipCardFragment;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.LuckyDraw;
import com.ixdaren.api.model.Product;
import com.ixdaren.domain.smsverification.SmsVerificationReminderUseCase;
import com.syretra.android.R;
import com.syretra.android.common.Common;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSelectionPresenter implements ProductSelectionMVP.PresenterOps,
        ProductSelectionMVP.RequiredPresenterOps {
    /**
     * The screen this presenter drives; draw results check its isAdded state before updating it.
     */
    private final ProductSelectionMVP.ForView fragment;
    /**
     * Receives navigation events for product home screens.
     */
    private final FragmentCallbackListener fragmentCallbackListener;
    private final SharedPrefRepository sharedPref;
    private ProductSelectionMVP.Interactor interactor;
    private SmsVerificationReminderUseCase smsVerificationReminderUseCase;

    public ProductSelectionPresenter(ProductSelectionMVP.ForView fragment, FragmentCallbackListener fragmentCallbackListener,
                                     SharedPrefRepository sharedPref,
                                     SmsVerificationReminderUseCase smsVerificationReminderUseCase) {
        this.fragment = fragment;
        this.fragmentCallbackListener = fragmentCallbackListener;
        this.sharedPref = sharedPref;
        // Passes this instance as the interactor's callback target, so interactor results come
        // back to the RequiredPresenterOps methods below.
        this.interactor = new ProductSelectionInteractor(this, sharedPref);
        this.smsVerificationReminderUseCase = smsVerificationReminderUseCase;
    }

    //************************* Test Code ********************************
    public void testWithInteractorOps(ProductSelectionMVP.Interactor interactor) {
        this.interactor = interactor;
    }
    //********************************************************************

    @Override
    public void onCreate() {
        this.fragment.showTutorialView();
    }

    @Override
    public void onResume() {
        // Refreshes the wording, then restarts the whole product load (loading indicator,
        // products, then draws). After that it syncs the logout button and may show the on-board
        // slide.
        updatePlayResponsible();
        updateProductsList();
        updateLogoutButton();
        proceedOnBoardTutorial();
    }

    private void proceedOnBoardTutorial() {
        // Shows the slide only when the view supports it, no saved user name passes isValidStr,
        // and the slide was not shown before.
        if (this.fragment.isOnBoardSlideSupported()
                && !JavaUtil.isValidStr(this.sharedPref.getSavedUserName())
                && !sharedPref.isOnBoardSlideShown()) {
            this.fragment.showOnBoardSlide();
            // The flag is saved right after showing, so later resumes skip the slide.
            sharedPref.setOnBoardSlideShown(true);
        }
    }

    private void updateLogoutButton() {
        if (Syretra.isSignedOut()) {
            this.fragment.hideLogoutButton();
        } else {
            this.fragment.showLogoutButton();
        }
    }

    private void updatePlayResponsible() {
        // South Australia shows the gamble responsibly string, and every other jurisdiction shows
        // play responsibly.
        if (JurisdictionId.AustraliaSA == LottoHelper.getJurisdiction()) {
            fragment.updatePlayResponsibleTo(R.string.gamble_responsibly);
        } else {
            fragment.updatePlayResponsibleTo(R.string.play_responsibly);
        }
    }


    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy(boolean isRotation) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Result from the membership card screen
        if (requestCode == AbstractProductSelectionFragment.IS_GET_LINKED_CARDS_API_FAILED) {
            if (data != null) {
                showError((ResponseUtil.TheLottThrowable) data
                        .getSerializableExtra(MembershipCardFragment.MEMBERSHIP_CARD_THE_LOTT_THROWABLE));
            }
        } else {

            // Every other request code goes to the shared scan result handling, together with the
            // stored preferences.
            Common.launchScanResult(requestCode, resultCode, data, activity, sharedPref);
        }
    }

    /**
     * *****************************************************************************
     * Interaction from the view
     * ******************************************************************************
     */

    @Override
    public void onRefresh() {
        // Re-queries draws only, so the product list is not reloaded on pull-to-refresh.
        interactor.queryOpenDrawForBallProducts();
        interactor.queryOpenDrawForLuckyProducts();
    }

    @Override
    public void onRetryClick() {
        updateProductsList();
    }


    @Override
    public void requestToShowDrawListFor(String productId, String productName) {
        final LottoProductProvider.ProductType prodType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);
        // Every lucky family member uses the same "Lucky Lotteries" title, whatever name was
        // passed in.
        final String title = prodType.isLuckyFamilyMember() ? "Lucky Lotteries" : productName;
        fragmentCallbackListener.navigateTo(prodType.getLottoProduct().getHomeScreenNavigateToEvent(title));
    }

    @Override
    public boolean shouldShownMembershipAlertPulse() {
        if (Syretra.getIsSignedOn() && Syretra.configManager.isFreeMembershipEnabled()) {
            return Syretra.getDataRepository().getMembershipCardService().existsClaimable();
        } else {
            return false;
        }
    }

    @Override
    public void onListItemClick(String productId, String productName) {
        // Pseudo ids are handled and return before the product type lookup, so they never reach
        // navigation.
        if (productId.equals(LottoProductProvider.PseudoProductType.SCAN.id)) {
            fragment.onClickScanTicketBanner();
            return;
        }
        if (productId.equals(LottoProductProvider.PseudoProductType.SYNDIMATE.id)) {
            fragment.showSyndiMateWebsite(Syretra.configManager.getContentEndPoint("SyndiMate"));
            return;
        }
        if(productId.equals(LottoProductProvider.PseudoProductType.RESPONSIBILITYBANNER.id)){
            fragment.onClickPlayResponsiblyTextView();
            return;
        }

        // Any other id navigates to its product home screen, with the tapped name as the title.
        final LottoProductProvider.ProductType prodType = LottoProductProvider.ProductType.valueOfWithFailSafe(productId);
        fragmentCallbackListener.navigateTo(prodType.getLottoProduct().getHomeScreenNavigateToEvent(productName));
    }

    /**
     * *****************************************************************************
     * Interaction to the interactor
     * ******************************************************************************
     */

    @Override
    public void onReceiveProducts(List<Product> productList) {
        // Clears the loading and retry states set by updateProductsList or a failed load before
        // the list is shown.
        fragment.hideLoading();
        fragment.hideRetry();

        fragment.populateProductList(productList);
        // update the grid tile view one by one
        interactor.queryOpenDrawForBallProducts();
        interactor.queryOpenDrawForLuckyProducts();
    }

    @Override
    public void onLoadProductsError(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        // Shows retry, and onRetryClick then restarts the full product load.
        fragment.showRetry();
        showError(throwable);
    }

    @Override
    public void onReceiveLuckyDraws(List<LuckyDraw> luckyDrawList) {
        // The response may arrive after the fragment has been removed, so the view is not touched
        // then.
        if (!fragment.isAdded()) {
            return;
        }

        // Each lucky draw updates the tile named by its own product id.
        if (!JavaUtil.isEmptyList(luckyDrawList)) {
            for (LuckyDraw luckyDraw : luckyDrawList) {
                updateOneProductGridTile(luckyDraw.productId, luckyDraw);
            }
        } else {
            // Reached on error, where null is passed, or when there are no draws; both lucky tiles
            // get placeholder text.
            fragment.updateGridTileView(LottoProductProvider.ProductType.LUCKYLOTTO2.productId, "Raffle Style", "Announced Soon");
            fragment.updateGridTileView(LottoProductProvider.ProductType.LUCKYLOTTO5.productId, "Raffle Style", "Announced Soon");
        }
    }

    @Override
    public void onReceiveDraws(List<Draw> drawList, List<String> openDrawRequestList) {
        // checks if the user navigated out quickly before it can respond.
        if (!fragment.isAdded()) {
            return;
        }

        // The refresh indicator is stopped only here, after the isAdded check, and not in the
        // lucky draw callback.
        fragment.stopRefreshing();
        if (!JavaUtil.isEmptyList(drawList)) {
            // A working set of requested ids that are still missing a draw; ids are removed as
            // draws are found.
            final Set<String> openDrawProductIdSet = JavaUtil.buildSetFrom(openDrawRequestList);
            final Map<String, Draw> drawsByProductId = new HashMap<>();
            // keep only the first draw of each product
            for (Draw draw : drawList) {
                // The first draw seen for a product wins, and later ones are skipped.
                if (drawsByProductId.containsKey(draw.productId)) {
                    continue;
                }
                final String productId = draw.productId;
                drawsByProductId.put(productId, draw);
                openDrawProductIdSet.remove(productId);
                // Exits early once every requested id has a draw. For request [T,O,P,M] and draws
                // [T1,T2,O1,P1,M1,X1], the map holds T1,O1,P1,M1 and the loop stops at M1. A draw
                // for an unrequested id is still stored but does not shrink the set.
                if (openDrawProductIdSet.size() > 0) {
                    continue;
                }

                break;
            }

            // Tiles are updated in request order, and a requested id with no draw falls back to
            // "Next draw" / "Announced Soon".
            for (String productId : openDrawRequestList) {
                final Draw draw = drawsByProductId.get(productId);
                if (draw != null) {
                    updateOneProductGridTile(productId, draw);
                } else {
                    fragment.updateGridTileView(productId, "Next draw", "Announced Soon");
                }
            }
            // The reminder check gets one draw per product, including any stored for unrequested
            // ids. It runs only when some draws arrived.
            processSmsVerificationReminder(drawsByProductId.values());
        } else {
            for (String productId : openDrawRequestList) {
                fragment.updateGridTileView(productId, "Next draw", "Announced Soon");
            }
        }

    }


    /**
     * @param draws on current draws by product
     */
    private void processSmsVerificationReminder(Collection<Draw> draws) {
        // The reminder is marked as shown before the view shows it, whenever the use case says to
        // show it.
        if (smsVerificationReminderUseCase.shouldShowReminder(draws)) {
            smsVerificationReminderUseCase.markReminderAsShown();
            fragment.showSmsVerificationReminder();
        }
    }


    private void updateOneProductGridTile(String productId, Draw draw) {
        final DrawExt drawExt = DrawExt.buildInstanceFrom(draw);
        final String drawDate = drawExt.buildDrawDate();
        final boolean shouldDisplaySLRDivisionNumber = Syretra.configManager.isSLRDivisionAmountEnabled();

        String drawInfo;

        // The draw date is always used unless SLR division display is on and the product is
        // MonWedLotto with a draw type that is neither cash-cade nor double-division. Only that
        // case shows "for up to 4 winners*"; for example, a plain MonWedLotto draw with the flag
        // on shows that text.
        drawInfo = shouldDisplaySLRDivisionNumber ?
                (drawExt.getProduct().isMonWedLotto() ?
                        (drawExt.getDrawType().isAnyCashCade() ? drawDate :
                                (drawExt.getDrawType().isAnyDoubleDiv() ? drawDate : "for up to 4 winners*"))
                        : drawDate)
                : drawDate;

        // The same configuration flag also decides how the jackpot text is built.
        fragment.updateGridTileView(productId, drawExt.buildJackpotForProductGrid(shouldDisplaySLRDivisionNumber), drawInfo);
    }

    private void updateOneProductGridTile(String productId, LuckyDraw luckyDraw) {
        final LuckyDrawExt luckyDrawExt = LuckyDrawExt.buildInstanceFrom(luckyDraw);
        // Lucky tiles always show the draw date, and their jackpot text follows the same SLR flag.
        fragment.updateGridTileView(productId, luckyDrawExt.buildJackpotForProductGrid(Syretra.configManager.isSLRDivisionAmountEnabled()), luckyDrawExt.buildDrawDate());
    }

    ///******************************************   common fragment** setup **************************
    @Override
    public void onRetailLocatorClick() {
        fragment.showMapLocator();
    }

    @Override
    public void onMenuMoreClick(int menu_more) {
        // Only View.GONE opens the menu, and any other value closes it.
        if (menu_more == View.GONE) {
            fragment.showMenuView();
        } else {
            fragment.closeMenuView();
        }
    }

    @Override
    public void onClickQuickAccessMembership() {
        fragment.navigateToMembershipCardScreen();
    }

    @Override
    public boolean isSetHeightRequired(String productId) {
        // The responsibility banner and the scan entry return false. Every other id, including
        // SyndiMate, returns true.
        if (productId.equals(LottoProductProvider.PseudoProductType.RESPONSIBILITYBANNER.id))
            return false;
        return !productId.equals(LottoProductProvider.PseudoProductType.SCAN.id);
    }

    private void updateProductsList() {
        // Shows loading before the request; onReceiveProducts or onLoadProductsError hides it.
        fragment.showLoading();
        interactor.getProducts();
    }

    private void showError(ResponseUtil.TheLottThrowable error) {
        // Errors go to the view's shared error handling, both from the load failure and from the
        // membership card result.
        fragment.handleError(error);
    }
}
