/*
 * Parses a raw phone string with libphonenumber, using a default country when no prefix is given,
 * and reports whether it is valid and whether it is mobile. The national number is then split into
 * an area code and a remainder, using the length from calculateAreaCodeLength. Parse failures
 * surface as NumberParseException.
 */
package com.ixdaren.domain

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.ixdaren.android.models.joinup.JoinUpCountryEnum

class ValidatePhoneNumberUseCase {

    @Throws(NumberParseException::class)
    fun execute(rawNumStr: String, defaultCountry: JoinUpCountryEnum = JoinUpCountryEnum.Australia): PhoneNumberResult {
        val phoneNum = rawNumStr.trim { it <= ' ' }
        val phoneUtil = PhoneNumberUtil.getInstance()

        /* Convert International prefix (00) to + */
        var tempPhoneNum = phoneNum
        // A leading 00 becomes + so the library reads the following digits as a country code
        // instead of a national number.
        if (tempPhoneNum.startsWith("00")) {
            tempPhoneNum = tempPhoneNum.replaceFirst("00".toRegex(), "+")
        }
        val number = phoneUtil.parse(tempPhoneNum, defaultCountry.abbr)
        val countryCode: String
        if (number.hasCountryCode()) {
            countryCode = number.countryCode.toString()
        } else {
            // Without a country code, the default country's code is set on the number so the
            // region lookup below has one.
            number.setCountryCode(defaultCountry.phoneCode)
            countryCode = defaultCountry.phoneCode.toString()
        }

        val region = JoinUpCountryEnum.abbrByCountryCodeWithFailSafe(number.countryCode)
        // Validity is judged against the region of the number's own country code, which can differ
        // from defaultCountry.
        var isValid = phoneUtil.isValidNumberForRegion(number, region)
        var isMobile = phoneUtil.getNumberType(number) == PhoneNumberUtil.PhoneNumberType.MOBILE

        if (!number.hasNationalNumber()) {
            throw NumberParseException(NumberParseException.ErrorType.NOT_A_NUMBER, "Invalid national number")
        }
        var shortPhoneNum = number.nationalNumber.toString()
        /* Australian numbers starting with 46 that the library cannot classify
        * are treated as valid mobile numbers
        */
        if (JoinUpCountryEnum.Australia == defaultCountry && shortPhoneNum.startsWith("46")) {
            // Only numbers the library cannot classify are overridden; numbers it already
            // classifies keep their flags.
            if (PhoneNumberUtil.PhoneNumberType.UNKNOWN == phoneUtil.getNumberType(number)) {
                isValid = true
                isMobile = true
            }
        }

        var areaCode = ""
        // For example, a landline with national number 212345678 and a one-digit destination code
        // gives area code 2 and short number 12345678.
        val n = calculateAreaCodeLength(isMobile, phoneUtil, number)
        if (n > 0) {
            areaCode = shortPhoneNum.substring(0, n)
            shortPhoneNum = shortPhoneNum.substring(n)
        }

        return PhoneNumberResult(
            isValid,
            isMobile,
            shortPhoneNum,
            countryCode,
            areaCode
        )
    }

    private fun calculateAreaCodeLength(isMobile: Boolean, phoneUtil: PhoneNumberUtil, number: Phonenumber.PhoneNumber): Int {
        return if (isMobile) 0 else
            if (phoneUtil.getLengthOfNationalDestinationCode(number) < 1) 1
            else phoneUtil.getLengthOfNationalDestinationCode(number)
    }
}
