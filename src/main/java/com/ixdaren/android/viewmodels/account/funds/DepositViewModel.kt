/*
 * Runs a deposit screen. It keeps the amount, the card carousel and the card-entry fields as
 * LiveData, works out whether the deposit buttons are enabled, and sends deposits through
 * AccountUserCase. Observers registered in init route every field change to validCreditCardFields,
 * which posts canDeposit and canAddDeposit; when the payment gateway is off, the amount observer
 * sets canDeposit on its own. Loading the cards fills cardList, and its observer, together with
 * the carouselPosition observer, turns the current position into selectedCardId.
 * startDepositProcess and onRequestToDeposit then route by that id to a PayPal, add-card or
 * stored-card deposit, and each one reports through depositSuccess and generalLottError.
 */
package com.ixdaren.android.viewmodels.account.funds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.braintreepayments.api.models.PaymentMethodNonce
import com.crittercism.app.Crittercism
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.fragment.account_hub.deposit_information_fragment.view.DepositInformationFragmentDialog.DepositInformationType
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.usercase.account.AccountUserCase.IDepositAccountBalance
import com.ixdaren.android.usercase.account.AccountUserCase.IValidateAmountForDeposit
import com.ixdaren.android.usercase.account.CreditCardUseCase
import com.ixdaren.android.usercase.account.CreditCardUseCase.IGetCreditCardList
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.stringWith2Decimal
import com.ixdaren.android.utility.valueOrZero
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel
import com.ixdaren.android.viewmodels.account.creditcard.CreditCardDataModel.CardExpiryStatus.EXPIRED
import com.ixdaren.android.widgets.recyclerview.CardScrollWidget.ICardScrollWidgetListener
import com.ixdaren.api.ResponseUtil.TheLottThrowable
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.ixdaren.api.model.TokenizedCreditCard
import com.ixdaren.api.model.request.PaypalDepositDetails
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.api.model.response.Paypal

/**
 * isTopUpRequired and topUpAmtReq only set the starting amount. Implementing
 * ICardScrollWidgetListener lets carousel scrolls and add-card taps reach selectCard and
 * addNewCard.
 */
class DepositViewModel(private val accountUseCase: AccountUserCase,
                       private val creditCardUseCase: CreditCardUseCase,
                       public val isTopUpRequired : Boolean,
                       private val topUpAmtReq : Double,
                       val configManager: ConfigManager) : PayPalViewModel(accountUseCase), ICardScrollWidgetListener {

    val depositInfoTypeObservable = MutableLiveData<DepositInformationType>()

    val cardList = MutableLiveData<List<Any>>()

    val depositSuccess = SingleLiveEvent<Boolean>()

    val shouldShowAddNewCreditCard = SingleLiveEvent<Boolean>()

    /**
     * Read once from config when the object is built; nothing here updates it later.
     */
    val shouldShowYourCardIssuerMayCharge = MutableLiveData(configManager.isPaymentGatewayEnabled)

    val invalidDepositAmountError = MutableLiveData(false)

    /**
     * Holds either a registered card's creditCardId or one of the companion ids 5000, 5001 or
     * 5005. validateForDeposit treats anything below 1 as having no card.
     */
    val selectedCardId = MutableLiveData<Int>()

    val canDeposit = MutableLiveData(false)

    val canAddDeposit = MutableLiveData(false)

    /**
     * Starts as the shortfall. For example, with a top-up required and topUpAmtReq 0.4, the amount
     * is clamped to 1.0 and then formatted by stringWith2Decimal.
     */
    val depositAmount = MutableLiveData(getShortFallAmount())

    val depositAmountError = MutableLiveData("")

    val creditCardNumber = MutableLiveData("")

    val creditCardNumberError = MutableLiveData("")

    val creditCardMonth = MutableLiveData("")

    val creditCardMonthError = MutableLiveData("")

    val creditCardYear = MutableLiveData("")

    val creditCardYearError = MutableLiveData("")

    val creditCardCvv = MutableLiveData("")

    val creditCardCvvError = MutableLiveData("")

    val selectedCardExpired = MutableLiveData(false)

    val dismissKeyboard = SingleLiveEvent<Boolean>()

    /**
     * A value of -1 makes calculateSelectPosition do nothing. The start value 0 selects the first
     * entry, which is the PayPal entry when PayPal is enabled.
     */
    private val carouselPosition = MutableLiveData(0)

    /**
     * Assigned once in init from config. initLoads and showCards branch on it.
     */
    private val isPayPalEnabled: Boolean


    val depositValidationResult = SingleLiveEvent<Boolean>()

    val depositValidationMsg = SingleLiveEvent<String>()


    /**
     * Each notify function ignores its argument and re-runs the full validation, because every
     * enabled flag depends on all the fields together.
     */
    private fun notifyCreditCardMonthChange(month: String) {
        validCreditCardFields()
    }

    private fun notifyCreditCardYearChange(year: String) {
        validCreditCardFields()
    }

    private fun notifyCreditCardCvvChange(cvv: String) {
        validCreditCardFields()
    }

    private fun notifyCreditCardNumberChange(number: String) {
        validCreditCardFields()
    }

    private fun notifyDepositAmountChange(it: String) {
        validCreditCardFields()
    }

    /**
     * The item at the same carousel position may be a different entry after the list changes, so
     * the selection is resolved again.
     */
    private val cardListObserver = Observer<List<Any?>> {
        calculateSelectPosition()
    }


    private val carouselPositionObserver = Observer<Int> { calculateSelectPosition() }

    /**
     * Examples: "20" is valid; "" is valid in form but leaves canDeposit false; "0.5" parses but
     * is below 1, so the error shows; "abc" fails to parse, so the error shows.
     */
    private val depositAmountObserver = Observer<String> {
        // A failed parse yields true here, so non-numeric text is rejected by the null check on
        // the next line instead.
        val isBigEnough = it.toDoubleOrNull()?.let {
            it >= 1
        } ?: true
        val depositAmtIsOfValidForm = (it.isEmpty()) || ((it.toDoubleOrNull() != null) && isBigEnough)
        invalidDepositAmountError.value = !depositAmtIsOfValidForm && it.isNotEmpty()
        // With the gateway enabled, canDeposit comes from validCreditCardFields instead.
        if(!configManager.isPaymentGatewayEnabled){
            canDeposit.value = it.isNotEmpty() && depositAmtIsOfValidForm
        }
    }

    /**
     * Fetching the cards only after the PayPal details arrive lets showCards put the real PayPal
     * object at the head of the list.
     */
    private val payPalDetailsObserver = Observer<Paypal> { queryCardList() }

    /**
     * observeForever needs no lifecycle owner but must be called on the main thread. A LiveData
     * that already holds a value delivers it to a new observer at once, so validation first runs
     * during construction.
     */
    init {
        isPayPalEnabled = configManager.isPayPalEnabled
        cardList.observeForever(cardListObserver)
        carouselPosition.observeForever(carouselPositionObserver)
        depositAmount.observeForever(depositAmountObserver)
        payPalUserDetails.observeForever(payPalDetailsObserver)

        creditCardNumber.observeForever {
            notifyCreditCardNumberChange(it)
        }
        creditCardCvv.observeForever {
            notifyCreditCardCvvChange(it)
        }

        creditCardYear.observeForever {
            notifyCreditCardYearChange(it)
        }

        creditCardMonth.observeForever {
            notifyCreditCardNumberChange(it)
        }
        depositAmount.observeForever {
            notifyDepositAmountChange(it)
        }

        // postValue queues another delivery on the main thread, so both amount observers run again
        // once init has finished.
        depositAmount.postValue(getShortFallAmount())

    }


    private fun validCreditCardFields() {
        // postValue means the enabled flags change on a later main-loop pass, not right away. With
        // the gateway off, canAddDeposit is always true and canDeposit is left to the amount
        // observer.
        if(configManager.isPaymentGatewayEnabled) {
            canDeposit.postValue(validateForDeposit())
            canAddDeposit.postValue(validateForAddDeposit())
        }else{
            canAddDeposit.postValue(true)
        }
    }

    /**
     * Passes for any selected id of 1 or more, sentinels included. A PayPal selection also skips
     * the CVV check inside isBadCvv.
     */
    private fun validateForDeposit(): Boolean {
        val invalidDepositAmt = invalidDepositAmountError.value == true
        val badCvv = isBadCvv()
        val invalidCardId = selectedCardId.valueOrZero() < 1
        val emptyDepositAmt = depositAmount.value.isNullOrEmpty()
        return !(invalidDepositAmt || badCvv || invalidCardId || emptyDepositAmt)

    }


    private fun validateForAddDeposit(): Boolean {
        val invalidDepositAmt = invalidDepositAmountError.value == true
        val badCvv = isBadCvv()
        val badMonth = isBadMonth()
        val badYear = isBadYear()
        val emptyCardNo = creditCardNumber.value.isNullOrEmpty()
        val emptyDepositAmt = depositAmount.value.isNullOrEmpty()
        return !(invalidDepositAmt || badCvv || badMonth || badYear || emptyCardNo || emptyDepositAmt)


    }

    /**
     * A two-character year fails and a four-character one passes. The month is only checked for
     * being present.
     */
    private fun isBadYear() = creditCardYear.value.isNullOrEmpty() || (creditCardYear.value ?: "").length < 4

    private fun isBadMonth() = creditCardMonth.value.isNullOrEmpty()

    // PayPal needs no CVV
    private fun isBadCvv() = (selectedCardId.value != paypalCardId) && (creditCardCvv.value.isNullOrEmpty() || (creditCardCvv.value ?: "").length<3)

    /**
     * Returns "" when no top-up is required, which leaves the amount field empty.
     */
    fun getShortFallAmount(): String {
        return if(isTopUpRequired){
            getTopUpAmountRequired().stringWith2Decimal()
        }else{
            ""

        }
    }

    /**
     * Clamps to the minimum: 0.4 gives 1.0, and 12.5 stays 12.5.
     */
    public fun getTopUpAmountRequired(): Double {
        return if (topUpAmtReq < defaultMinDepositValue) defaultMinDepositValue else topUpAmtReq
    }


    fun onClickDirectDebitButton() {
        depositInfoTypeObservable.postValue(DepositInformationType.DirectDeposit)
    }

    fun onClickBPayButton() {
        depositInfoTypeObservable.postValue(DepositInformationType.Bpay)

    }


    /**
     * depositValidationResult gets true when the amount does not overspend. On overspend, a
     * remaining limit below 0.01 posts the fixed weekly-limit text; otherwise the server message
     * is posted, or "" if it has none. An error goes through the deposit error path, so
     * depositSuccess also emits false.
     */
    fun validateDepositAmountAndProceed() {
        transitionToBusy()
        // setValue, so this must run on the main thread.
        dismissKeyboard.value = true
        val depositAmount = (depositAmount.value ?: "").toDouble()
        val iValidAmountForDeposit = object : IValidateAmountForDeposit {
            override fun onSuccess(isOverSpend: Boolean, remainLimit: Double, msg: String?) {
                transitionToIdle()
                depositValidationResult.postValue(!isOverSpend)
                if (isOverSpend) {
                    if (remainLimit < 0.01) {
                        depositValidationMsg.postValue("You have reached your weekly spend limit.")
                    } else {
                        depositValidationMsg.postValue(msg ?: "")
                    }
                }
            }

            override fun onError(theLottThrowable: TheLottThrowable) {
                transitionToIdle()
                onReceiveDepositError(theLottThrowable)
            }
        }
        accountUseCase.validateAmountForDeposit(iValidAmountForDeposit, depositAmount)
    }

    /**
     * 5000 starts PayPal and 5001 opens the add-card flow. Any other value, including 5005 and
     * null, goes to deposit, where a null id sends no request.
     */
    fun startDepositProcess() {
        when (selectedCardId.value) {
            paypalCardId -> startDepositWithPayPal()
            addNewCardAndDepositId -> addNewCard()
            else -> deposit()
        }
    }

    fun addNewCard() {
        shouldShowAddNewCreditCard.value = true
    }

    /**
     * The gateway calls take a Float; a null amount gives 0.0f.
     */
    private fun buildDepositAmount(): Float {
        return depositAmount.value?.toFloat() ?: 0.0f
    }


    fun selectCard(position: Int) {
        carouselPosition.postValue(position)
    }

    /**
     * Example: with PayPal enabled and the list [Paypal, card with id 42, "add card deposit"],
     * position 1 selects 42 and checks its expiry, and position 2 selects 5001. A position past
     * the end gives null and also falls to 5001.
     */
    private fun calculateSelectPosition() {
        if (carouselPosition.value == -1) return

        val cardOrTypeAtPosition = cardList.value?.getOrNull(carouselPosition.valueOrZero())

        // While isLoading is true, the selection is parked on 5005 whatever the position.
        val selectedId: Int = if (isLoading.value == true) cardLoadingInProgress else when (cardOrTypeAtPosition) {
            is RegisteredCreditCardDetails -> {
                val creditCardDataModel = CreditCardDataModel(cardOrTypeAtPosition)
                setCardExpired(creditCardDataModel.expiryStatus == EXPIRED)
                cardOrTypeAtPosition.creditCardId
            }
            is Paypal, "paypal card for not vaulted user" -> {
                setCardExpired(false)
                paypalCardId
            }
            else -> {
                setCardExpired(false)
                addNewCardAndDepositId
            }
        }
        // setValue is synchronous, so validCreditCardFields sees the new id right away.
        selectedCardId.value = selectedId
        validCreditCardFields()
    }


    /**
     * With PayPal enabled, the card list is fetched only after the PayPal details arrive, through
     * payPalDetailsObserver.
     */
    fun initLoads() {
        if (isPayPalEnabled) getPayPalAccount() else queryCardList()
    }


    fun queryCardList() {
        transitionToBusy()
        val getCreditCardListReceiver = object : IGetCreditCardList {
            override fun onSuccess(cards: List<RegisteredCreditCardDetails>) = onReceiveCardList(cards)

            override fun onError(error: TheLottThrowable) = onReceiveError(error)
        }
        creditCardUseCase.getCreditCardList(getCreditCardListReceiver)
    }


    private fun onReceiveCardList(cards: List<RegisteredCreditCardDetails>) {
        transitionToIdle()
        showCards(cards)
    }


    /**
     * Index order must match the carousel positions: the PayPal entry first when enabled, then the
     * cards with nulls dropped, then the "add card deposit" string, which calculateSelectPosition
     * maps to 5001.
     */
    private fun showCards(creditCards: List<RegisteredCreditCardDetails>?) {
        val cardList = mutableListOf<Any>()
        if (isPayPalEnabled)
            cardList.add(payPalUserDetails.value ?: "paypal card for not vaulted user")
        if (creditCards != null)
            cardList.addAll(creditCards.filterNotNull())
        cardList.add("add card deposit")
        // Assigning triggers cardListObserver, which resolves the selection again.
        this.cardList.value = cardList
    }


    fun deposit() {
        transitionToBusy()
        val depositAmount = (depositAmount.value ?: "").toDouble()
        val depositReceiver = object : IDepositAccountBalance {
            override fun onSuccess(accountBalance: Double) = onReceiveDepositResult(accountBalance)

            override fun onError(theLottThrowable: TheLottThrowable) = onReceiveDepositError(theLottThrowable)
        }
        selectedCardId.value?.let { accountUseCase.creditCardDeposit(depositReceiver, it, depositAmount) }
    }

    /**
     * Besides the general error handling, this emits a failed deposit so the screen can react.
     */
    private fun onReceiveDepositError(theLottThrowable: TheLottThrowable) {
        onReceiveError(theLottThrowable)
        depositSuccess.value = false
    }


    /**
     * Also used for card-list errors, where no deposit result is emitted.
     */
    private fun onReceiveError(theLottThrowable: TheLottThrowable) {
        transitionToIdle()
        generalLottError.value = theLottThrowable
    }


    private fun onReceiveDepositResult(balanceAfterward: Double) {
        transitionToIdle()
        depositSuccess.value = true
    }


    /**
     * Reads the global Syretra.configManager, not the injected one. Missing config or card
     * settings fall back to 1.0, and the exception is logged through Crittercism.
     */
    fun getMinDepositAmount(): Double {
        var minDepositAmount = defaultMinDepositValue
        try {
            // The !! operators throw when config is absent; the catch below turns that into the
            // default.
            val config: ConfigAPIResponse = Syretra.configManager.config!!
            val tokenizedCreditCard: TokenizedCreditCard = config.tokenizedCreditCard!!
            tokenizedCreditCard.MinimumDeposit?.let { minDepositAmount = it }
        } catch (e: Exception) {
            Crittercism.logHandledException(e)
        }
        return minDepositAmount
    }


    /**
     * The PayPal deposit continues from the base class's token query; depositWithPayPal later
     * supplies the device data.
     */
    private fun startDepositWithPayPal() {
        queryBrainTreeClientTokenBySession()
    }

    fun depositWithPayPal(deviceData: String) {
        transitionToBusy()
        val depositAmount = (depositAmount.value ?: "").toDouble()
        val paypalDepositDetails = PaypalDepositDetails(depositAmount, deviceData)
        val depositReceiver = object : IDepositAccountBalance {
            override fun onSuccess(accountBalance: Double) = onReceiveDepositResult(accountBalance)

            override fun onError(theLottThrowable: TheLottThrowable) = onReceiveDepositError(theLottThrowable)
        }
        accountUseCase.depositWithPayPal(paypalDepositDetails, depositReceiver)
    }


    /**
     * Sends the selected id as a Long, or 0 when there is none, and the amount as a Float.
     */
    private fun depositWithSelectedCreditCard(nonce: PaymentMethodNonce, devData: String, onClickTs: Long) {
        transitionToBusy()
        val depositReceiver = object : IDepositAccountBalance {
            override fun onSuccess(accountBalance: Double) {
                transitionToIdle()
                onReceiveDepositResult(accountBalance)
            }

            override fun onError(theLottThrowable: TheLottThrowable) {
                transitionToIdle()
                onReceiveDepositError(theLottThrowable)
            }
        }

        val selectCardId = selectedCardId.value?.toLong() ?: 0L

        accountUseCase.depositViaIxdarenApi(depositReceiver,nonce.nonce, devData, selectCardId, buildDepositAmount(),false, onClickTs)
    }


    /**
     * No card id is sent here; the card is described only by the nonce.
     */
    private fun addCardDeposit(paymentNonce: PaymentMethodNonce, deviceData: String, onClickTimeStamp: Long) {
        transitionToBusy()
        val depositReceiver = object : IDepositAccountBalance {
            override fun onSuccess(accountBalance: Double) = onReceiveDepositResult(accountBalance)

            override fun onError(theLottThrowable: TheLottThrowable) {
                transitionToIdle()
                onReceiveDepositError(theLottThrowable)
            }
        }

        accountUseCase.addCardDepositViaIxdarenApi(depositReceiver, paymentNonce.nonce, deviceData, buildDepositAmount(), false, onClickTimeStamp)
    }

    /**
     * Combines the session details that the base class builds from the nonce with the amount and
     * the device data.
     */
    fun addDepositWithPayPal(paymentMethodNonce: PaymentMethodNonce, deviceData: String) {

        transitionToBusy()
        val paypalSessionDetails = getPayPalSessionDetails(paymentMethodNonce)
        val depositAmount = (depositAmount.value ?: "").toDouble()
        val paypalDepositDetails = PaypalDepositDetails(depositAmount, deviceData)
        val depositReceiver = object : IDepositAccountBalance {
            override fun onSuccess(accountBalance: Double) = onReceiveDepositResult(accountBalance)

            override fun onError(theLottThrowable: TheLottThrowable) = onReceiveDepositError(theLottThrowable)
        }
        accountUseCase.addDepositWithPayPal(paypalSessionDetails, paypalDepositDetails, depositReceiver)

    }


    /**
     * Removes the observers kept in fields; these must match the ones registered in init.
     */
    override fun onCleared() {
        super.onCleared()

        cardList.removeObserver(cardListObserver)
        carouselPosition.removeObserver(carouselPositionObserver)
        depositAmount.removeObserver(depositAmountObserver)
        payPalUserDetails.removeObserver(payPalDetailsObserver)
    }

    override fun onScrollPosition(position: Int) {
        selectCard(position)
    }

    override fun onClickAddNewCard() {
        addNewCard()
    }

    fun isPaymentGatewayEnabled(): Boolean {
        return configManager.isPaymentGatewayEnabled
    }

    /**
     * Any id other than 5000 or 5001, including 5005, counts as a stored card here.
     */
    fun onRequestToDeposit(nonce: PaymentMethodNonce, devData: String, timeStamp: Long) {
        if(isCreditCardSelected()){
            depositWithSelectedCreditCard(nonce,devData, timeStamp)
        }else{
            addCardDeposit(nonce,devData, timeStamp)
        }
    }

    private fun isCreditCardSelected() : Boolean {
        return !(selectedCardId.value == paypalCardId || selectedCardId.value == addNewCardAndDepositId)
    }

    fun setCardExpired(isCardExpired : Boolean) {
        selectedCardExpired.value = isCardExpired
    }

    fun isCardExpired() : Boolean {
        return selectedCardExpired.value ?: false
    }

    /**
     * Sentinel ids stored in selectedCardId for carousel entries that are not cards. They must not
     * collide with real creditCardId values.
     */
    companion object {
        const val paypalCardId = 5000
        const val addNewCardAndDepositId = 5001
        const val cardLoadingInProgress = 5005


        /**
         * The floor used by getTopUpAmountRequired and the fallback for getMinDepositAmount.
         */
        private const val defaultMinDepositValue = 1.0

    }
}
