/*
 * Calls the ValidationUtil checks and DateUtilV2 directly, without Android, using inputs on each
 * side of their bounds, so a changed limit or character rule fails here.
 */
package com.ixdaren.android.utility

import com.ixdaren.android.utility.ValidationUtil.AddressValidationResult
import com.ixdaren.android.utility.ValidationUtil.UserNameValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Join-up input rules: address, user name, password and date of birth. */
class ValidationRulesTest {

    @Test
    fun addressRules() {
        assertEquals(AddressValidationResult.Good, ValidationUtil.validateAddress("12 King St"))
        // An address of 41 characters is over the limit and '#' is a rejected character. PO boxes
        // and parcel lockers are refused by their wording, lower case included.
        assertEquals(AddressValidationResult.TooLong, ValidationUtil.validateAddress("1".repeat(41)))
        assertEquals(AddressValidationResult.InvalidCharacter, ValidationUtil.validateAddress("12 King St #4"))
        assertEquals(AddressValidationResult.InvalidPoBox, ValidationUtil.validateAddress("po box 12"))
        assertEquals(AddressValidationResult.InvalidParcelLocker, ValidationUtil.validateAddress("Parcel Locker 3"))
    }

    @Test
    fun userNameAndPasswordLengthBounds() {
        // Three characters is the shortest user name accepted, and 81 is over the top.
        assertEquals(UserNameValidationResult.TooShort, ValidationUtil.validateUserName("ab"))
        assertEquals(UserNameValidationResult.Good, ValidationUtil.validateUserName("abc"))
        assertEquals(UserNameValidationResult.TooLong, ValidationUtil.validateUserName("a".repeat(81)))
        // Both password checks answer true when the length breaks the bound: 9 is under the
        // minimum while 10 meets it, and 20 is within the maximum while 21 is over.
        assertTrue(ValidationUtil.validateMinPasswordLength("a".repeat(9)))
        assertFalse(ValidationUtil.validateMinPasswordLength("a".repeat(10)))
        assertFalse(ValidationUtil.validateMaxPasswordLength("a".repeat(20)))
        assertTrue(ValidationUtil.validateMaxPasswordLength("a".repeat(21)))
    }

    @Test
    fun dateOfBirthRules() {
        // Locale.US keeps the formatted digits ASCII whatever the JVM's default locale is, so the
        // strings match the pattern DateUtilV2 is given.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        // Birthdays exactly 17 and 30 years before today land on each side of the age check,
        // whatever day the test runs.
        val seventeen = Calendar.getInstance().apply { add(Calendar.YEAR, -17) }
        val thirty = Calendar.getInstance().apply { add(Calendar.YEAR, -30) }
        // 31 February does not exist, so it is reported invalid rather than rolled over into
        // March.
        assertTrue(DateUtilV2("dd/MM/yyyy", "31/02/1990").isInvalid)
        assertTrue(DateUtilV2("dd/MM/yyyy", "01/01/1900").isTooOld)
        assertTrue(DateUtilV2("dd/MM/yyyy", format.format(seventeen.time)).isTooYoung)
        val adult = DateUtilV2("dd/MM/yyyy", format.format(thirty.time))
        assertFalse(adult.isInvalid || adult.isTooOld || adult.isTooYoung)
    }
}
