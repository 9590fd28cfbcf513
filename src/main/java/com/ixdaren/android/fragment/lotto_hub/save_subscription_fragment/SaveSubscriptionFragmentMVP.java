/*
 * Declares the four contracts that wire the save-subscription screen together. The fragment drives
 * the presenter through PresenterOps, which also receives lifecycle events. The presenter calls
 * ModelOps on the interactor, the interactor reports each server result back through
 * RequiredPresenterOps, and the presenter then updates the screen through RequiredViewOps. Each
 * request therefore leaves through ModelOps and returns as a success or error callback, never as a
 * return value.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubscribeAddCreditCardView;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CreditCardType;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.Paypal;

import java.util.List;

public interface SaveSubscriptionFragmentMVP {

    /**
     * View methods available to the Presenter
     * Required View methods that NEED to be Implemented by the View
     */
    interface RequiredViewOps {

        void handleProgress(boolean show);

        void enableDoneBtn();

        void disableDoneBtn();

        void navigateToAddCreditCardScreen(boolean slideUpAnim);

        void navigateToEditCreditCardScreen(RegisteredCreditCardDetails creditCardDetails);

        /**
         * autoPlayHasBeenOpted is passed alongside the list so the view can render the options
         * differently when an auto-play method already exists.
         */
        void showCreditCardOptions(List<Model<CreditCardSelectionModel>> creditCards, boolean autoPlayHasBeenOpted);

        /**
         * Carries both outcomes in one call: isAuthorised false comes with errorMessage, and
         * authorisationRequester tells the view which flow asked for the authorisation.
         */
        void handleAuthoriseCreditCard(boolean isAuthorised, String errorMessage, LottoHelper.AuthorisationRequester authorisationRequester);

        void showAuthorisedCC(String ccNumber, String ccExpDate, CreditCardType creditCardType, SubscribeAddCreditCardView.State state);

        void showError(ResponseUtil.TheLottThrowable throwable);

        /**
         * Passes the internal id of the card involved together with the message to display.
         */
        void showSubscriptionLimit(int autoPlayCardInternalId, String message);

        void initTitle(String frequencyMsg);

        void onConfirmSubscription();

        void showSubscriptionSummaryError();
    }

    /**
     * Operations offered from the Presenter to the Activity
     */
    interface PresenterOps extends LifeCycleEvents {

        void cardSelectedForNomination(RegisteredCreditCardDetails creditCardDetails);

        void paypalSelectedForNomination(Paypal paypal);

        void onUserCancelledPayPalNomination();

        void onCreditCardCellClicked();

        void onDoneClick();

        void getAutoPlayMethodAndCards();

        void onReceivePayPalDetails(Paypal paypalDetails);

        void onReceivePayPalError(ResponseUtil.TheLottThrowable paypalError);

        void onRetrySubscriptionError();
    }

    /**
     * Operations the Presenter makes available to the Interactor (Model)
     */
    interface RequiredPresenterOps {

        /**
         * SaveSubscriptionInteractor only calls this with a non-null array; a null response or
         * null card list is turned into onGetCreditCardsError instead.
         */
        void onGetCreditCardsSuccess(RegisteredCreditCardDetails[] creditCards);

        void onGetCreditCardsError(ResponseUtil.TheLottThrowable error);

        /**
         * SaveSubscriptionInteractor calls this after a successful authorisation and also after a
         * successful card nomination, so the presenter cannot tell the two apart from this
         * callback alone.
         */
        void handleAuthoriseCreditCardSuccess();

        /**
         * Like the success callback, SaveSubscriptionInteractor uses it for failures of both
         * authorisation and card nomination.
         */
        void handleAuthoriseCreditCardError(ResponseUtil.TheLottThrowable error);

        void handleNominatePayPalSuccess();

        void handleNominatePayPalError(ResponseUtil.TheLottThrowable error);

        void onReceiveAutoPlayDepositError(ResponseUtil.TheLottThrowable error);

        void onReceiveAutoPlayDepositSuccess(AutoPlayDepositApiResponse autoPlayDepositApiResponse);
    }

    /**
     * Operations offered from the Interactor (Model) to the Presenter
     */
    interface ModelOps {
        void getCreditCards();

        void onDestroy(boolean configurationChange);

        /**
         * SaveSubscriptionInteractor writes the first argument into the request's internalCardId
         * field, alongside the cvv.
         */
        void tryAuthoriseCreditCard(int customerId, String cvv);

        void nominateAutoPlayCard(int internalCardId);

        void nominateAutoPlayPayPal();

        void getAutoPlayDepositMethod();
    }
}
