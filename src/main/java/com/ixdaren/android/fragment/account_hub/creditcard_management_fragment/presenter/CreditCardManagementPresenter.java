/*
 * Drives the credit card screen by switching the view between loading, retry, empty and list
 * states, asking the interactor for data, and turning the interactor's callbacks into view
 * updates. The same init sequence runs on first load, on retry and after a successful removal, so
 * a removal is followed by a fresh fetch. A tapped card is kept in selectedCreditCard so the later
 * bottom-sheet choice can act on it. Removal outcomes are also sent to analytics as success or
 * failure.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.presenter;

import com.ixdaren.android.data.analytics.credit_card_actions.AnalyticCardDelete;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.CreditCardManagementMVP;
import com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.interactor.CreditCardManagementInteractor;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.IxdarenAPI;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.syretra.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditCardManagementPresenter implements CreditCardManagementMVP.RequiredPresenterOps,
        CreditCardManagementMVP.PresenterOps {

    /**
     * Set by onListItemClick and read by onBottomSheetSelection; it stays at the last tapped card
     * and is null until the first tap.
     */
    private RegisteredCreditCardDetails selectedCreditCard;

    private CreditCardManagementMVP.RequiredViewOps fragment;
    private CreditCardManagementMVP.ModelOps interactor;


    public CreditCardManagementPresenter(CreditCardManagementMVP.RequiredViewOps fragment, SharedPrefRepository sharedPrefRepository) {

        this.fragment = fragment;
        // The interactor gets this presenter as its callback target, so results come back through
        // the RequiredPresenterOps methods below.
        this.interactor = new CreditCardManagementInteractor(this, IxdarenAPI.getCreditCardRepository(), sharedPrefRepository);
    }

    @Override
    public void init() {

        // Retry is hidden before loading starts so a previous error state is cleared on reload.
        fragment.hideRetry();
        fragment.showLoading();
        interactor.getCreditCards();
    }

    @Override
    public void onRetryClick() {
        init();
    }

    @Override
    public void onListItemClick(RegisteredCreditCardDetails selectedCreditCard) {
        this.selectedCreditCard = selectedCreditCard;
        fragment.launchBottomActionSheet(buildBottomActionViewModels());
    }

    @Override
    public void onBottomSheetSelection(String selectionId) {
        // The ids are distinct, so at most one branch runs, and an unknown or null id matches
        // neither. For example, "Remove" matches only REMOVE and opens the confirmation dialog.
        if (Selection.EDIT.is(selectionId)){
            if (selectedCreditCard != null){
                fragment.launchUpdateWebView(selectedCreditCard);
            }
        }
        if (Selection.REMOVE.is(selectionId)){
            if (selectedCreditCard != null){
                fragment.launchRemoveCreditCardConfirmationDialog(selectedCreditCard);
            }
        }
    }

    @Override
    public void proceedRemoveCreditCard(RegisteredCreditCardDetails selectedCreditCard) {
        if (selectedCreditCard != null){
            interactor.removeCreditCard(selectedCreditCard.creditCardId);
        }
    }

    /**
     * Each option's selectionId is its Selection id, and that is the value the view later passes
     * to onBottomSheetSelection. Update is listed before Remove.
     */
    private List<BottomActionCellViewModel> buildBottomActionViewModels() {

        BottomActionCellViewModel editCreditCardOption = new BottomActionCellViewModel();
        editCreditCardOption.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_edit;
        editCreditCardOption.text = "Update Card";
        editCreditCardOption.selectionId = Selection.EDIT.id;

        BottomActionCellViewModel removeCreditCardOption = new BottomActionCellViewModel();
        removeCreditCardOption.iconResId = R.drawable.mtp_subscriptions_iconbottomsheet_clear;
        removeCreditCardOption.text = "Remove Card";
        removeCreditCardOption.selectionId = Selection.REMOVE.id;

        List<BottomActionCellViewModel> result = new ArrayList<>();
        result.add(editCreditCardOption);
        result.add(removeCreditCardOption);

        return result;
    }

    // -------------------------------------------------------------------------------------
    // M=>P
    // -------------------------------------------------------------------------------------

    /**
    * Sent from [M]odel => [P]resenter
     */
    @Override
    public void onError(ResponseUtil.TheLottThrowable throwable) {
        fragment.hideLoading();
        fragment.showRetry();
        fragment.handleError(throwable);
    }

    /**
    * Sent from [M]odel => [P]resenter
     */
    @Override
    public void handleGetCreditCardSuccess(RegisteredCreditCardDetails[] creditCards) {
        fragment.hideLoading();
        fragment.hideRetry();

        // The interactor turns a null list into an empty array, so length is safe here. Zero cards
        // shows the empty screen; otherwise the list is shown.
        if (creditCards.length == 0){
            fragment.hideCreditCardList();
            fragment.showNoCardsScreen();
        } else{
            fragment.hideNoCardScreen();
            // Arrays.asList wraps the array as a fixed-size list backed by it rather than copying
            // it.
            fragment.showListCreditCards(Arrays.asList(creditCards));
        }
    }

    /**
     * Sent from [M]odel => [P]resenter
     */
    @Override
    public void handleRemoveCreditCardError(ResponseUtil.TheLottThrowable throwable) {
        // Unlike onError, this leaves loading and retry untouched, because proceedRemoveCreditCard
        // never shows loading and the current list stays on screen.
        trackRemoveCardError(throwable);
        fragment.handleError(throwable);
    }

    private void trackRemoveCardError(ResponseUtil.TheLottThrowable throwable){
        AnalyticCardDelete deleteCard = new AnalyticCardDelete();
        deleteCard.success = false;
        // The analytics error code combines the throwable's message and code through
        // ResponseUtil.buildErrorMessage.
        deleteCard.errorCode = ResponseUtil.buildErrorMessage(throwable.errorMessage, throwable.errorCode);
        deleteCard.sendAnalytics();
    }

    /**
     * Sent from [M]odel => [P]resenter
     */
    @Override
    public void handleRemoveCreditCardSuccess() {
        trackRemoveCardSuccess();
        // Reloading through init shows loading and fetches again, so the removed card disappears
        // once the new list arrives.
        init();
    }

    private void trackRemoveCardSuccess(){
        AnalyticCardDelete deleteCard = new AnalyticCardDelete();
        deleteCard.success = true;
        deleteCard.sendAnalytics();
    }

    public enum Selection {
        EDIT ("Edit"),
        REMOVE ("Remove");

        public final String id;

        Selection(String id) {
            this.id = id;
        }

        public boolean is(String selectionId) {
            // The comparison is called on the constant id, so a null selectionId returns false
            // instead of throwing.
            return this.id.equals(selectionId);
        }
    }
}
