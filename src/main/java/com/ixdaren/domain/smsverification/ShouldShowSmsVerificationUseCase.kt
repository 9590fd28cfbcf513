package com.ixdaren.domain.smsverification

import com.ixdaren.android.managers.ConfigManager
import com.ixdaren.api.model.response.SmsVerificationFeatures
import com.ixdaren.domain.account.CustomerSessionManager

/**
 * Returns {@code true} if the SMS verification activity should be shown.
 */
class ShouldShowSmsVerificationUseCase(
    private val customerSessionManager: CustomerSessionManager,
    private val configManager: ConfigManager
) {

    /**
     * @param target : the feature that user wants to perform, could be
     * {@link SmsVerificationFeature#ADD_BANK_ACCOUNT} or
     * {@link SmsVerificationFeature#CHANGE_PASSWORD}.
     *
     * @return true if
     * - SMS verification features is enabled at app level, and also the target feature
     * - MFA is enabled and the elevated access token is missing
     */
    fun execute(target: SmsVerificationFeature): Boolean =
        configManager.smsVerificationFeatures.isEnable()
                && isEnabledFor(configManager.smsVerificationFeatures, target)
                && isElevatedTokenMissing()

    /**
     * This method checks if MFA is enabled and the ELEVATED (high) access token is null.
     */
    private fun isElevatedTokenMissing(): Boolean =
        customerSessionManager.isMfaEnabled.value == true
                && customerSessionManager.highAccessToken == null

    /**
     * Returns only the per-feature flag; execute also requires the app-level isEnable, so both
     * must be true.
     */
    private fun isEnabledFor(
        features: SmsVerificationFeatures,
        feature: SmsVerificationFeature
    ): Boolean {
        // The when has no else branch, so a new SmsVerificationFeature value will not compile
        // until it is given a flag here.
        return when (feature) {
            SmsVerificationFeature.ADD_BANK_ACCOUNT -> features.isAddBankAccountEnabled
            SmsVerificationFeature.CHANGE_PASSWORD -> features.isChangePasswordEnabled
        }
    }
}
