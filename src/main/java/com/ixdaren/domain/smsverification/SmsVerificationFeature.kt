package com.ixdaren.domain.smsverification

/**
Features that can require SMS verification:
1/ Adding a bank account
2/ Changing password
 */
enum class SmsVerificationFeature {
    /**
     * Each value needs a matching branch in ShouldShowSmsVerificationUseCase.isEnabledFor.
     */
    ADD_BANK_ACCOUNT,
    CHANGE_PASSWORD
}
