package com.ixdaren.android.viewmodels.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.ixdaren.android.usercase.IApiResponseCallback
import com.ixdaren.android.usercase.account.AccountUserCase
import com.ixdaren.android.utility.CurrencyUtil
import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.safeLet
import com.ixdaren.android.utility.valueOrDefault
import com.ixdaren.api.ResponseUtil
import com.ixdaren.api.model.CustomerDetails
import com.ixdaren.domain.account.CustomerSessionManager

/**
 * With ignoreCachedSpendLimit the field starts empty and every reset and comparison uses ""
 * instead of the cached limit.
 */
class MaxWeeklySpendViewModel(
    private val session: CustomerSessionManager,
    private val ignoreCachedSpendLimit: Boolean = false
) : IdleViewModel() {

    /**
     * Can update weekly spend limit.
     *
     * Weekly spend limit can only be updated if:
     * - [weeklySpendLimitStr] is a number AND
     * - New weekly spend limit != old weekly spend limit
     *
     * [canUpdate] is updated via validateWeeklyLimitInput.
     */
    var canUpdate: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Attached on creation, detached in [removeObserver].
     */
    private val weeklyLimitObserver: Observer<String> = object : Observer<String> {
        override fun onChanged(newValue: String?) {
            onWeeklyLimitChangedTo(newValue)
        }
    }

    /**
     * The distinct source [weeklyLimitObserver] is attached to.
     */
    private lateinit var weeklyLimitSource: LiveData<String>

    /**
     * Weekly spend limit editing.
     */
    var weeklySpendLimitStr: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = obtainWeeklySpendLimitStrOrEmpty()
    }.also {
        weeklyLimitSource = Transformations.distinctUntilChanged(it)
        // observeForever must run on the main thread, so this view model must be created there. It
        // dispatches the initial value at once; that value equals the cached limit, so canUpdate
        // starts false. weeklyLimitObserver is declared above so it is already set here.
        // distinctUntilChanged skips revalidation for repeated strings. The observer stays
        // attached until removeObserver is called.
        weeklyLimitSource.observeForever(weeklyLimitObserver)
    }

    /**
     * Whether the view model is finished with transaction or not.
     */
    var succeed: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Message coming from view model.
     */
    var message: MutableLiveData<CharSequence> = MutableLiveData("")

    /**
     * Last parsed input; 0.0 means nothing valid was entered, which updateWeeklySpendLimit reports
     * as a zero input.
     */
    private var stagedWeeklyLimit: Double = 0.0

    // ################## reactive event flow and clients request part ######################

    /**
     * Receives the result of updating the weekly spend limit.
     */
    private val updateCallback: IApiResponseCallback = object : IApiResponseCallback {
        override fun onSuccess() {
            onSuccessUpdateWeeklyLimit()
        }

        override fun onError(error: ResponseUtil.TheLottThrowable?) {
            onErrorUpdateWeeklyLimit(error)
        }
    }

    /**
     * Receives the result of querying the customer details.
     */
    private val queryCallback: AccountUserCase.IGetCustomerDetail =
        object : AccountUserCase.IGetCustomerDetail {
            override fun onSuccess(customerDetail: CustomerDetails?) {
                onSuccessQueryCustomerDetails(customerDetail)
            }

            override fun onError(error: ResponseUtil.TheLottThrowable?) {
                onErrorQueryCustomerDetails(error)
            }
        }

    private fun onSuccessQueryCustomerDetails(customerDetail: CustomerDetails?) {
        transitionToIdle()

        // Update cache with the latest customer details.
        session.customerDetails = customerDetail

        // update the front-end
        succeed.postValue(true)
    }

    fun onSuccessUpdateWeeklyLimit() {
        transitionToIdle()

        // build message for front-end to display
        message.postValue("success::Success::Maximum weekly limit updated.\n" +
                "Any increase will take effect after a 7 days waiting period.")

        // fire the second query for customer detail and finish the rest on receive the latest detail.
        queryCustomerDetailAfterUpdateLimitSuccess()
    }

    fun onErrorZeroInputValue() {
        succeed.postValue(false)
        message.postValue(
            "error::Please set a limit::" +
                    "Maximum weekly spend limit cannot be set to \$0.00."
        )
        weeklySpendLimitStr.postValue(obtainWeeklySpendLimitStrOrEmpty())
    }

    private fun onErrorExceedUpperLimit() {
        succeed.postValue(false)
        message.postValue(
            "error::Unable to update weekly spend limit::" +
                    "You have exceeded the maximum weekly spend limit allowed. " +
                    "Please reduce your amount.")
        weeklySpendLimitStr.postValue(obtainWeeklySpendLimitStrOrEmpty())
    }

    private fun onErrorQueryCustomerDetails(throwable: ResponseUtil.TheLottThrowable?) {
        transitionToIdle()
        message.postValue(buildErrorMessage(throwable))
        succeed.postValue(false)
    }

    fun onErrorUpdateWeeklyLimit(throwable: ResponseUtil.TheLottThrowable?) {
        transitionToIdle()
        message.postValue(buildErrorMessage(throwable))
        succeed.postValue(false)
        weeklySpendLimitStr.postValue(obtainWeeklySpendLimitStrOrEmpty())
    }

    private fun buildErrorOfNoNetwork(): CharSequence = I18nHelper.formatStr(
        "error::%s::%s.",
        "Connection Error",
        "Unable to update weekly spend limit.\n" +
                "The internet connection appears to be offline. Please try again."
    )

    private fun buildErrorFromApiError(title: String, error: ResponseUtil.TheLottThrowable):
            CharSequence =
        I18nHelper.formatStr("error::%s::%s.\n(error #%s)", title, error.errorMessage, error.errorCode)

    private fun buildErrorMessage(throwable: ResponseUtil.TheLottThrowable?) : CharSequence =
        if (null != throwable) {
            // An error code of 0 is treated as a missing network connection.
            if (0L != throwable.errorCode) {
                buildErrorFromApiError("Unable to update weekly spend limit", throwable)
            } else {
                buildErrorOfNoNetwork()
            }
        } else {
            buildErrorOfNoNetwork()
        }

    private fun obtainWeeklySpendLimitStrOrEmpty(): String = when {
        ignoreCachedSpendLimit -> ""
        else -> session.customerDetails?.let {
            CurrencyUtil.format2DecimalOrNoDecimalIfZeroCent(it.lotteriesMaximumWeeklySpend)
        } ?: ""
    }

    private fun onWeeklyLimitChangedTo(newValue: String?) {
        canUpdate.value = validateWeeklyLimitInput(newValue)
    }

    private fun validateWeeklyLimitInput(newValue: String?) : Boolean =
        when {
            // Comparison is textual, so input equal to the limit in value but written differently
            // still counts as a change. Empty or unchanged input leaves stagedWeeklyLimit
            // untouched.
            newValue.isNullOrEmpty() || newValue == obtainWeeklySpendLimitStrOrEmpty() -> false
            else -> newValue
                .toDoubleOrNull()
                ?.let{
                    stagedWeeklyLimit = it
                    true
                }
                ?: run {
                    // Non-numeric input clears the staged value so an update reports a zero input.
                    stagedWeeklyLimit = 0.0
                    false
                }
        }

    // ########################### Services #############################

    private fun queryCustomerDetailAfterUpdateLimitSuccess() {
        super.transitionToBusy()

        // fire the second query for customer detail and finish the rest on receive the latest detail.
        session.sessionId?.let { sessionId ->
            AccountUserCase(sessionId).getCustomerDetail(queryCallback)
        } ?: super.transitionToIdle()
    }

    fun updateWeeklySpendLimit() {
        when {
            // The zero and upper-bound checks come before the idle check, so they report even
            // while a request is running. 50000 itself is allowed; 50000.01 is rejected.
            stagedWeeklyLimit == 0.0 -> onErrorZeroInputValue()
            stagedWeeklyLimit > 50000 -> onErrorExceedUpperLimit()
            idle.valueOrDefault() -> {
                // If the session id or customer details are null, nothing is sent and no message
                // is posted.
                safeLet(session.sessionId, session.customerDetails) { id, detail ->
                    super.transitionToBusy()
                    AccountUserCase(id).updateWeeklySpendLimitTo(
                        updateCallback, stagedWeeklyLimit, detail)
                }
            }
        }
    }

    /**
     * Required once the view model is done, since the observer was attached with observeForever.
     */
    fun removeObserver() {
        // detach the observer attached in init.
        weeklyLimitSource.removeObserver(weeklyLimitObserver)
    }

}
