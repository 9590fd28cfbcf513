/*
 * Masks a phone number for display, leaving only its last three digits readable.
 */
package com.ixdaren.domain

import com.ixdaren.api.model.PhoneNumber

fun PhoneNumber.obfuscate(): String = "•".repeat(countryCode?.length ?: 0) + " " +
        "•".repeat(number.length - 3).replaceFirst("•••".toRegex(), "•".repeat(3) + " ") + " " +
        number.substring(number.length - 3, number.length)
