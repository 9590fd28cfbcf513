/*
 * Drives a funds-withdrawal screen. It first loads the withdrawable balance and then the banking
 * options into a carousel list, which may hold a PayPal entry and always ends with an add-card
 * entry. The carousel position maps to a selected card id, which sets the maximum for that option
 * and re-checks the typed amount. The withdraw button sends the flow to a bank withdrawal, a
 * PayPal withdrawal (connecting PayPal first if needed) or adding a bank account. Observers are
 * attached forever in init and detached in onCleared, and setNavigator must run before any
 * navigation.
 */
package com.ixdaren.android.viewmodels.account.funds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.braintreepayments.api.models.PaymentMethodNonce
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.usercase.IApiResponseCallback
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.android.utility.valueOrZero
import com.ixdaren.android.viewmodels.account.PayPalViewModel
import com.ixdaren.android.widgets.recyclerview.CardScrollWidget
import com.ixdaren.api.ApiException
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.api.model.response.Paypal
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationFeature
import com.ixdaren.usercase.FetchBalanceCase
import com.ixdaren.usercase.FetchBankingOptionsCase
import com.ixdaren.usercase.WithdrawCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * bsbNumber and accountNumber only serve to preselect the matching bank account when the list
 * first loads.
 */
class WithdrawViewModel(
    private val shouldShowSmsVerificationUseCase: ShouldShowSmsVerificationUseCase,
    private val mFetchBalanceCase: FetchBalanceCase,
    private val mFetchBankingOptionsCase: FetchBankingOptionsCase,
    private val mWithdrawCase: WithdrawCase,
    bsbNumber: String,
    accountNumber: String,
    private val account: AccountUserCase,
    configManager: ConfigManager,
): PayPalViewModel(account), CardScrollWidget.ICardScrollWidgetListener {
    companion object {
        /**
         * Sentinel values written to selectedCardId when the carousel shows the add-card entry or
         * the PayPal entry; onWithdrawBtnClicked branches on them, and any other id goes to
         * mWithdrawCase.
         */
        const val addNewBankAccountId = 6001L
        const val paypalCardId = 6000L
        /**
         * Cap applied only to the PayPal option, through min with the user's withdrawable balance.
         */
        const val maxPayPalWithdrawAmount = 20000.0
    }

    interface ViewModelNavigator {
        fun goToAddNewCard()
        fun showWithdrawDone()
        fun launchSmsVerification()
    }

    /**
     * Assigned only in setNavigator; any navigation before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWithdrawNavigator: ViewModelNavigator

    /**
     * Mixed list: an optional PayPal entry, then BankAccountDetail items, then the "add card
     * withdraw" marker string.
     */
    val cardList = MutableLiveData<List<Any?>?>()
    val withdrawAmount = MutableLiveData("")
    /**
     * Null until the balance loads; the amount observer then treats it as no upper limit.
     */
    val maxWithdrawAmount = MutableLiveData<Double?>()

    val selectedCardId = MutableLiveData<Long?>()
    val minAmountError = MutableLiveData(false)
    val insufficientAmountError = MutableLiveData(false)
    val canWithdraw = MutableLiveData(false)

    val initialScrollPosition = MutableLiveData(0)
    val dismissKeyboard = SingleLiveEvent<Boolean>()

    /**
     * Balance from mFetchBalanceCase; it stays null when the fetch fails, and initLoads then skips
     * loading cards.
     */
    val maxUserWithdrawAmount = MutableLiveData<Double?>()
    private val mCarouselPosition = MutableLiveData(0)
    /**
     * Set when a PayPal withdrawal has to wait for PayPal to connect, so payPalDetailsObserver
     * resumes the withdrawal instead of reloading.
     */
    private val withdrawInProcess = MutableLiveData<Boolean>()

    private val bsbNumber: String
    private val accountNumber: String

    val isPayPalEnabled = configManager.isPayPalEnabled && configManager.isWithdrawToPayPalEnabled

    // Validates the entered amount against the minimum and the current maximum
    private val mAmountObserver = Observer { t: String ->
        val amount = t.toDoubleOrNull()
        // Examples: "abc" gives null, so neither error shows; "0" sets minAmountError; "150"
        // against a max of 100 sets insufficientAmountError.
        if (amount != null) {
            minAmountError.value = amount < 0.01
            insufficientAmountError.value = amount > (maxWithdrawAmount.value ?: Double.MAX_VALUE)
        } else {
            minAmountError.value = false
            insufficientAmountError.value = false
        }
        // An empty or unparseable amount shows no error but still blocks the withdrawal.
        canWithdraw.value =
            when {
                amount == null || minAmountError.valueOrDefault() || insufficientAmountError.valueOrDefault() -> {
                    false
                }
                else -> {
                    true
                }
            }
    }

    /**
     * Reloading the list re-derives the selection, because the item at the current position may
     * have changed.
     */
    private val mCardListObserver = Observer<List<Any?>?> {
        calculateSelectPosition()
    }

    private val mCarouselPositionObserver = Observer<Int> {
        calculateSelectPosition()
    }

    private fun calculateSelectPosition() {
        // A position of -1 leaves the previous selection and maximum unchanged.
        if (mCarouselPosition.value == -1) return
        // A bank account gives its bankAccountId. A Paypal object or the not-vaulted marker gives
        // paypalCardId. Anything else, including the trailing add-card string or an out-of-range
        // position (getOrNull returns null), gives addNewBankAccountId.
        val selectedId = if (cardList.value?.getOrNull(mCarouselPosition.valueOrZero()) is BankingOptionsResponse.BankAccountDetail) {
            val item =
                cardList.value?.getOrNull(mCarouselPosition.valueOrZero()) as BankingOptionsResponse.BankAccountDetail
            item.bankAccountId
        } else if (cardList.value?.getOrNull(mCarouselPosition.valueOrZero()) is Paypal || cardList.value?.getOrNull(
                mCarouselPosition.valueOrZero()
            ) == "paypal card for not vaulted user") {
            paypalCardId
        } else {
            addNewBankAccountId
        }
        selectedCardId.value = selectedId

        // calculate option max withdraw amount
        if (maxUserWithdrawAmount.value != null) {
            // Example: a balance of 25000 with PayPal selected gives 20000, and a balance of 500
            // gives 500 for any option.
            maxWithdrawAmount.value = when (selectedCardId.value) {
                paypalCardId -> {
                    min(maxPayPalWithdrawAmount, maxUserWithdrawAmount.value ?: Double.MAX_VALUE)
                }
                else -> {
                    maxUserWithdrawAmount.value
                }
            }
        }

        // Re-validates the current text so the errors and canWithdraw reflect the new maximum.
        mAmountObserver.onChanged(withdrawAmount.value)
    }

    private val payPalDetailsObserver = Observer<Paypal?> {
        // With no pending withdrawal this calls initLoads, which does nothing if the list is
        // already loaded and no refresh is forced.
        if (withdrawInProcess.value == true) withdrawToPayPal()
        else initLoads()
    }

    private val paymentNonceObserver = Observer<PaymentMethodNonce> {
        addPayPalAccount(it)
    }

    /**
     * observeForever is used because there is no lifecycle owner here; onCleared removes each of
     * these five observers.
     */
    init {
        this.bsbNumber = bsbNumber
        this.accountNumber = accountNumber
        withdrawAmount.observeForever(mAmountObserver)
        cardList.observeForever(mCardListObserver)
        mCarouselPosition.observeForever(mCarouselPositionObserver)
        payPalUserDetails.observeForever(payPalDetailsObserver)
        paymentNonce.observeForever(paymentNonceObserver)
    }

    fun setNavigator(navigator: ViewModelNavigator) {
        mWithdrawNavigator = navigator
        // With PayPal enabled, loading is left to payPalDetailsObserver, which calls initLoads
        // when payPalUserDetails emits.
        if (isPayPalEnabled) {
            getPayPalAccount()
        } else {
            initLoads()
        }
    }

    fun onWithdrawBtnClicked() {
        // Fires a one-shot event so the keyboard closes before any navigation or loading UI.
        dismissKeyboard.value = true
        when (selectedCardId.value) {
            paypalCardId -> startWithdrawToPayPal(isPayPalConnected.valueOrDefault())
            addNewBankAccountId -> addNewCard()
            else -> withdraw()
        }
    }

    fun addNewCard() {
        // If the use case requires it, SMS verification is launched and logged to analytics
        // instead of opening the add-account screen.
        if (shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.ADD_BANK_ACCOUNT)) {
            AnalyticsUtil.smsVerificationEnterCode(AnalyticsUtil.SMS_VERIFICATION_SOURCE.ADD_BANK_ACCOUNT)
            mWithdrawNavigator.launchSmsVerification()
        } else {
            mWithdrawNavigator.goToAddNewCard()
        }
    }

    override fun onClickAddNewCard() {
        addNewCard()
    }

    override fun onScrollPosition(position: Int) {
        selectCard(position)
    }

    fun selectCard(position: Int) {
        mCarouselPosition.value = position
    }

    private fun initLoads(forceRefresh: Boolean = false) {
        // Skips loading while a load runs, or when cards exist and no refresh is forced.
        if ((isLoading.valueOrDefault()) || (!forceRefresh && cardList.value != null)) return
        viewModelScope.launch {
            isLoading.postValue(true)
            // The balance is fetched first because a failed balance fetch leaves
            // maxUserWithdrawAmount null and stops the card load. The value is set inside
            // withContext(Main), so it is already written when join returns.
            val fetchBalance = loadMaxWithdrawBalance()
            fetchBalance.join()
            if (maxUserWithdrawAmount.value == null) {
                isLoading.postValue(false)
                return@launch
            }
            // initLoad = true stops loadCards from toggling isLoading itself, so this coroutine
            // controls the spinner for the whole sequence.
            val fetchCards = loadCards(initLoad = true)
            fetchCards.join()
            isLoading.postValue(false)
        }
    }

    private fun loadMaxWithdrawBalance() = viewModelScope.launch(Dispatchers.IO) {
        try {
            val resp = mFetchBalanceCase.run()
            withContext(Dispatchers.Main) {
                maxUserWithdrawAmount.value = resp.withdrawableBalance.toDouble()
            }
        } catch (e: ApiException) {
            generalLottError.postValue(
                ResponseUtil.TheLottThrowable(
                    e.message,
                    e.code
                )
            )
        } catch (e: Exception) {
            generalLottError.postValue(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
        }
    }

    fun loadCards(scrollToNewCard: Boolean = false, initLoad: Boolean = false): Job {
        // Standalone refreshes manage isLoading themselves, with the reset in finally so it runs
        // on failure as well.
        if (!initLoad) isLoading.postValue(true)
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val resp = mFetchBankingOptionsCase.run()
                withContext(Dispatchers.Main) {
                    setCardList(resp, scrollToNewCard)
                }
            } catch (e: ApiException) {
                generalLottError.postValue(
                    ResponseUtil.TheLottThrowable(
                        e.message,
                        e.code
                    )
                )
            } catch (e: Exception) {
                generalLottError.postValue(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
            } finally {
                if (!initLoad) isLoading.postValue(false)
            }
        }
    }

    /**
     * Example: PayPal details present and two accounts A and B give [paypal, A, B, "add card
     * withdraw"]. With scrollToNewCard the position is size - 2 = 2, pointing at B, the last
     * account.
     */
    internal fun setCardList(accounts: List<BankingOptionsResponse.BankAccountDetail>?, scrollToNewCard: Boolean) {
        val cardListFull = ArrayList<Any?>()
        if (isPayPalEnabled) {
            // isUserVaulted requires payPalUserDetails to be non-null, so the PayPal entry is the
            // details object itself.
            if(isUserVaulted()) cardListFull.add(payPalUserDetails.value ?: "paypal card for not vaulted user")
        }
        if (accounts != null) cardListFull.addAll(accounts)
        cardListFull.add("add card withdraw")
        // This assignment triggers mCardListObserver, which recomputes the selection at the
        // current carousel position before initialScrollPosition is updated.
        cardList.value = cardListFull
        initialScrollPosition.value =
            if (scrollToNewCard) getIndexOfNewCard(cardListFull) else getInitCardPosition(
                cardListFull
            )
    }

    private fun getIndexOfNewCard(cardListFull: ArrayList<Any?>) = cardListFull.size - 2
    private fun isUserVaulted() = payPalUserDetails.value != null

    private fun getInitCardPosition(cardList: List<Any?>): Int {
        // Returns 0 if either stored value is empty, and -1 (from indexOfFirst) when no account
        // matches both values.
        return if (bsbNumber.isNotEmpty() && accountNumber.isNotEmpty()) {
            cardList.indexOfFirst {
                it is BankingOptionsResponse.BankAccountDetail && it.bsbNumber == bsbNumber && it.accountNumber == accountNumber
            }
        } else 0
    }

    fun withdraw() {
        isLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mWithdrawCase.run(
                    withdrawAmount.value.orEmpty().toDouble(),
                    selectedCardId.value ?: 0L
                )
                withContext(Dispatchers.Main) {
                    AnalyticsUtil.trackFundsWithdrawal(
                        true,
                        withdrawAmount.value.orEmpty().toDouble()
                    )
                    mWithdrawNavigator.showWithdrawDone()
                }
            } catch (e: ApiException) {
                // Failed withdrawals are tracked with an amount of 0.
                AnalyticsUtil.trackFundsWithdrawal(false, 0.toDouble())
                generalLottError.postValue(
                    ResponseUtil.TheLottThrowable(
                        e.message,
                        e.code
                    )
                )
            } catch (e: Exception) {
                AnalyticsUtil.trackFundsWithdrawal(false, 0.toDouble())
                generalLottError.postValue(ResponseUtil.TheLottThrowable("Something went wrong. Please try again later!"))
            } finally {
                isLoading.postValue(false)
            }
        }
    }

    /**
     * If PayPal is already connected, the withdrawal runs now. Otherwise it is marked pending and
     * a client token is requested, and payPalDetailsObserver finishes the withdrawal once details
     * arrive.
     */
    private fun startWithdrawToPayPal(isPayPalConnected: Boolean) =
        if (isPayPalConnected) withdrawToPayPal()
        else {
            withdrawInProcess.value = true
            queryBrainTreeClientTokenBySession()
        }


    fun withdrawToPayPal() {
        // Uses setValue instead of postValue, so both this and the callback assignments must run
        // on the main thread.
        isLoading.value = true
        account.withdrawToPayPal(withdrawAmount.value.orEmpty().toDouble(),
            object : IApiResponseCallback {
                override fun onSuccess() {
                    isLoading.value = false
                    mWithdrawNavigator.showWithdrawDone()
                }

                override fun onError(error: ResponseUtil.TheLottThrowable) {
                    isLoading.value = false
                    generalLottError.value = error
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Balances each observeForever call from init; without this the observers would outlive
        // the ViewModel.
        withdrawAmount.removeObserver(mAmountObserver)
        cardList.removeObserver(mCardListObserver)
        mCarouselPosition.removeObserver(mCarouselPositionObserver)
        payPalUserDetails.removeObserver(payPalDetailsObserver)
        paymentNonce.removeObserver(paymentNonceObserver)
    }
}
