/*
 * Drives a subscription management screen: it gates content on identity verification, lists
 * subscriptions, and keeps a single backup-payment cell showing either an authorised card or
 * PayPal account, a prompt to select or add one, or a retryable error. Calls go out to the view,
 * to an interactor created here with this presenter as its callback target, and to a PayPal view
 * model. Results come back through the response methods below. A normal load chains subscriptions,
 * then credit cards, then PayPal details or the auto-play deposit method, then the cell. The
 * cell's last state is kept in subscribeAddCreditCardData so a tap on the cell knows whether to
 * navigate, show options or repeat the request that failed.
 */
package com.ixdaren.android.fragment.account_hub.subscription_management_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.extension.SubscriptionModel;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.SubscriptionManagementMVP;
import com.ixdaren.android.fragment.account_hub.subscription_management_fragment.interactor.SubscriptionManagementInteractor;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubscribeAddCreditCardData;
import com.ixdaren.android.view.SubscribeAddCreditCardView;
import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CreditCardType;
import com.ixdaren.api.model.CustomerDetails;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.Subscription;
import com.ixdaren.api.model.SubscriptionCreditCardDetails;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.Paypal;
import com.syretra.android.R;

import java.util.List;

public class SubscriptionManagementPresenter
        implements SubscriptionManagementMVP.PresenterOps, SubscriptionManagementMVP.RequiredPresnterOps {

    private final SubscriptionManagementMVP.RequiredViewOps fragment;
    private SubscriptionManagementMVP.ModelOps interactor;

    /**
     * True between onPause and the next onCreate or onResume; only the subscription error handler
     * reads it, and it skips UI updates while the screen is in the background.
     */
    private boolean isBackground = false;

    /**
     * Cards from the last credit card response in reversed order; the authorised flags on these
     * objects are rewritten after every auto-play deposit response.
     */
    private RegisteredCreditCardDetails[] creditCards;
    private SubscribeAddCreditCardData subscribeAddCreditCardData;
    private SharedPrefRepository sharedPrefRepo;
    /**
     * Set by tryAuthoriseCreditCard or cardSelectedForNomination and read by the authorise-card
     * result handlers, which report their outcome to it only when it is non-null.
     */
    private LottoHelper.AuthorisationRequester authorisationRequester;
    private boolean isPayPalEnabled;
    private boolean useNewAutoDepositApi;
    private PayPalViewModel payPalViewModel;
    private Paypal paypalDetails;

    public SubscriptionManagementPresenter(SubscriptionManagementMVP.RequiredViewOps fragment,
                                           SharedPrefRepository sharedPrefRepo,
                                           PayPalViewModel payPalViewModel) {
        this.isPayPalEnabled = Syretra.configManager.isPayPalEnabled();
        this.useNewAutoDepositApi = Syretra.configManager.isPayPalEnabled();
        this.fragment = fragment;
        // Registers this presenter with the view before any lifecycle callback can reach it.
        this.fragment.setPresenter(this);

        // The interactor receives this presenter so that its responses arrive at the handler
        // methods below.
        this.interactor = new SubscriptionManagementInteractor(this);
        this.sharedPrefRepo = sharedPrefRepo;

        this.payPalViewModel = payPalViewModel;
    }

    @Override
    public void onCreate() {
        setIsBackground(false);
        CustomerDetails customerDetails = sharedPrefRepo.getCustomerDetails();
        // A missing or unverified customer gets the unverified layout and no network request.
        if (customerDetails == null || !customerDetails.identityVerified) {
            fragment.showUnverifiedUserLayout();
        } else {
            querySubscriptionList();
        }
    }

    @Override
    public void onResume() {
        setIsBackground(false);
    }

    @Override
    public void onPause() {
        setIsBackground(true);
    }

    @Override
    public void onDestroy(boolean isChangingConfigurations) {

    }

    @Override
    public void onRetryClick() {
        CustomerDetails customerDetails = sharedPrefRepo.getCustomerDetails();
        if (customerDetails != null && customerDetails.identityVerified) {
            querySubscriptionList();
        } else {
            fragment.showUnverifiedUserLayout();
        }
    }

    @Override
    public void onClickListItem(Subscription subscription) {
        if(subscription!=null){
            fragment.navigateToDetailScreen(subscription);
        }
    }

    @Override
    public void onClickCreditCardCell() {
        // The state comes from whichever handler last built the cell data; each error state
        // re-runs only the request that produced it, and AUTHORISED differs from SELECT_CARD only
        // in the flag passed to the options sheet.
        switch (subscribeAddCreditCardData.getState()) {
            case ADD_CARD:
                fragment.navigateToAddCreditCardScreen(true);
                break;

            case SELECT_CARD:
                fragment.showCreditCardOptions(LottoHelper.createCreditCardOptionsModel(creditCards, paypalDetails), false);
                break;

            case AUTHORISED:
                fragment.showCreditCardOptions(LottoHelper.createCreditCardOptionsModel(creditCards, paypalDetails), true);
                break;

            case CREDIT_CARD_ERROR:
                queryCreditCards();
                break;

            case AUTO_PLAY_DEPOSIT_ERROR:
                getAutoPLayDepositMethod();
                break;

            case PAYPAL_CARD_ERROR:
                getPayPalAccountDetails();
                break;

            default:
                break;
        }
    }

    @Override
    public void tryAuthoriseCreditCard(int creditCardId, String securityCode, LottoHelper.AuthorisationRequester authorisationRequester) {
        this.authorisationRequester = authorisationRequester;
        doAuthoriseCreditCard(creditCardId, securityCode);
    }

    @Override
    public void cardSelectedForNomination(RegisteredCreditCardDetails cardDetails) {
        if (cardDetails == null) {
            return;
        }

        // A card marked as needing an update goes to the edit screen instead of being nominated.
        if (cardDetails.updateRequired) {
            fragment.navigateToEditCreditCardScreen(cardDetails);
        } else {
            // Later authorise-card results are reported back to the authorisation screen.
            authorisationRequester = LottoHelper.AuthorisationRequester.AUTHORISATION_SCREEN;
            if (interactor != null) {
                fragment.showLoadingForCreditCard();
                interactor.nominateAutoPlayCard(cardDetails.creditCardId);
            }
        }
    }

    @Override
    public void paypalSelectedForNomination(Paypal account) {
        // A null account means no PayPal account is linked, so a client token is fetched to begin
        // linking; otherwise the linked account is nominated directly.
        if (account == null) {
            getPayPalClientToken();
        } else {
            nominateAutoPlayPayPal();
        }
    }

    /**
     * Handle responses
     */
    @Override
    public void onReceivePayPalDetails(Paypal paypalDetails) {
        // Stored before the deposit method is fetched because the deposit response sets the
        // authorised flag on this object.
        this.paypalDetails = paypalDetails;
        getAutoPLayDepositMethod();
    }

    @Override
    public void onReceivePayPalError(ResponseUtil.TheLottThrowable ex) {
        handleError(ex, SubscribeAddCreditCardView.State.PAYPAL_CARD_ERROR);
    }

    @Override
    public void onUserCancelledPayPalNomination() {
        // Just reload view
        reloadBackUpPaymentMethod();
    }

    @Override
    public void onReceiveSubscriptions(List<Subscription> subscriptionList) {
        fragment.hideLoading();
        fragment.hideRetry();

        // An empty or null list skips the credit card query, so the backup-payment cell is not
        // loaded in that case.
        if (subscriptionList == null || subscriptionList.size() == 0) {
            fragment.hideSubscriptionList();
            fragment.showNoSubscriptionsLayout();
        } else {
            fragment.hideNoSubscriptionsLayout();
            fragment.hideUnverifiedUserLayout();
            fragment.showSubscriptionList(subscriptionList);
            // Starts the backup-payment chain: credit cards, then PayPal details or the deposit
            // method, then the cell.
            queryCreditCards();

            if(existsSuspended(subscriptionList)){
                fragment.showSuspendedAlert();
            }
        }
    }

    /**
     * Subscriptions for which the model builder returns null are skipped; the loop stops at the
     * first suspended one.
     */
    private boolean existsSuspended(List<Subscription> subscriptionList) {
        for(Subscription subscription : subscriptionList){
            SubscriptionModel model = SubscriptionModel.Companion.buildInstance(subscription);
            if(model!=null && model.isSuspended()) return true;
        }

        return false;
    }

    @Override
    public void onReceiveSubscriptionError(ResponseUtil.TheLottThrowable ex) {
        // While paused the error is dropped entirely, including the hideLoading call.
        if (isBackground) {
            return;
        }

        fragment.hideLoading();
        fragment.showRetry();
        fragment.handleError(ex);
    }

    @Override
    public void onReceiveCreditCards(RegisteredCreditCardDetails[] creditCards) {
        // The array is reversed before it is stored, so cards [A, B, C] are kept and offered as
        // [C, B, A].
        this.creditCards = JavaUtil.reverseArray(creditCards);
        // With PayPal enabled, the cell is built only after PayPal details and then the deposit
        // method have arrived; the last branch builds the cell from the cards alone.
        if(isPayPalEnabled) {
            getPayPalAccountDetails();
        } else if(useNewAutoDepositApi) {
            getAutoPLayDepositMethod();
        } else {
            showAuthorisedCreditCardIfAny();
        }

    }

    private void showAuthorisedCreditCardIfAny() {
        String title = null, cardNumber = null;
        CreditCardType cardServiceType = CreditCardType.None;
        SubscribeAddCreditCardView.State subscribeAddCreditCardState;
        RegisteredCreditCardDetails authorisedCard = LottoHelper.hasAuthorisedCreditCards(creditCards);

        // No authorised card yet
        if (authorisedCard == null) {
            // With no authorised card the cell prompts for selection when any card exists,
            // otherwise for adding one; for example, two unauthorised cards give SELECT_CARD and
            // zero cards give ADD_CARD.
            subscribeAddCreditCardState = creditCards.length > 0 ? SubscribeAddCreditCardView.State.SELECT_CARD :
                    SubscribeAddCreditCardView.State.ADD_CARD;
            title = sharedPrefRepo.getStringRes(R.string.subscription_backup_payment_selection);

        } else {
            subscribeAddCreditCardState = SubscribeAddCreditCardView.State.AUTHORISED;
            cardNumber = authorisedCard.cardNumber;
            title = sharedPrefRepo.getStringRes(R.string.subscription_backup_payment_title);
            cardServiceType = authorisedCard.cardType;
        }

        subscribeAddCreditCardData = new SubscribeAddCreditCardData(title, cardNumber, cardServiceType, subscribeAddCreditCardState);
        fragment.showCreditCard(subscribeAddCreditCardData);
    }

    @Override
    public void onReceiveCreditCardError(ResponseUtil.TheLottThrowable ex) {
        handleError(ex, SubscribeAddCreditCardView.State.CREDIT_CARD_ERROR);
    }

    /**
     * Show the error and put the payment cell into the given error state
     */
    private void handleError(ResponseUtil.TheLottThrowable ex, SubscribeAddCreditCardView.State subscribeAddCreditCardErrorState) {
        fragment.handleError(ex);
        // The cell shows a generic failure message with no card number and card type None; the
        // error state lets the next tap retry the failed request.
        subscribeAddCreditCardData = new SubscribeAddCreditCardData(sharedPrefRepo.getStringRes(R.string.cell_fail_response_message),
                null, CreditCardType.None, subscribeAddCreditCardErrorState);
        fragment.showCreditCard(subscribeAddCreditCardData);
    }

    /**
     * Handle authorise card response
     */
    @Override
    public void handleAuthoriseCreditCardSuccess() {
        // The backup method is reloaded before the requester is told of success, so the cell
        // refresh starts first.
        reloadBackUpPaymentMethod();

        if (authorisationRequester != null) {
            fragment.handleAuthoriseCreditCard(true, null, authorisationRequester);
        }
    }

    private void reloadBackUpPaymentMethod() {
        if(useNewAutoDepositApi) {
            getAutoPLayDepositMethod();
        } else {
            queryCreditCards();
        }
    }

    @Override
    public void getAutoPlayMethodAndCards() {
        getAutoPLayDepositMethod();
        queryCreditCards();
    }

    @Override
    public void handleAuthoriseCreditCardError(ResponseUtil.TheLottThrowable ex) {
        fragment.hideLoading();
        // The server text is kept before the exception message is replaced: the general error
        // shows the generic failure string while the requester receives the server's original
        // message.
        String serverMessage = ex.errorMessage;
        ex.errorMessage = sharedPrefRepo.getStringRes(R.string.add_backup_payment_fail);
        fragment.handleError(ex);
        if (authorisationRequester != null) {
            fragment.handleAuthoriseCreditCard(false, serverMessage, authorisationRequester);
        }
    }

    /**
     * Handle get backup method response
     */
    @Override
    public void onReceiveAutoPlayDepositSuccess(AutoPlayDepositApiResponse response) {
        String title, cardNumber;
        // The card type is derived from the response's payment method and credit card; None means
        // no backup method is nominated.
        CreditCardType cardServiceType = CreditCardType.getCardType(response.getPaymentMethod(), response.getCreditCard());
        SubscribeAddCreditCardView.State subscribeAddCreditCardState;

        // Local card and PayPal flags are synced first so that a later options sheet built from
        // them marks the nominated method.
        setAuthorisedFlag(response, cardServiceType);
        if (cardServiceType != CreditCardType.None) {
            subscribeAddCreditCardState = SubscribeAddCreditCardView.State.AUTHORISED;
            cardNumber = getBackUpPaymentMethodString(cardServiceType, response);
            title = sharedPrefRepo.getStringRes(R.string.subscription_backup_payment_title);

        } else {
            // This path never yields ADD_CARD, even when no cards are stored.
            subscribeAddCreditCardState = SubscribeAddCreditCardView.State.SELECT_CARD;
            title = sharedPrefRepo.getStringRes(R.string.subscription_backup_payment_selection);
            cardNumber = null;
        }

        subscribeAddCreditCardData = new SubscribeAddCreditCardData(title, cardNumber, cardServiceType, subscribeAddCreditCardState);
        fragment.showCreditCard(subscribeAddCreditCardData);
    }

    private void setAuthorisedFlag(AutoPlayDepositApiResponse response, CreditCardType cardType) {
        // Exactly one kind of method can end up authorised: PayPal clears every card, Visa or
        // MasterCard clears PayPal and marks the matching card, and any other type clears
        // everything.
        switch (cardType) {
            case Paypal:
                setPayPalAuthorisedFlag(true);
                setCreditCardAuthorisedFlag(null, false);
                break;

            case Visa:
            case MasterCard:
                setPayPalAuthorisedFlag(false);
                setCreditCardAuthorisedFlag(response.getCreditCard(), true);
                break;

            default:
                setPayPalAuthorisedFlag(false);
                setCreditCardAuthorisedFlag(null, false);
                break;
        }
    }

    private void setPayPalAuthorisedFlag(boolean authorised) {
        if (paypalDetails != null) {
            paypalDetails.setAuthorised(authorised);
        }
    }

    private void setCreditCardAuthorisedFlag(SubscriptionCreditCardDetails cardDetails, boolean authorised) {
        // Matching is by card number, so with stored cards 1111 and 2222 and a nominated 2222,
        // only 2222 becomes authorised; a null cardDetails clears every card.
        if (creditCards != null) {
            for (RegisteredCreditCardDetails card : creditCards) {
                if (cardDetails != null && cardDetails.cardNumber.equals(card.cardNumber)) {
                    card.authorised = authorised;
                } else {
                    card.authorised = false;
                }
            }
        }
    }

    private String getBackUpPaymentMethodString(CreditCardType cardServiceType, AutoPlayDepositApiResponse response) {
        String cardNumber;
        switch (cardServiceType) {
            case Visa:
            case MasterCard:
                cardNumber = response.getCreditCard() != null ? response.getCreditCard().cardNumber : null;
                break;

            case Paypal:
                // For PayPal the cell's number field carries the account email instead of a card
                // number.
                cardNumber = response.getPaypal() != null ? response.getPaypal().getPaypalEmail() : null;
                break;

            default:
                cardNumber = null;
        }

        return cardNumber;
    }

    @Override
    public void onReceiveAutoPlayDepositError(ResponseUtil.TheLottThrowable ex) {
        handleError(ex, SubscribeAddCreditCardView.State.AUTO_PLAY_DEPOSIT_ERROR);
    }

    /**
     * Handle nominate PayPal response
     */
    @Override
    public void handleNominatePayPalSuccess() {
        // A successful PayPal nomination re-fetches the deposit method so the cell and flags
        // switch to PayPal.
        getAutoPLayDepositMethod();
    }

    @Override
    public void handleNominatePayPalError(ResponseUtil.TheLottThrowable ex) {
        fragment.hideLoading();
        // The exception's message is overwritten with a generic failure string before it is shown.
        ex.errorMessage = sharedPrefRepo.getStringRes(R.string.add_backup_payment_fail);
        fragment.handleError(ex);
    }

    /**
     * Helpers
     */

    private void setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
    }

    /**
     * Shows the full-screen loading indicator, unlike the other helpers, which show loading only
     * on the payment cell.
     */
    private void querySubscriptionList() {
        fragment.showLoading();
        interactor.getSubscriptionsList();
    }

    private void doAuthoriseCreditCard(int creditCardId, String securityCode) {
        // Each cell request first switches the cell to loading, and is skipped entirely when its
        // target is null.
        if (interactor != null) {
            fragment.showLoadingForCreditCard();
            interactor.tryAuthoriseCreditCard(creditCardId, securityCode);
        }
    }

    private void queryCreditCards() {
        if(interactor != null) {
            fragment.showLoadingForCreditCard();
            interactor.getCreditCards();
        }
    }

    private void getAutoPLayDepositMethod() {
        if(interactor != null) {
            fragment.showLoadingForCreditCard();
            interactor.getAutoPlayDepositMethod();
        }
    }

    private void nominateAutoPlayPayPal() {
        if(interactor != null) {
            fragment.showLoadingForCreditCard();
            interactor.nominateAutoPlayPayPal();
        }
    }

    /**
     * Requests PayPal account details from the view model; onReceivePayPalDetails stores them and
     * then fetches the deposit method.
     */
    private void getPayPalAccountDetails() {
        if(payPalViewModel != null) {
            fragment.showLoadingForCreditCard();
            payPalViewModel.getPayPalAccount();
        }
    }

    /**
     * Requests a PayPal client token through the view model to start linking a new account.
     */
    private void getPayPalClientToken() {
        if(payPalViewModel != null) {
            fragment.showLoadingForCreditCard();
            payPalViewModel.queryBrainTreeClientTokenBySession();
        }
    }
}
