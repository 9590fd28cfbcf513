/*
 * Drives a screen that sends an SMS code to a phone number and checks the code the user types. On
 * creation it fetches an MFA token and sends the first SMS, keeping the returned oobCode; verify
 * sends both plus the typed code, and onReSendClick sends again and starts a countdown on the
 * shared Timer. Every failure thrown inside these coroutines reaches handleError through
 * errorHandler, which resets loading and the resend button and maps each error kind to a one-shot
 * event. Expiry errors clear the token pair, so the next resend fetches a new token before
 * sending.
 */
package com.ixdaren.android.feature.smsverification.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.CHALLENGE_EXPIRED
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.EXPIRED_TOKEN
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.INVALID_CHALLENGE
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.MFA_LOCKOUT
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.SERVER_ERROR
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.SESSION_EXPIRED
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors.UNDEFINED
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.ErrorDialog
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.ErrorDialogWithBackNavigation
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.OnVerifySuccess
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.OpenWebPage
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationEvents.SessionExpired
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.domain.obfuscate
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.smsverification.SmsVerificationUseCase

import com.syretra.android.R

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Holds the SMS verification state. The Timer is shared by every resend countdown, and a new
 * countdown cancels the previous task.
 */
class SmsVerificationViewModel(
    private val phoneNumber: PhoneNumber?,
    private val smsVerificationUseCase: SmsVerificationUseCase,
    private val customerSessionManager: CustomerSessionManager,
    private val configManager: ConfigManager,
    private val timer: Timer,
    private val androidHelper: AndroidHelper,
) : ViewModel() {

    companion object {
        private const val RESEND_CODE_COUNTER_INTERVAL_MILLIS = 1000L
        private const val RESEND_MAX_COUNTER = 10
        private const val SMS_VERIFICATION_HELP_ENDPOINT = "SmsVerificationHelp"
    }

    val code = MutableLiveData<String>()

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = _loading

    // Single-shot, so an observer of a recreated view is not handed an event already handled.
    private val _events = SingleLiveEvent<SmsVerificationEvents>()
    val events: LiveData<SmsVerificationEvents>
        get() = _events

    private val _isResendBtnEnabled = MutableLiveData(true)
    val isResendBtnEnabled: LiveData<Boolean>
        get() = _isResendBtnEnabled

    private val resendCodeText =
        androidHelper.getStringFromResource(R.string.sms_verification_resend_code)

    private val _resendBtnText = MutableLiveData(resendCodeText)
    val resendBtnText: LiveData<String>
        get() = _resendBtnText

    /**
     * True only when the code is exactly six characters long; a null or cleared value gives false.
     */
    val isVerifyBtnEnabled: MediatorLiveData<Boolean> = code.map { code -> code?.length == 6 }

    private val _errorIndicatorVisibility = MutableLiveData(false)
    val errorIndicatorVisibility: MutableLiveData<Boolean>
        get() = _errorIndicatorVisibility

    private val _obfuscatedPhoneNumber = MutableLiveData<String>(getPhoneNumber()?.obfuscate())
    val obfuscatedPhoneNumber: LiveData<String>
        get() = _obfuscatedPhoneNumber

    /**
     * Converts anything thrown in a coroutine launched with this handler into an
     * SmsVerificationErrors value, so failed network calls end up in handleError instead of
     * crashing.
     */
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        handleError(exception.toSmsVerificationErrors())
    }

    /**
     * Both stay empty until the init coroutine finishes, and clearToken empties them again;
     * onVerifyClick treats empty values as an expired token.
     */
    private var oobCode = ""
    private var mfaToken = ""

    /**
     * Seconds left before resend is re-enabled; changed from the Timer's thread inside the task.
     */
    private var resendCountdown = RESEND_MAX_COUNTER
    private var resendTask: TimerTask? = null

    init {
        viewModelScope.launch(errorHandler) {
            mfaToken = smsVerificationUseCase.getMfaToken()
            // If getMfaToken throws, sendSms is skipped and oobCode stays empty.
            oobCode = smsVerificationUseCase.sendSms(
                mfaToken = mfaToken,
                mobileNumber = phoneNumber
            )
        }
    }

    fun onVerifyClick() {
        // Verifying before the first SMS has been sent, or after an expiry cleared the tokens,
        // shows the expired-code dialog without calling the server.
        if (mfaToken.isEmpty() || oobCode.isEmpty()) {
            handleError(EXPIRED_TOKEN)
        } else {
            viewModelScope.launch(errorHandler) { verify() }
        }
    }

    fun onReSendClick() {
        AnalyticsUtil.smsVerificationFunction(AnalyticsUtil.SMSVerificationStage.Resend)
        viewModelScope.launch(errorHandler) {
            // Disabled before the network calls; if they throw, handleError turns it back on,
            // because startResendCountdown is never reached.
            _isResendBtnEnabled.value = false

            // Only refetched when an expiry error has cleared it; otherwise the existing token is
            // reused for the new SMS.
            if (mfaToken.isEmpty()) {
                mfaToken = smsVerificationUseCase.getMfaToken()
            }

            oobCode = smsVerificationUseCase.sendSms(
                mfaToken = mfaToken,
                mobileNumber = phoneNumber
            )
            startResendCountdown()
            // Clears the typed code so the verify button is disabled until the new code is
            // entered.
            code.value = ""
        }
    }

    fun onProblemsReceivingClick() {
        configManager.getContentEndPoint(SMS_VERIFICATION_HELP_ENDPOINT)?.let {
            _events.value = OpenWebPage(it)
        }
    }

    suspend fun verify() {
        AnalyticsUtil.smsVerificationFunction(AnalyticsUtil.SMSVerificationStage.Verify)
        _loading.value = true

        // A throw here skips the rest of this method, so loading is reset by handleError when
        // verify runs under errorHandler, as in onVerifyClick.
        smsVerificationUseCase.verifyCode(
            mfaToken = mfaToken,
            oobCode = oobCode,
            bindingCode = code.value.orEmpty()
        )

        _loading.value = false
        AnalyticsUtil.smsVerificationAction(AnalyticsUtil.SMSVerificationStage.Complete)
        _events.value = OnVerifySuccess
    }

    private fun startResendCountdown() {
        // Cancelling the old task keeps two countdowns from posting text to the same button at
        // once.
        resendTask?.cancel()
        resendCountdown = RESEND_MAX_COUNTER
        // With delay 0 and a 1000 ms period, ticks one to ten show 10 down to 1, and the eleventh
        // tick, about ten seconds after the send, finds 0, re-enables the button, restores the
        // plain text and cancels itself.
        val task = object : TimerTask() {
            override fun run() {
                if (resendCountdown != 0) {
                    setResendBtnCountdownText()
                    resendCountdown--
                } else {
                    // The task runs on the Timer's own thread, so the LiveData values are posted
                    // rather than set.
                    _isResendBtnEnabled.postValue(true)
                    _resendBtnText.postValue(resendCodeText)
                    cancel()
                    resendCountdown = RESEND_MAX_COUNTER
                }
            }
        }
        resendTask = task
        timer.scheduleAtFixedRate(task, 0, RESEND_CODE_COUNTER_INTERVAL_MILLIS)
    }

    private fun setResendBtnCountdownText() {
        // Formats the resource string with the current count, for example 7 on the fourth tick.
        val timerString = androidHelper.getStringFromResource(
            R.string.sms_verification_resend_code_timer,
            resendCountdown
        )

        _resendBtnText.postValue(
            timerString
        )
    }

    private fun getPhoneNumber(): PhoneNumber? {
        // Falls back to the session's stored mobile number only when no number was passed in; used
        // here solely to fill the displayed phone number.
        return phoneNumber ?: customerSessionManager.customerDetails?.mobilePhone
    }

    fun handleError(error: SmsVerificationErrors) {
        AnalyticsUtil.smsVerificationError(error.toString())
        _loading.value = false
        _errorIndicatorVisibility.value = true
        _isResendBtnEnabled.value = true
        // Each error kind picks one event; MFA_LOCKOUT is the only kind whose dialog also
        // navigates back.
        _events.value = when (error) {
            // Clearing the tokens makes the next resend fetch a new MFA token before sending.
            EXPIRED_TOKEN -> {
                clearToken()
                ErrorDialog(
                    R.string.sms_verification_error_expired_code_title,
                    R.string.sms_verification_error_expired_code_msg
                )
            }
            CHALLENGE_EXPIRED -> ErrorDialog(
                R.string.sms_verification_error_expired_code_title,
                R.string.sms_verification_error_expired_code_msg
            )
            INVALID_CHALLENGE -> ErrorDialog(
                R.string.sms_verification_error_incorrect_code_title,
                R.string.sms_verification_error_incorrect_code_msg
            )
            MFA_LOCKOUT -> ErrorDialogWithBackNavigation(
                R.string.sms_verification_error_too_many_attempts_title,
                R.string.sms_verification_error_too_many_attempts_msg
            )
            SERVER_ERROR -> ErrorDialog(
                R.string.sms_verification_error_to_many_attempts_title,
                R.string.sms_verification_error_to_many_attempts_msg
            )
            // The error indicator, turned on above, is turned off again because this case emits
            // SessionExpired instead of a dialog.
            SESSION_EXPIRED -> {
                clearToken()
                _errorIndicatorVisibility.value = false
                SessionExpired
            }
            UNDEFINED -> ErrorDialog(
                R.string.prompt_oops,
                R.string.sms_verification_error_general
            )
        }
    }

    private fun clearToken() {
        mfaToken = ""
        oobCode = ""
    }
}
