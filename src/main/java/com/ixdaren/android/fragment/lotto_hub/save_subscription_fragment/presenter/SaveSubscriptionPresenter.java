/*
 * Drives the screen for setting up a lotto subscription. It loads the user's registered cards,
 * then either fetches PayPal account details followed by the auto-play deposit method, or picks
 * the authorised card locally, and pushes the resulting backup-payment cell to the view. Taps on
 * that cell are routed by its current state to add, select or retry actions. Nominating a card or
 * PayPal goes through the interactor, whose callbacks reload the payment method and report the
 * outcome along with authorisationRequester. Two loading flags, one for the payment method and one
 * for the subscription summary, are combined to drive the progress indicator and the Done button,
 * which checks the summaries against the subscription limit.
 */
package com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.presenter;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.SaveSubscriptionFragmentMVP;
import com.ixdaren.android.fragment.lotto_hub.save_subscription_fragment.interactor.SaveSubscriptionInteractor;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.view.SubscribeAddCreditCardData;
import com.ixdaren.android.view.SubscribeAddCreditCardView;
import com.ixdaren.android.viewmodels.account.PayPalViewModel;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.CreditCardType;
import com.ixdaren.api.model.Draw;
import com.ixdaren.api.model.RegisteredCreditCardDetails;
import com.ixdaren.api.model.SubscriptionCreditCardDetails;
import com.ixdaren.api.model.SubscriptionType;
import com.ixdaren.api.model.response.AutoPlayDepositApiResponse;
import com.ixdaren.api.model.response.Paypal;
import com.ixdaren.domain.subscriptions.GetSubscriptionSummaryUseCase;
import com.ixdaren.domain.subscriptions.ShouldShowMaxSubscriptionErrorUseCase;
import com.ixdaren.domain.subscriptions.model.PrepareSubscriptionResult;
import com.ixdaren.domain.subscriptions.model.SubscriptionSummary;
import com.syretra.android.R;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

import org.koin.java.KoinJavaComponent;

public class SaveSubscriptionPresenter implements SaveSubscriptionFragmentMVP.PresenterOps,
        SaveSubscriptionFragmentMVP.RequiredPresenterOps {
	/**
	 * Read once from configuration at construction; when true, a successful card load continues by
	 * fetching PayPal account details.
	 */
	private boolean isPayPalEnabled = Syretra.configManager.isPayPalEnabled();
	/**
	 * Chooses how the backup payment method is reloaded: via the auto-play deposit endpoint when
	 * true, otherwise by reloading the card list.
	 */
	private boolean useNewAutoDepositApi = Syretra.configManager.isPayPalEnabled();
	/**
	 * Paired with subscriptionSummaryLoading in toggleLoadingState; progress shows while either
	 * flag is true.
	 */
	private boolean paymentMethodLoading = false;
	/**
	 * Decides whether Done is enabled once both loads have finished; set by whichever path last
	 * rendered the payment cell.
	 */
	private boolean canEnableDoneButton = false;
	/**
	 * Resolved from Koin when the presenter is constructed, like getSubscriptionSummaryUseCase
	 * below.
	 */
	private ShouldShowMaxSubscriptionErrorUseCase showMaxSubscriptionErrorUseCase =
			KoinJavaComponent.<ShouldShowMaxSubscriptionErrorUseCase>get(ShouldShowMaxSubscriptionErrorUseCase.class);
	private GetSubscriptionSummaryUseCase getSubscriptionSummaryUseCase =
			KoinJavaComponent.<GetSubscriptionSummaryUseCase>get(GetSubscriptionSummaryUseCase.class);
	/**
	 * Stays empty until the first summary query succeeds, so onDoneClick checks the limit against
	 * whatever list is held at that moment.
	 */
	private List<SubscriptionSummary> subscriptionSummaries =
			Collections.emptyList();
	private boolean subscriptionSummaryLoading = false;
	private final SaveSubscriptionFragmentMVP.RequiredViewOps fragment;
	private final SaveSubscriptionFragmentMVP.ModelOps modelOps;
	private boolean isInfoClicked;
	private String productName;
	private final String companyId;
	/**
	 * Stored in the reverse of the order the interactor delivered; the authorised flags on these
	 * entries are rewritten in place by setCreditCardAuthorisedFlag.
	 */
	private RegisteredCreditCardDetails[] creditCards;
	/**
	 * The state held here decides what onCreditCardCellClicked does next, so every render of the
	 * cell also replaces this object.
	 */
	private SubscribeAddCreditCardData subscribeAddCreditCardData;
	private SharedPrefRepository sharedPrefRepository;
	private final Draw draw;
	private PayPalViewModel payPalViewModel;
	private Paypal paypalDetails;
	/**
	 * Set when a nomination starts; the result callbacks only forward the outcome to the view when
	 * this is non-null.
	 */
	private LottoHelper.AuthorisationRequester authorisationRequester;

	public SaveSubscriptionPresenter(SaveSubscriptionFragmentMVP.RequiredViewOps fragment, Draw draw, String productName,
	                                 SharedPrefRepository sharedPrefRepository,
	                                 PayPalViewModel payPalViewModel) {
		this.fragment = fragment;
		this.draw = draw;
		this.companyId = sharedPrefRepository.getCompanyId();
		this.productName = productName;
		this.isInfoClicked = false;
		// The interactor is given this presenter as its callback target, so each request it starts
		// completes through one of the on/handle methods below.
		this.modelOps = new SaveSubscriptionInteractor(this, sharedPrefRepository.getSessionId());
		this.creditCards = null;
		// Starts in SELECT_CARD with the selection prompt until the first card or deposit result
		// arrives.
		this.subscribeAddCreditCardData
				= new SubscribeAddCreditCardData(sharedPrefRepository.getStringRes(R.string.subscription_backup_payment_selection),
				null, CreditCardType.None, SubscribeAddCreditCardView.State.SELECT_CARD);
		this.sharedPrefRepository = sharedPrefRepository;
		this.payPalViewModel = payPalViewModel;
	}

	@Override
	public void onCreate() {
		// Starts the card load, which chains into the PayPal or deposit-method calls from
		// onGetCreditCardsSuccess.
		doGetCreditCardsCall();
		fragment.initTitle(composeTitle());
	}

	@Override
	public void onResume() {
		// Re-queried on every resume so the limit check in onDoneClick sees current subscription
		// counts.
		querySubscriptionSummary();
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy(boolean isChangingConfigurations) {
	}

	@Override
	public void onCreditCardCellClicked() {
		// Chooses the action from the cell's current state: add or pick a card, or retry whichever
		// request produced the error state.
		switch (subscribeAddCreditCardData.getState()) {
			case ADD_CARD: {
				fragment.navigateToAddCreditCardScreen(true);
				break;
			}
			case SELECT_CARD: {
				// The second argument tells the options sheet whether a payment method is already
				// authorised.
				fragment.showCreditCardOptions(LottoHelper.createCreditCardOptionsModel(creditCards, paypalDetails),
						false);
				break;
			}
			case AUTHORISED: {
				fragment.showCreditCardOptions(LottoHelper.createCreditCardOptionsModel(creditCards, paypalDetails),
						true);
				break;
			}
			case PAYPAL_CARD_ERROR: {
				getPayPalAccountDetails();
				break;
			}
			case CREDIT_CARD_ERROR: {
				doGetCreditCardsCall();
				break;
			}
			case AUTO_PLAY_DEPOSIT_ERROR: {
				getAutoPLayDepositMethod();
				break;
			}
		}
	}

	@Override
	public void cardSelectedForNomination(RegisteredCreditCardDetails registeredCreditCardDetails) {
		// Cards flagged updateRequired are sent to the edit screen rather than nominated.
		if (registeredCreditCardDetails.updateRequired) {
			//Show Add/Edit Card screen
			fragment.navigateToEditCreditCardScreen(registeredCreditCardDetails);
		} else {
			//Start Nominate process
			authorisationRequester
					= LottoHelper.AuthorisationRequester.AUTHORISATION_SCREEN;
			togglePaymentLoading(true);
			modelOps.nominateAutoPlayCard(registeredCreditCardDetails.creditCardId);
		}
	}

	@Override
	public void paypalSelectedForNomination(final Paypal authorisedPayPal) {
		authorisationRequester
				= LottoHelper.AuthorisationRequester.AUTHORISATION_SCREEN;
		togglePaymentLoading(true);
		// A null PayPal account means none is authorised yet, so a client token is fetched first;
		// otherwise nomination starts directly.
		if (authorisedPayPal == null) {
			getPayPalClientToken();
		} else {
			//Start Nominate process
			nominateAutoPlayPayPal();
		}
	}

	@Override
	public void onReceivePayPalDetails(Paypal payPalDetails) {
		this.paypalDetails = payPalDetails;
		// The deposit-method result then marks paypalDetails as authorised or not via
		// setAuthorisedFlag.
		getAutoPLayDepositMethod();
	}

	@Override
	public void onReceivePayPalError(ResponseUtil.TheLottThrowable e) {
		handleError(e, SubscribeAddCreditCardView.State.PAYPAL_CARD_ERROR);
	}

	@Override
	public void onUserCancelledPayPalNomination() {
		// Reloads so the cell returns to the state it had before the nomination attempt.
		reloadBackUpPaymentMethod();
	}

	@Override
	public void onDoneClick() {
		// Example: if the result reports the new subscription exceeds the maximum and gives a
		// maximum, the limit dialog is shown; with a null maximum the subscription is confirmed
		// anyway.
		PrepareSubscriptionResult result = showMaxSubscriptionErrorUseCase.invoke(draw.productId, subscriptionSummaries);
		if (result.getNewSubscriptionExceedsMaximum()
			    && result.getMaxSubscriptions() != null) {
			fragment.showSubscriptionLimit(result.getMaxSubscriptions(), productName);
		} else {
			fragment.onConfirmSubscription();
		}
	}

	@Override
	public void onRetrySubscriptionError() {
		querySubscriptionSummary();
	}

	@Override
	public void onGetCreditCardsSuccess(RegisteredCreditCardDetails[] creditCardDetails) {
		fragment.handleProgress(false);
		// Each branch below starts a follow-up request or renders the cell straight away.
		creditCards = JavaUtil.reverseArray(creditCardDetails);
		if (isPayPalEnabled) {
			getPayPalAccountDetails();
		} else if (useNewAutoDepositApi) {
			getAutoPLayDepositMethod();
		} else {
			showAuthorisedCreditCardIfAny();
		}
	}

	private void showAuthorisedCreditCardIfAny() {
		String titleText;
		String backUpPaymentDetails;
		CreditCardType authorisedCardType;
		SubscribeAddCreditCardView.State state;
		// Returns the authorised card from the list, or null when none is authorised.
		RegisteredCreditCardDetails authorisedCreditCard = LottoHelper.hasAuthorisedCreditCards(creditCards);
		if (authorisedCreditCard == null) {
			//no authorised payment method
			state = creditCards.length > 0 ?
					SubscribeAddCreditCardView.State.SELECT_CARD :
					SubscribeAddCreditCardView.State.ADD_CARD;
			titleText = sharedPrefRepository.getStringRes(R.string.subscription_backup_payment_selection);
			backUpPaymentDetails = null;
			authorisedCardType = CreditCardType.None;
			// Done stays disabled on this path until a card is authorised, whereas the
			// deposit-method path enables it either way.
			canEnableDoneButton = false;
			togglePaymentLoading(false);
		} else {
			//authorised payment method
			state = SubscribeAddCreditCardView.State.AUTHORISED;
			titleText = sharedPrefRepository.getStringRes(R.string.subscription_backup_payment_title);
			backUpPaymentDetails = authorisedCreditCard.cardNumber;
			authorisedCardType = authorisedCreditCard.cardType;
			canEnableDoneButton = true;
			togglePaymentLoading(false);
		}
		subscribeAddCreditCardData
				= new SubscribeAddCreditCardData(titleText, backUpPaymentDetails, authorisedCardType, state);
		fragment.showAuthorisedCC(
				titleText,
				backUpPaymentDetails,
				authorisedCardType,
				subscribeAddCreditCardData.getState());
	}

	@Override
	public void onGetCreditCardsError(ResponseUtil.TheLottThrowable error) {
		handleError(error, SubscribeAddCreditCardView.State.CREDIT_CARD_ERROR);
	}

	/**
	 * Shared failure path: it clears payment loading, shows the error, and puts the cell into the
	 * given error state so the next tap retries the matching request.
	 */
	private void handleError(ResponseUtil.TheLottThrowable error, SubscribeAddCreditCardView.State state) {
		togglePaymentLoading(false);
		fragment.showError(error);
		subscribeAddCreditCardData = new SubscribeAddCreditCardData
				(sharedPrefRepository.getStringRes(R.string.cell_fail_response_message),
						null, CreditCardType.None, state);
		fragment.showAuthorisedCC(sharedPrefRepository.getStringRes(R.string.cell_fail_response_message),
				null,
				CreditCardType.None,
				subscribeAddCreditCardData.getState());
	}

	@Override
	public void handleAuthoriseCreditCardError(ResponseUtil.TheLottThrowable error) {
		togglePaymentLoading(false);
		// The original message is kept for the authorisation callback while the shown error is
		// overwritten with the generic failure text; the passed error object itself is changed.
		String originMessage = error.errorMessage;
		error.errorMessage = sharedPrefRepository.getStringRes(R.string.add_backup_payment_fail);
		fragment.showError(error);
		if (authorisationRequester
				    != null) {
			fragment.handleAuthoriseCreditCard(false, originMessage, authorisationRequester
			);
		}
	}

	@Override
	public void onReceiveAutoPlayDepositSuccess(AutoPlayDepositApiResponse autoPlayDepositApiResponse) {
		String titleText;
		String backUpPaymentDetails;
		CreditCardType cardType;
		SubscribeAddCreditCardView.State state;
		togglePaymentLoading(false);
		// The payment type is derived from the reported payment method and card; None means
		// nothing is nominated.
		cardType = CreditCardType.getCardType(autoPlayDepositApiResponse.getPaymentMethod(), autoPlayDepositApiResponse.getCreditCard());
		// Local PayPal and card flags are synced first, so the options sheet shows the same
		// authorised method as the cell.
		setAuthorisedFlag(autoPlayDepositApiResponse, cardType);
		if (cardType == CreditCardType.None) {
			//no authorised payment method
			state = SubscribeAddCreditCardView.State.SELECT_CARD;
			titleText = sharedPrefRepository.getStringRes(R.string.subscription_backup_payment_selection);
			backUpPaymentDetails = null;
			// Done is enabled even with no nominated method on this path.
			canEnableDoneButton = true;
			togglePaymentLoading(false);
		} else {
			//authorised payment method
			state = SubscribeAddCreditCardView.State.AUTHORISED;
			titleText = sharedPrefRepository.getStringRes(R.string.subscription_backup_payment_title);
			backUpPaymentDetails = getBackUpPaymentMethodString(cardType, autoPlayDepositApiResponse);
			canEnableDoneButton = true;
			togglePaymentLoading(false);
		}
		subscribeAddCreditCardData
				= new SubscribeAddCreditCardData(titleText, backUpPaymentDetails, cardType, state);
		fragment.showAuthorisedCC(titleText,
				backUpPaymentDetails, cardType, subscribeAddCreditCardData.getState());
	}

	/**
	 * At most one kind is marked authorised: PayPal clears all card flags, Visa or MasterCard
	 * clears PayPal, and any other type clears both.
	 */
	private void setAuthorisedFlag(AutoPlayDepositApiResponse autoPlayDepositApiResponse, CreditCardType cardType) {
		switch (cardType) {
			case Paypal:
				setPayPalAuthorisedFlag(true);
				setCreditCardAuthorisedFlag(null, false);
				break;
			case Visa:
			case MasterCard:
				setPayPalAuthorisedFlag(false);
				setCreditCardAuthorisedFlag(autoPlayDepositApiResponse.getCreditCard(), true);
				break;
			default:
			case None:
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

	/**
	 * Cards are matched by cardNumber: for example with cards A and B and details for B, B gets
	 * the given flag and A is set false; null details clear every card.
	 */
	private void setCreditCardAuthorisedFlag(SubscriptionCreditCardDetails authorisedCreditCardDetails,
	                                         boolean authorised) {
		if (creditCards != null) {
			for (RegisteredCreditCardDetails creditCard : creditCards) {
				if (authorisedCreditCardDetails != null
					    && authorisedCreditCardDetails.cardNumber.equals(creditCard.cardNumber)) {
					creditCard.authorised = authorised;
				} else {
					creditCard.authorised = false;
				}
			}
		}
	}

	/**
	 * Gives the text shown under the cell: the PayPal email or the card number, or null when the
	 * response lacks that part.
	 */
	private String getBackUpPaymentMethodString(CreditCardType cardType, AutoPlayDepositApiResponse autoPlayDepositApiResponse) {
		switch (cardType) {
			case None:
				return null;
			case Paypal:
				return autoPlayDepositApiResponse.getPaypal() != null ?
						autoPlayDepositApiResponse.getPaypal().getPaypalEmail() : null;
			case Visa:
			case MasterCard:
				return autoPlayDepositApiResponse.getCreditCard() != null ?
						autoPlayDepositApiResponse.getCreditCard().cardNumber :
						null;
		}
		return null;
	}

	@Override
	public void onReceiveAutoPlayDepositError(ResponseUtil.TheLottThrowable error) {
		handleError(error, SubscribeAddCreditCardView.State.AUTO_PLAY_DEPOSIT_ERROR);
	}

	@Override
	public void handleNominatePayPalSuccess() {
		// Refreshes the cell from the server before reporting success to the requesting screen.
		getAutoPLayDepositMethod();
		if (authorisationRequester != null) {
			fragment.handleAuthoriseCreditCard(
					true,
					null,
					authorisationRequester);
		}
	}

	@Override
	public void handleNominatePayPalError(ResponseUtil.TheLottThrowable e) {
		togglePaymentLoading(false);
		final String originalError = e.errorMessage;
		e.errorMessage = sharedPrefRepository.getStringRes(R.string.add_backup_payment_fail);
		fragment.showError(e);
		if (authorisationRequester != null) {
			fragment.handleAuthoriseCreditCard(
					false,
					originalError,
					authorisationRequester);
		}
	}

	@Override
	public void handleAuthoriseCreditCardSuccess() {
		// Reloads the payment method so the newly authorised card appears in the cell, then
		// reports success.
		reloadBackUpPaymentMethod();
		if (authorisationRequester != null) {
			fragment.handleAuthoriseCreditCard(true, null, authorisationRequester);
		}
	}

	private void reloadBackUpPaymentMethod() {
		if (useNewAutoDepositApi) {
			getAutoPLayDepositMethod();
		} else {
			doGetCreditCardsCall();
		}
	}

	@Override
	public void getAutoPlayMethodAndCards() {
		getAutoPLayDepositMethod();
		doGetCreditCardsCall();
	}

	private void doGetCreditCardsCall() {
		// Progress is shown directly here, so the paymentMethodLoading flag is not set by this
		// call.
		fragment.handleProgress(true);
		modelOps.getCreditCards();
	}

	private String composeTitle() {
		return "Subscribe to " + productName;
	}

	/**
	 * Returns the index of the first selected item, or 0 when the list is null or empty or nothing
	 * is selected.
	 */
	public static <T extends Serializable> int getSelectedDataPosition(List<Model<T>> list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Model<T> etSelectable = list.get(i);
				if (etSelectable.isSelected()) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Jackpot-style types map to the second tab (1); Weekly, Indefinitely and any other type map
	 * to the first (0).
	 */
	public static int getTabIndicatorPosition(SubscriptionType subscriptionType) {
		switch (subscriptionType) {
			case Jackpot:
			case SuperDraw:
			case MegaDraw:
			case SuperdrawAndMegadraw:
				return 1;
			case Weekly:
			case Indefinitely:
			default:
				return 0;
		}
	}

	private void getPayPalAccountDetails() {
		// Without a view model nothing is requested and the loading flag is left unchanged.
		if (payPalViewModel
				    != null) {
			togglePaymentLoading(true);
			payPalViewModel.getPayPalAccount();
		}
	}

	private void getAutoPLayDepositMethod() {
		// Loading is set before the call so Done stays disabled until
		// onReceiveAutoPlayDepositSuccess or its error callback clears it.
		togglePaymentLoading(true);
		modelOps.getAutoPlayDepositMethod();
	}

	private void getPayPalClientToken() {
		if (payPalViewModel
				    != null) {
			togglePaymentLoading(true);
			payPalViewModel.queryBrainTreeClientTokenBySession();
		}
	}

	private void nominateAutoPlayPayPal() {
		togglePaymentLoading(true);
		modelOps.nominateAutoPlayPayPal();
	}

	/**
	 * getSummary is a Kotlin suspend function called from Java with a hand-built Continuation;
	 * when it resumes, resumeWith receives either the list or a Kotlin failure result.
	 */
	private void querySubscriptionSummary() {
		toggleSubscriptionLoading(true);
		// Result is delivered through the main dispatcher
		getSubscriptionSummaryUseCase.getSummary(Dispatchers.getMain()
				.interceptContinuation(new Continuation<List<? extends SubscriptionSummary>>() {
			@Override
			public CoroutineContext getContext() {
				return Dispatchers.getMain();
			}

			@Override
			public void resumeWith(Object result) {
				try {
					// A failure result is not a List, so the cast throws and control moves to the
					// catch block that shows the summary error.
					subscriptionSummaries
							= (List<SubscriptionSummary>) result;
					toggleSubscriptionLoading(false);
				} catch (Throwable t) {
					toggleSubscriptionLoading(false);
					fragment.showSubscriptionSummaryError();
				}
			}
		}));
	}

	private void toggleSubscriptionLoading(boolean subscriptionSummaryLoading) {
		this.subscriptionSummaryLoading = subscriptionSummaryLoading;
		toggleLoadingState();
	}

	private void togglePaymentLoading(boolean paymentMethodLoading) {
		this.paymentMethodLoading = paymentMethodLoading;
		toggleLoadingState();
	}

	/**
	 * Example: if the summary has loaded but payment is still loading, progress stays and Done is
	 * disabled; once both are false, Done follows canEnableDoneButton.
	 */
	private void toggleLoadingState() {
		if (subscriptionSummaryLoading || paymentMethodLoading) {
			fragment.handleProgress(true);
			fragment.disableDoneBtn();
		} else {
			fragment.handleProgress(false);
			if (canEnableDoneButton) {
				fragment.enableDoneBtn();
			} else {
				fragment.disableDoneBtn();
			}
		}
	}
}
