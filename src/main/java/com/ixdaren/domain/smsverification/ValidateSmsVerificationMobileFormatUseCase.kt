package com.ixdaren.domain.smsverification

import kotlin.text.Regex

class ValidateSmsVerificationMobileFormatUseCase {

    /**
     * Accepts an optional +, a 1–3 digit prefix, one whitespace, then 9–10 digits.
     */
    fun validate(
        phoneNumber: String
    ): Boolean = phoneNumber.contains(regex = oobMobileFormatRegex)

    companion object {
        // A regular expression to validate that a mobile number is in the correct format.
        private val oobMobileFormatRegex by lazy { Regex(pattern = "^[+]?\\d{1,3}\\s\\d{9,10}$") }
    }
}
