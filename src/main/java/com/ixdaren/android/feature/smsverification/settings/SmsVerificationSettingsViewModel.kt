/*
 * Drives a settings screen that turns SMS verification on or off for the signed-in customer. Most
 * screen state is LiveData derived from the session manager's isMfaEnabled stream, so it
 * recalculates whenever that flag changes. onSaveClick branches on the current flag. Disabling
 * calls the disable use case with the high access token, or asks the screen to get one first.
 * Enabling validates the entered number and emits a NavigateNext event carrying the parsed number.
 * One-shot outcomes, including errors mapped in handleError, go out through the single-event
 * stream, and the loading flag brackets the network call.
 */
package com.ixdaren.android.feature.smsverification.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.NumberParseException
import com.ixdaren.analytics.AnalyticsUtil
import com.ixdaren.android.feature.smsverification.verification.SmsVerificationErrors
import com.ixdaren.android.feature.smsverification.verification.toSmsVerificationErrors
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.api.model.PhoneNumber
import com.ixdaren.domain.PhoneNumberResult
import com.ixdaren.domain.ValidatePhoneNumberUseCase
import com.ixdaren.domain.account.CustomerSessionManager
import com.ixdaren.domain.obfuscate
import com.ixdaren.domain.smsverification.DisableSmsVerificationUseCase
import com.ixdaren.domain.smsverification.ValidateSmsVerificationMobileFormatUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class SmsVerificationSettingsViewModel(
    private var initialSwitchValue: Boolean,
    private val sessionManager: CustomerSessionManager,
    configManager: ConfigManager,
    private val parsePhoneNumberUseCase: ValidatePhoneNumberUseCase,
    private val disableSmsVerificationUseCase: DisableSmsVerificationUseCase,
    private val validateSmsVerificationMobileFormatUseCase: ValidateSmsVerificationMobileFormatUseCase,
) : ViewModel() {

    /**
     * The first emission reports the switch as on if either MFA is enabled or the constructor
     * asked for it. initialSwitchValue is then cleared, so later emissions follow isMfaEnabled
     * alone. For example, initial true with MFA false gives true once, then false on the next
     * false emission.
     */
    val isSmsVerificationSwitchEnable = sessionManager.isMfaEnabled.map { isEnable ->
        val enableSwitch = isEnable || initialSwitchValue
        initialSwitchValue = false
        enableSwitch
    }

    val isVerificationDetailsVisible = map(isSmsVerificationSwitchEnable, sessionManager.isMfaEnabled) { isSwitchOn, isSmsVerificationEnabled ->
        isSwitchOn == true || isSmsVerificationEnabled == true
    }

    val mobileNumber = sessionManager.isMfaEnabled.map { getInitialMobileNumber(it) }

    /**
     * showMobileNumberError is read only when mobileNumber emits, so a validation failure on its
     * own does not re-emit this value.
     */
    val showEmptyMobileNumberError = mobileNumber.map(this::shouldShowEmptyMobileNumberNumberError)

    /**
     * Save is enabled only when the number is non-empty and the switch state differs from the
     * stored MFA state, that is, only when there is a change to save.
     */
    val isSaveBtnEnabled = map(mobileNumber, isSmsVerificationSwitchEnable) { mobileNumber, isSmsVerificationEnabled ->
        mobileNumber.isNullOrEmpty().not() && sessionManager.isMfaEnabled.value != isSmsVerificationEnabled
    }

    private val _isEditMobileNumberEnabled =
        sessionManager.isMfaEnabled.map { isSmsVerificationEnabled ->
            !isSmsVerificationEnabled
        }

    private val _loading = MutableLiveData(false)

    private val _isMobileNumberGreyOut = sessionManager.isMfaEnabled

    private val _showMobileNumberError = MutableLiveData(false)

    private val _isPhoneNumberTipVisible =
        map(isSmsVerificationSwitchEnable, sessionManager.isMfaEnabled) { isSwitchOn, isSmsVerificationEnabled ->
            isSwitchOn == true && isSmsVerificationEnabled == false
        }

    /**
     * Resolved once at construction from the config manager, so it does not update afterwards.
     */
    private val _learnMoreUrl = MutableLiveData(getLearnMoreUrl(configManager))

    internal val _events = SingleLiveEvent<SmsVerificationSettingsEvent>()

    val isEditMobileNumberEnabled: LiveData<Boolean>
        get() = _isEditMobileNumberEnabled

    val loading: LiveData<Boolean>
        get() = _loading

    val isMobileNumberGreyOut: LiveData<Boolean>
        get() = _isMobileNumberGreyOut

    val showMobileNumberError: LiveData<Boolean>
        get() = _showMobileNumberError

    val isPhoneNumberTipVisible: LiveData<Boolean>
        get() = _isPhoneNumberTipVisible

    val learnMoreUrl: LiveData<String?>
        get() = _learnMoreUrl

    val events: LiveData<SmsVerificationSettingsEvent>
        get() = _events


    fun onSaveClick() {
        // A null MFA value is treated as disabled and takes the enable path.
        if (sessionManager.isMfaEnabled.value == true) {
            handleDisableMfa()
        } else {
            handleEnableMfa()
        }
    }

    private fun handleDisableMfa() {

        AnalyticsUtil.smsVerificationAction(
            AnalyticsUtil.SMSVerificationAction.Disable,
            AnalyticsUtil.SMSVerificationStage.Start
        )

        // Without a high access token, the disable use case is not called; the screen receives a
        // DisableSmsVerification event instead.
        sessionManager.highAccessToken?.let { highAccessToken ->
            _loading.value = true
            // Turning save off while the request runs keeps repeat taps from starting a second
            // disable.
            isSaveBtnEnabled.value = false

            // Any throwable from the use case is converted to SmsVerificationErrors and routed to
            // handleError, which also clears the loading flag.
            viewModelScope.launch(
                CoroutineExceptionHandler { _, throwable ->
                    handleError(throwable.toSmsVerificationErrors())
                }
            ) {
                disableSmsVerificationUseCase.execute(highAccessToken)
                _loading.value = false
                _events.value = SmsVerificationSettingsEvent.NavigateBack
            }
        }
            ?: run {
                // No high access token available
                _events.value = SmsVerificationSettingsEvent.DisableSmsVerification
            }
    }

    private fun handleEnableMfa() {
        // A null number is passed on as an empty string rather than skipped, so validation alone
        // decides the outcome.
        val rawPhoneNumber = mobileNumber.value ?: ""
        val (isValidMobile, phoneNumber) = validatePhoneNumber(rawPhoneNumber)

        // The error flag is written on every attempt, so a later valid save clears an earlier
        // error.
        _showMobileNumberError.value = !isValidMobile

        if (isValidMobile) {

            AnalyticsUtil.smsVerificationAction(
                AnalyticsUtil.SMSVerificationAction.Enable,
                AnalyticsUtil.SMSVerificationStage.Start
            )

            _events.value = SmsVerificationSettingsEvent.NavigateNext(phoneNumber)
        }
    }

    /**
     * A number counts as valid only when the parse result is both valid input and a mobile number.
     * A NumberParseException yields (false, null). The parsed PhoneNumber is returned even when
     * invalid, but the caller forwards it only when valid.
     */
    private fun validatePhoneNumber(rawPhoneNumberStr: String): Pair<Boolean, PhoneNumber?> {
        return try {
            val phoneNumberResult = parsePhoneNumberUseCase.execute(rawPhoneNumberStr)
            Pair(phoneNumberResult.isInputValid && phoneNumberResult.isMobile, phoneNumberResult.toPhoneNumber())
        } catch (e: NumberParseException) {
            Pair(false, null)
        }
    }

    private fun getLearnMoreUrl(configManager: ConfigManager) =
        configManager.getContentEndPoint(SMS_VERIFICATION_INFO_ENDPOINT)

    private fun getInitialMobileNumber(isMfaEnable: Boolean): String =
        if (isMfaEnable) {
            sessionManager.customerDetails?.mobilePhone?.obfuscate().orEmpty()
        } else {

            "${sessionManager.customerDetails?.mobilePhone?.countryCode.orEmpty().withPlusPrefix()}${sessionManager.customerDetails?.mobilePhone?.number.orEmpty()}"
        }

    private fun shouldShowEmptyMobileNumberNumberError(value: String?): Boolean {
        return value.isNullOrEmpty() || showMobileNumberError.value == true
    }

    private fun PhoneNumberResult.toOobMobileFormat() =
        "$countryCode $shortNumber"

    /**
     * Adds "+" only to a non-empty code that starts with neither "+" nor "00". So "61" becomes
     * "+61", while "0061" and "" stay unchanged.
     */
    private fun String.withPlusPrefix() =
        if (this.isNotEmpty() && startsWith("+").not() && startsWith("00").not()) {
            "+${this}"
        } else {
            this
        }

    companion object {
        const val SMS_VERIFICATION_INFO_ENDPOINT = "SmsVerificationInfo"
    }

    /**
     * The analytics action comes from the current MFA flag: Disable while enabled, Enable
     * otherwise. Expired token and expired session get their own events, and every other error
     * maps to GeneralError.
     */
    internal fun handleError(errors: SmsVerificationErrors) {
        AnalyticsUtil.smsVerificationError(
            if (sessionManager.isMfaEnabled.value == true)
                AnalyticsUtil.SMSVerificationAction.Disable else
                AnalyticsUtil.SMSVerificationAction.Enable,
            errors.toString()
        )
        _loading.value = false
        _events.value = when (errors) {
            SmsVerificationErrors.EXPIRED_TOKEN -> SmsVerificationSettingsEvent.TokenExpired
            SmsVerificationErrors.SESSION_EXPIRED -> SmsVerificationSettingsEvent.SessionExpired
            else -> SmsVerificationSettingsEvent.GeneralError
        }
    }
}
