/*
 * Backs a bank-account management screen. getBankAccounts fills bankAccountsList or
 * errorThrowable, with isBankListLoading marking the fetch. deleteBankAccount uses the separate
 * loading flag and, on success, refetches the list so the screen shows server state. Adding an
 * account is routed through mNavigator, either to SMS verification or straight to the add screen,
 * depending on the use case's answer.
 */
package com.ixdaren.android.viewmodels.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.usercase.IApiResponseCallback
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.response.BankingOptionsResponse
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationFeature

class ManageBankAccountsViewModel(
    private val accountUserCase: AccountUserCase,
    private val shouldShowSmsVerificationUseCase: ShouldShowSmsVerificationUseCase
) : ViewModel() {

    /**
     * Must be assigned before onAddNewBankAccountClicked runs; reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mNavigator: ViewModelNavigator

    /**
     * Tracks only the list fetch, kept apart from loading, which tracks deletion.
     */
    val isBankListLoading: MutableLiveData<Boolean> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val errorThrowable: MutableLiveData<ResponseUtil.TheLottThrowable> =
        MutableLiveData()

    val bankAccountsList: MutableLiveData<List<BankingOptionsResponse.BankAccountDetail>> =
        MutableLiveData()

    private fun transitionToLoading() {
        loading.value = true
    }

    private fun transitionToIdle() {
        loading.value = false
    }

    fun onAddNewBankAccountClicked() {
        // The analytics event is logged only on the verification path, before navigating.
        if (shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.ADD_BANK_ACCOUNT)) {
            AnalyticsUtil.smsVerificationEnterCode(AnalyticsUtil.SMS_VERIFICATION_SOURCE.ADD_BANK_ACCOUNT)
            mNavigator.launchSmsVerification()
        } else {
            mNavigator.goToAddNewBankAccount()
        }
    }

    /**
     * Reads customer details from LottoHelper on each call rather than caching them.
     */
    fun isUserIdentityVerified(): Boolean = LottoHelper.getCustomerDetails().identityVerified

    fun getBankAccounts() {
        // LiveData.value may only be set on the main thread, so this method and the callbacks
        // below rely on running there.
        isBankListLoading.value = true
        accountUserCase.getBankAccounts(object : AccountUserCase.IBankAccountsResponseCallback {
            override fun onError(error: ResponseUtil.TheLottThrowable) {
                isBankListLoading.value = false
                errorThrowable.value = error
            }

            override fun onSuccess(bankAccountDetailList: List<BankingOptionsResponse.BankAccountDetail>) {
                isBankListLoading.value = false
                bankAccountsList.value = bankAccountDetailList
            }
        })
    }

    fun deleteBankAccount(bankAccountId: Long) {
        transitionToLoading()
        // An error leaves bankAccountsList unchanged and only publishes errorThrowable.
        accountUserCase.removeBankAccount(bankAccountId, object : IApiResponseCallback {
            override fun onError(error: ResponseUtil.TheLottThrowable) {
                transitionToIdle()
                errorThrowable.value = error
            }

            override fun onSuccess() {
                // Clears the delete spinner first, then the refetch raises isBankListLoading until
                // the new list or an error arrives.
                transitionToIdle()
                // Pull latest info from API
                getBankAccounts()
            }
        })
    }

    /**
     * Implemented by the screen hosting this view model to perform the navigation it requests.
     */
    interface ViewModelNavigator {
        fun goToAddNewBankAccount()
        fun launchSmsVerification()
    }
}
