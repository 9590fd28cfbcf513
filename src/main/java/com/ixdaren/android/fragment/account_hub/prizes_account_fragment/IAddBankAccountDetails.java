/*
 * Defines the contract for the screen that adds or edits a bank account for prize payouts. The
 * View tracks field errors, the save button, keyboard and screen mode. The Presenter receives
 * focus-loss and text-change events for each field, BSB edits with a cursor position, and save
 * clicks. The Interactor sends the add request, and its result returns to the Presenter through
 * one success method and one failure method.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.response.AddLotteriesPurgeAccountResponse;

public interface IAddBankAccountDetails {


    interface View extends RefreshableFragmentActions {
        void dismissKeyboard();
        void disableSaveButton();
        void enableSaveButton();

        void hideErrorInBsbField();
        void hideErrorInAccNumberField();
        void hideErrorInAccNameField();
        void showErrorInBsbField();

        void showErrorInAccNumberField();
        void showErrorInAccNameField();

        void setBsbField(String bsb);
        /**
         * Works together with setBsbField and onBsbFieldContentChange, which passes the cursor
         * position. Together they let the presenter rewrite the BSB text and then place the cursor
         * explicitly.
         */
        void moveBsbFieldCursorPositionTo(int index);
        void setAccNumberField(String accNumber);
        void setAccNameField(String accName);

        /**
         * The add and edit modes are set through separate calls, so the same screen serves both
         * flows.
         */
        void setToAddBankAccountDetailsMode();
        void setToEditBankAccountDetailsMode();
        /**
         * Receives the API response so the caller can act on the result after going back.
         */
        void navigateBackAfterAddSuccess(APIResponse response);
    }

    interface Presenter extends LifeCycleEvents {
        void onBsbFieldLoseFocus(String content);
        void onAccNumberFieldLoseFocus(String content);
        void onAccNameFieldLoseFocus(String content);

        /**
         * Takes all three field values at once, so saving does not depend on the focus-loss events
         * having fired.
         */
        void onClickSaveButton(String bsb, String accNumber, String accName);

        void onBsbFieldContentChange(String content, int cursorPosition);

        void onReceiveSuccessAddLotteriesPurgeAccount(AddLotteriesPurgeAccountResponse response);

        void onReceiveFailAddLotteriesPurgeAccount(ResponseUtil.TheLottThrowable throwable);

        void onBsbFieldTextChanged(String content);

        void onAccNumberFieldTextChanged(String content);

        void onAccNameFieldTextChanged(String content);
    }

    /**
     * Holds no callback of its own. Results reach the Presenter through its receive-success and
     * receive-fail methods.
     */
    interface Interactor {
        /**
         * accountType is sent as the request's AccountType.
         */
        void addLotteriesPurgeAccount(String bsb, String accNumber, String accName, String accountType);
    }
}
