/*
 * Holds the add-bank-account form and submits it. Each change to the three text fields recomputes
 * that field's validity flag, then canAddAccount, the AND of all three. On submit, the SMS
 * verification check runs first. Then loading turns on and the request goes to the account use
 * case. Its callback turns loading off, records analytics, and either posts the error or hands the
 * new account to the navigator. Observers are added in init and removed in onCleared.
 */
package com.ixdaren.android.viewmodels.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.crittercism.app.Crittercism
import com.ixdaren.analytics.Analytics
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.json.GetBankingOptionsJSON
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationFeature

class AddBankAccountViewModel(
        private val sessionManager: CustomerSessionManager,
        private val configManager: ConfigManager,
        private val apiRepository: AccountUserCase?,
        private val shouldShowSmsVerificationUseCase: ShouldShowSmsVerificationUseCase
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val generalLottError = SingleLiveEvent<ResponseUtil.TheLottThrowable>()
    val accountName: MutableLiveData<String> = MutableLiveData("")
    val accountNumber: MutableLiveData<String> = MutableLiveData("")
    val bsb: MutableLiveData<String> = MutableLiveData("")
    val canAddAccount: MutableLiveData<Boolean> = MutableLiveData(false)
    val smsVerificationExpierd: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Declared before init, so they already hold false when the observers first fire. This keeps
     * the !! reads in setCanAddAccount from failing.
     */
    private val isValidAccountName: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isValidBSB: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isValidAccountNumber: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Must be set through setNavigator before a request succeeds, or onSuccess throws on the
     * uninitialized property.
     */
    private lateinit var mNavigator: ViewModelNavigator

    private val mAccountNameObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(s: String) {
            isValidAccountName.value = s.isNotEmpty()
            setCanAddAccount()
        }
    }

    private val mBSBObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(s: String) {
            // Insert the dash after the first three digits of the BSB
            if (s.length == 4) {
                // Example: typing 0620 sets bsb to 062-0, which runs this observer again with the
                // new value. A four-character value that already has a dash, such as 062-, is left
                // as is.
                if (!s.contains("-")) {
                    bsb.value = "${s.substring(0, 3)}-${s.substring(3)}"
                }
            }
            // Valid only at exactly seven characters, e.g. 062-000. Six digits pasted without a
            // dash stay invalid.
            isValidBSB.value = s.isNotEmpty() && s.length == 7
            setCanAddAccount()
        }
    }

    private val mAccountNumberObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(s: String) {
            // Six or more characters, e.g. 123456, count as valid. There is no upper limit or
            // digit check.
            isValidAccountNumber.value = s.isNotEmpty() && s.length >=6
            setCanAddAccount()
        }
    }

    /**
     * observeForever calls each observer at once with the initial empty string, so every flag
     * starts out false.
     */
    init {
        accountName.observeForever(mAccountNameObserver)
        bsb.observeForever(mBSBObserver)
        accountNumber.observeForever(mAccountNumberObserver)
    }

    fun setNavigator(navigator: ViewModelNavigator) {
        mNavigator = navigator
    }

    private fun setCanAddAccount() {
        canAddAccount.value = isValidAccountName.value!! && isValidBSB.value!! && isValidAccountNumber.value!!
    }

    fun onAddAccountClicked() {
        // When verification is required, only smsVerificationExpierd is raised: no loading state
        // and no request.
        if(shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.ADD_BANK_ACCOUNT)) {
            smsVerificationExpierd.value = true
            return
        }
        transitionToLoading()
        // The high access token is sent only when shouldUseHighAccessToken holds; otherwise null
        // is passed.
        apiRepository?.addBankAccount(
                accountNumber.value,
                bsb.value,
                accountName.value,
                if (shouldUseHighAccessToken()) sessionManager.highAccessToken else null,
                object: AccountUserCase.IAddBankAccountResponseCallback{
                    override fun onError(error: ResponseUtil.TheLottThrowable) {
                        transitionToIdle()
                        generalLottError.value = error
                        sendAdobeFailEvent(error)
                    }

                    override fun onSuccess(bankAccountId: Long) {
                        transitionToIdle()
                        sendAdobeSuccessEvent()
                        mNavigator.onAccountAdded(getBankAccountDetailJson(bankAccountId))
                    }

                })
    }

    /**
     * A null isMfaEnabled value counts as disabled.
     */
    private fun shouldUseHighAccessToken() = configManager.smsVerificationFeatures.isAddBankAccountEnabled && sessionManager.isMfaEnabled.value == true

    /**
     * Reads the form fields when the request succeeds, not when it was sent.
     */
    private fun getBankAccountDetailJson(bankAccountId: Long): GetBankingOptionsJSON.BankAccountDetail {
        val bankAccountDetail = GetBankingOptionsJSON.BankAccountDetail()
        bankAccountDetail.BankAccountId = bankAccountId
        bankAccountDetail.AccountNumber = accountNumber.value
        bankAccountDetail.BSBNumber = bsb.value
        bankAccountDetail.AccountName = accountName.value
        return bankAccountDetail
    }

    private fun sendAdobeSuccessEvent() {
        // Analytics failures here are logged as handled exceptions, so navigation still happens.
        try {
            val map = HashMap<String, Any>()
            map["account.addBankAccount"] = "Success"
            Analytics.trackAction("AddBankAccount", map)
        } catch (e: Exception) {
            Crittercism.logHandledException(e)
        }
    }

    private fun sendAdobeFailEvent(error: ResponseUtil.TheLottThrowable) {
        val map = HashMap<String, Any>()
        map["account.addBankAccount"] = "Failed"
        val errorMessage = error.toDisplayableString()
        map["pageinfo.errorCode"] = errorMessage
        Analytics.trackAction("AddBankAccount", map)
    }

    private fun transitionToLoading() {
        loading.value = true
    }

    private fun transitionToIdle() {
        loading.value = false
    }

    /**
     * Needed because observeForever observers have no lifecycle and stay registered until removed.
     */
    override fun onCleared() {
        super.onCleared()
        accountName.removeObserver(mAccountNameObserver)
        bsb.removeObserver(mBSBObserver)
        accountNumber.removeObserver(mAccountNumberObserver)
    }

    /**
     * The screen implements this to receive the saved account, built with the id from the
     * response.
     */
    interface ViewModelNavigator {
        fun onAccountAdded(addedBankAccountDetail: GetBankingOptionsJSON.BankAccountDetail)
    }
}
