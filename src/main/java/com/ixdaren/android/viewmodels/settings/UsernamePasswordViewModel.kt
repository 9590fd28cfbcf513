/*
 * Shows the signed-in customer's username and decides where the change-password action leads. The
 * username is read once at construction, so it is null when there are no customer details and does
 * not update later.
 */
package com.ixdaren.android.viewmodels.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.smsverification.ShouldShowSmsVerificationUseCase
import com.ixdaren.domain.smsverification.SmsVerificationFeature

class UsernamePasswordViewModel(
    private val shouldShowSmsVerificationUseCase: ShouldShowSmsVerificationUseCase,
    customerSessionManager: CustomerSessionManager
) : ViewModel() {
    private val _username = MutableLiveData<String>(customerSessionManager.customerDetails?.userName)
    private val _navigateToChangePasswordEvents = SingleLiveEvent<UsernamePasswordNavigation>()

    val username: LiveData<String>
        get() = _username

    val navigateEvents: LiveData<UsernamePasswordNavigation>
        get() = _navigateToChangePasswordEvents

    /**
     * When the use case says the change-password feature needs SMS verification, the user is sent
     * to verification first; otherwise they go straight to the change screen.
     */
    fun onClickChangePassword() {
        _navigateToChangePasswordEvents.value =
            if (shouldShowSmsVerificationUseCase.execute(SmsVerificationFeature.CHANGE_PASSWORD)) UsernamePasswordNavigation.SMS_VERIFICATION else UsernamePasswordNavigation.CHANGE_PASSWORD
    }
}
