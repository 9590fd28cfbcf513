/*
 * Defines the MVP contracts for the prizes account screen, which manages how prizes are paid out.
 * ViewOps is implemented by the screen and receives show, hide, enable and disable calls, mostly
 * in pairs. PresenterOps takes the user's clicks and selections. ModelOps issues the network
 * requests. The model reports each outcome back through the callback interface confusingly named
 * AccountPrizesInteractor, whose methods come in success and error pairs. Each query in ModelOps
 * takes a session id, and each answer returns through the matching callback pair.
 */
package com.ixdaren.android.fragment.account_hub.prizes_account_fragment;

import com.ixdaren.android.fragment.membership_fragments.BaseMembershipCardMVP;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.PaymentMethod;
import com.ixdaren.api.model.response.GetCustomerDetailsAPIResponse;
import com.ixdaren.api.model.response.GetLotteriesPurgeAccountResponse;
import com.ixdaren.api.model.response.SetCustomerDetailsResponse;

import java.util.Map;

public interface AccountPrizesMvp {

    /**
     * Most members here come in matching show/hide or enable/disable pairs for a tick, row, option
     * or field. A presenter must call the opposite member of a pair to undo a state it set.
     */
    interface ViewOps extends BaseMembershipCardMVP.BaseRequiredViewOps {

        @Override
        boolean isAdded();

        void showActiveMemberScreen();

        void hideActiveMemberScreen();

        void showInactiveMemberScreen();

        void hideInactiveMemberScreen();

        void navigateToGreenIdView();

        void showBankAccountTick();

        void hideBankAccountTick();

        void showOnlineAccountTick();

        void hideOnlineAccountTick();

        void showChequeTick();

        void hideChequeTick();

        /**
         * Takes the texts to display and a map from string keys to integer indices. The caller
         * must keep these two consistent with each other.
         */
        void showAccountOptionWheelPicker(String title, String[] optionsPaymentOptionText,
                                          Map<String, Integer> mapPaymentMethodIndex);

        void showOnlineAccountOption();

        void hideOnlineAccountOption();

        void updateOnlineAccountOptionWithImmediatelyAfterDrawMethod();

        void updateOnlineAccountOptionWithAfterPayMethod();

        void showVerifyNowOption();

        void hideVerifyNowOption();

        void showEditBankAccountButton();

        void hideEditBankAccountButton();

        void enableEditBankAccountButton();

        void disableEditBankAccountButton();

        void navigateToPrizePaymentInfoPage();

        /**
         * Passes the bank values currently held alongside the full customer details, so the
         * editing screen receives both.
         */
        void navigateToEditBankAccountDetailsView(CustomerDetails customerDetails, String currentBsb,
                                                  String currentAccNumber, String currentAccName);

        void showAccNumber(String accNumber);

        void hideAccNumber();

        void showAccName(String accName);

        void hideAccName();

        void showBsb(String bsb);

        void hideBsb();

        void showInfo(int resId);

        void navigateBack();

        void showOnlineAccountRow();

        void hideOnlineAccountRow();

        void enableBankAccountRow();

        void disableBankAccountRow();

        void enableOnlineAccountRow();

        void disableOnlineAccountRow();

        void hideBankAccountRow();

        void showBankAccountRow();

        void hideChequeRow();

        void showChequeRow();

        void enableChequeRow();

        void disableChequeRow();

    }

    /**
     * Receives user actions from the screen. It has two separate selection entry points: one for
     * the purge option and one for the online account method.
     */
    interface PresenterOps extends BaseMembershipCardMVP.BasePresenterOps {

        @Override
        void onCreate();

        void onInfoClick();

        void onClickOnlineAccountOption();

        void onClickChequeOption();

        void onClickBankOption();

        void onClickEditBankDetailButton();

        void onClickVerifyNow();

        void onSelectAccountPurgeOption(PaymentMethod selectedPaymentMethod);

        void onReturnFromVerification();

        void onSelectOnlineAccountMethod(PaymentMethod selectedMethod);
    }

    /**
     * Despite its name, this is the callback interface the presenter implements. The concrete
     * interactor class in the interactor package holds one of these and calls it from its response
     * subscribers.
     */
    interface AccountPrizesInteractor extends BaseMembershipCardMVP.BaseRequiredPresenterOps {

        void onSuccessGettingCustomerDetails(GetCustomerDetailsAPIResponse response);

        void onErrorGettingCustomerDetails(ResponseUtil.TheLottThrowable t);

        void onSuccessReceivePurgeAccount(GetLotteriesPurgeAccountResponse response);
        void onErrorReceivePurgeAccount(ResponseUtil.TheLottThrowable t);

        void onSuccessSettingAccountPurgeOption(SetCustomerDetailsResponse response);

        void onErrorSettingAccountPurgeOption(ResponseUtil.TheLottThrowable t);
    }

    /**
     * Both queries take the session id as an argument. updatePurgeOption takes none, because its
     * implementation reads the session id from shared preferences.
     */
    interface ModelOps extends BaseMembershipCardMVP.BaseModelOps {

        void queryCustomerPurgeOption(String sessionId);

        void queryLotteriesPurgeAccount(String sessionId);


        void updatePurgeOption(CustomerDetails customerDetails);
    }
}
