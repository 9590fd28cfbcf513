/*
 * Declares the four contracts of a model-view-presenter split for the subscription management
 * screen: the view calls PresenterOps, the presenter calls ModelOps, the model reports back
 * through RequiredPresnterOps, and the presenter drives the screen through RequiredViewOps.
 * ModelOps requests return nothing and deliver their outcome later through the callback interface,
 * so the presenter must react inside those callbacks. Failures arrive as
 * ResponseUtil.TheLottThrowable throughout.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment;

import com.ixdaren.android.fragment.LifeCycleEvents;
import com.ixdaren.android.fragment.RefreshableFragmentActions;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.CreditCardSelectionModel;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter.Model;
import com.ixdaren.android.utility.BaseViewOps;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubscribeAddCreditCardData;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.Paypal;

import java.util.List;

public interface SubscriptionManagementMVP {


    /**
     * Callbacks the model invokes when a request finishes, mostly as one success and one error
     * method per ModelOps request. The interactor reports card nomination through the authorise
     * pair, so these handlers receive the results of both requests.
     */
    public interface RequiredPresnterOps {
        void onReceiveAutoPlayDepositError(ResponseUtil.TheLottThrowable error);
        void onReceiveAutoPlayDepositSuccess(AutoPlayDepositApiResponse response);

        void onReceiveCreditCardError(ResponseUtil.TheLottThrowable error);

        /**
         * The interactor calls this only with a non-null array. An empty array still arrives here
         * rather than at the error callback.
         */
        void onReceiveCreditCards(RegisteredCreditCardDetails[] creditCards);

        void handleAuthoriseCreditCardError(ResponseUtil.TheLottThrowable error);

        void handleAuthoriseCreditCardSuccess();

        /**
         * Called only when the response holds a non-null list. An empty list is forwarded as is.
         */
        void onReceiveSubscriptions(List<Subscription> subscriptions);

        void onReceiveSubscriptionError(ResponseUtil.TheLottThrowable error);

        void handleNominatePayPalError(ResponseUtil.TheLottThrowable error);

        void handleNominatePayPalSuccess();
    }

    /**
     * Operations offered from the Model layer to the Presenter
     * layer.  An instance that implements this interface is
     * created within the Presenter and provides the Model with
     * a reference.
     */
    public interface ModelOps {
        /**
         * The interactor's implementation ignores the flag and does nothing.
         */
        void onDestroy(boolean isChangingConfig);

        void getCreditCards();

        /**
         * Unlike the PresenterOps overload, this takes no requester, because the model only needs
         * the card id and CVV that go into the request.
         */
        void tryAuthoriseCreditCard(int internalCardId, String cvv);

        void getSubscriptionsList();

        void nominateAutoPlayCard(int internalCardId);

        void getAutoPlayDepositMethod();

        void nominateAutoPlayPayPal();
    }

    /**
     * Required view operations to be performed to
     * the View in the hosting Activity.
     */
    public interface RequiredViewOps extends BaseViewOps<PresenterOps>, RefreshableFragmentActions {
        void showCreditCard(SubscribeAddCreditCardData creditCard);

        void showLoadingForCreditCard();

        /**
         * Carries the result as a flag and a message plus the requester, not as a throwable like
         * the model callbacks.
         */
        void handleAuthoriseCreditCard(boolean result, String message, LottoHelper.AuthorisationRequester requester);

        void showSubscriptionList(List<Subscription> subscriptions);

        /**
         * The show and hide pairs for the list, the empty layout and the unverified layout let the
         * presenter swap between these states.
         */
        void hideSubscriptionList();

        void showNoSubscriptionsLayout();

        void hideNoSubscriptionsLayout();

        void navigateToEditCreditCardScreen(RegisteredCreditCardDetails creditCard);

        void navigateToAddCreditCardScreen(boolean isForNomination);

        void navigateToDetailScreen(Subscription subscription);

        /**
         * canNominate is passed alongside the options so the view can decide what to offer for the
         * current user.
         */
        void showCreditCardOptions(List<Model<CreditCardSelectionModel>> data, boolean canNominate);

        void showSuspendedAlert();

        void showUnverifiedUserLayout();

        void hideUnverifiedUserLayout();
    }

    /**
     * Operations offered from the Presenter layer to the
     * View layer and Model layer.  An instance that implements
     * this interface is created within the Presenter and
     * provides the View and Model with a reference.
     */
    public interface PresenterOps extends LifeCycleEvents {
        void getAutoPlayMethodAndCards();

        void onReceivePayPalError(ResponseUtil.TheLottThrowable error);

        void onReceivePayPalDetails(Paypal payPal);

        void onUserCancelledPayPalNomination();

        void paypalSelectedForNomination(Paypal payPal);

        void cardSelectedForNomination(RegisteredCreditCardDetails creditCard);

        void onClickCreditCardCell();

        /**
         * Overload of the ModelOps method with an extra requester, matching the requester that the
         * view's handleAuthoriseCreditCard receives.
         */
        void tryAuthoriseCreditCard(int internalCardId, String cvv, LottoHelper.AuthorisationRequester requester);

        void onClickListItem(Subscription subscription);

        void onRetryClick();
    }
}
