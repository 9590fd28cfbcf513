/*
 * Holds a validated phone number's parts and flags; toPhoneNumber copies only the number, country
 * code and area code.
 */
package com.ixdaren.domain

import com.ixdaren.api.model.PhoneNumber

data class PhoneNumberResult(
    val isInputValid: Boolean,
    val isMobile: Boolean,
    val shortNumber: String,
    val countryCode: String,
    val areaCode: String
) {
    fun toPhoneNumber(): PhoneNumber = PhoneNumber().also {
        it.number = shortNumber
        it.countryCode = countryCode
        it.areaCode = areaCode
    }
}
