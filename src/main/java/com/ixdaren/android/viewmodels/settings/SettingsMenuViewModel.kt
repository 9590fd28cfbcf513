/*
 * Turns settings-menu clicks into navigation events and exposes the SMS verification row's
 * visibility and on/off label. Visibility is computed once, when the view model is built, from the
 * feature flag and whether an access token exists, so a later sign-in or sign-out does not change
 * it. The label follows the session's MFA LiveData through two map steps: MFA state becomes an
 * enabled flag, and that flag becomes toggle text.
 */
package com.ixdaren.android.viewmodels.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixdaren.android.application.Syretra
import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.android.utility.AndroidHelper
import com.ixdaren.android.utility.SingleLiveEvent
import com.ixdaren.android.utility.map
import com.ixdaren.domain.account.CustomerSessionManager
import com.syretra.android.R

class SettingsMenuViewModel(
    private val customerSessionManager: CustomerSessionManager,
    private val configManager: ConfigManager,
    private val androidHelper: AndroidHelper
) : ViewModel() {
    private val navigationEvent = SingleLiveEvent<SettingsMenuNavigation>()
    private val _isSmsVerificationVisible = MutableLiveData(computeSmsVerificationVisible())

    /**
     * Enabled is true only when both the feature flag and MFA are on, so with the flag off the
     * label reads off even if MFA is enabled.
     */
    private val _isSmsVerificationEnabled: MediatorLiveData<Boolean> =
        customerSessionManager.isMfaEnabled map ::isSmsVerificationEnabled

    val navigationEvents: LiveData<SettingsMenuNavigation>
        get() = navigationEvent

    val isSmsVerificationVisible: LiveData<Boolean>
        get() = _isSmsVerificationVisible

    /**
     * Must stay below _isSmsVerificationEnabled because property initializers run in order, and
     * moving it above would map a not-yet-initialized source.
     */
    val smsVerificationToggleText: MediatorLiveData<String> = _isSmsVerificationEnabled map ::getSmsVerificationStateText

    fun onUsernameAndPasswordClick() {
        navigationEvent.value = SettingsMenuNavigation.UsernameAndPassword
    }

    fun writeMaxWeeklySpendToEvent() {
        navigationEvent.value = SettingsMenuNavigation.MaxWeeklySpend
    }

    fun onSelfExcludeClick() {
        // The lottery flag is read on each click, so the event carries the current value rather
        // than one captured at construction.
        navigationEvent.value = SettingsMenuNavigation.SelfExclude(Syretra.isCompanySALotto())
    }

    fun onSmsVerificationClick() {
        navigationEvent.value = SettingsMenuNavigation.SmsVerificationSettings
    }

    private fun computeSmsVerificationVisible(): Boolean =
        configManager.smsVerificationFeatures.isEnable() && customerSessionManager.accessToken != null

    private fun isSmsVerificationEnabled(isMfaEnabled: Boolean): Boolean =
        configManager.smsVerificationFeatures.isEnable() && isMfaEnabled

    private fun getSmsVerificationStateText(isSmsVerificationEnabled: Boolean): String =
        if (isSmsVerificationEnabled) androidHelper.getStringFromResource(R.string.toggle_on_text)
        else androidHelper.getStringFromResource(R.string.toggle_off_text)
}
