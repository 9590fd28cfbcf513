package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment;

import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.view.bottom_action_cell.BottomActionCellViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

import java.util.List;

/**
 * Contract for the credit card screen, split into Model, View and Presenter roles. Each side holds
 * only the interface of the other.
 */
public interface CreditCardManagementMVP {

    //[M]odel - interacts with the back-end and reports results back to the Presenter.
    interface ModelOps {

        /**
         * Results come back through RequiredPresenterOps, not as a return value.
         */
        void getCreditCards();
        /**
         * Takes the creditCardId of a RegisteredCreditCardDetails.
         */
        void removeCreditCard(int creditCardId);
    }

    //[V]iew - responsible for displaying the data to the user, and passing the user interactions to the Presenter.
    interface RequiredViewOps extends RefreshableFragmentActions {

        void showListCreditCards(List<RegisteredCreditCardDetails> result);
        void launchBottomActionSheet(List<BottomActionCellViewModel > viewModels);
        void launchUpdateWebView(RegisteredCreditCardDetails selectedCreditCard);
        void launchRemoveCreditCardConfirmationDialog(RegisteredCreditCardDetails selectedCreditCard);

        void showNoCardsScreen();
        void hideCreditCardList();
        void hideNoCardScreen();
    }

    //[P]resenter - interacts with the View and Model after receiving a request from the View.
    interface PresenterOps {

        void init();
        void onRetryClick();
        void onListItemClick(RegisteredCreditCardDetails result);
        void onBottomSheetSelection(String optionId);
        void proceedRemoveCreditCard(RegisteredCreditCardDetails selectedCreditCard);
    }

    /**
     * Callbacks the Model makes into the Presenter. onError covers a failed list load; a failed
     * remove goes to handleRemoveCreditCardError instead.
     */
    interface RequiredPresenterOps {

        void handleGetCreditCardSuccess(RegisteredCreditCardDetails[] creditCards);

        void onError(ResponseUtil.TheLottThrowable throwable);
        void handleRemoveCreditCardSuccess();
        void handleRemoveCreditCardError(ResponseUtil.TheLottThrowable throwable);
    }
}
