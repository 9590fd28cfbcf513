/*
 * Checks user input for sign-up. Addresses and usernames are checked locally against length,
 * character and keyword rules, while username availability and password blacklisting are asked of
 * the join-up repository from IxdarenAPI. Each check returns an enum value or a Boolean for the
 * caller to act on, and the enum constants carry a display message. The two API checks read the
 * response body directly and can throw IxdarenApiException, so callers must be ready to catch it.
 */
package com.ixdaren.android.utility

import com.ixdaren.api.IxdarenAPI
import com.ixdaren.api.IxdarenApiException
import com.ixdaren.api.IxdarenErrorCode

/**
 * This object helps validate any input from user
 *
 */
object ValidationUtil {
    /**
     * The whole address must match, so one character other than a letter, digit, dot, slash,
     * apostrophe, hyphen or space fails it; the empty string matches.
     */
    val VALID_CHARACTER_REGEX = Regex("[a-z0-9A-Z./'\\- ]*")
    const val MAX_ADDRESS_LENGTH = 40
    /**
     * These are matched case-insensitively as substrings anywhere in the address, so "12 po box
     * Rd" is caught.
     */
    val PO_BOX_ADDRESS = arrayOf("PO Box", "P.O. Box", "P.O Box", "Post Office Box",
        "PO Boxes", "P.O. Boxes", "P.O Boxes", "Post Office Boxes")
    val PARCEL_LOCKER_ADDRESS = arrayOf("Parcel Locker", "Parcel Lockers")
    const val MIN_USERNAME_LENGTH = 3
    const val MAX_USERNAME_LENGTH = 80

    const val MIN_PASSWORD_LENGTH = 10
    const val MAX_PASSWORD_LENGTH = 20

    /**
     * Checks run in a fixed order and the first failure wins, so a 45-character address containing
     * PO Box returns TooLong, not InvalidPoBox. Example: "4/12 O'Neil St" has 14 characters, all
     * allowed, and no keyword, so it is Good.
     */
    fun validateAddress(address: String): AddressValidationResult {
        if (address.length > MAX_ADDRESS_LENGTH) return AddressValidationResult.TooLong
        if (!address.matches(VALID_CHARACTER_REGEX)) return AddressValidationResult.InvalidCharacter
        PO_BOX_ADDRESS.forEach { if (address.contains(other = it, ignoreCase = true)) return AddressValidationResult.InvalidPoBox }
        PARCEL_LOCKER_ADDRESS.forEach { if (address.contains(other = it, ignoreCase = true)) return AddressValidationResult.InvalidParcelLocker }
        return AddressValidationResult.Good
    }

    /**
     * Bounds are inclusive: 3 and 80 characters pass, 2 gives TooShort and 81 gives TooLong; the
     * content itself is not checked here.
     */
    fun validateUserName(name: String): UserNameValidationResult {
        if (name.length < MIN_USERNAME_LENGTH) return UserNameValidationResult.TooShort
        if (name.length > MAX_USERNAME_LENGTH) return UserNameValidationResult.TooLong
        return UserNameValidationResult.Good
    }

    /*
        Returns Good if username is available, AlreadyTaken if it is not
     */
    fun validateUserNameApi(name: String): UserNameValidationResult {

        val result = IxdarenAPI.getJoinUpRepository()
            .validateUsername(name)
            .body()

       // A missing body maps to Error, and so does a successful reply whose usernameAvailable is
       // null; only a failed reply throws.
       return if(result == null) {
           UserNameValidationResult.Error
        } else {
           if (result.success){
               when {
                   result.usernameAvailable == true -> UserNameValidationResult.Good
                   result.usernameAvailable == false -> UserNameValidationResult.AlreadyTaken
                   else -> UserNameValidationResult.Error
               }
           } else {
               // Passes the server's error number and display message on to the caller.
               throw IxdarenApiException(result.errorInfo.errorNo, result.errorInfo.displayMessage)
           }
        }
    }


    /**
     * Returns true when the password is too long, so 21 characters gives true and 20 gives false.
     */
    fun validateMaxPasswordLength(password: String):Boolean {
        return password.length > MAX_PASSWORD_LENGTH
    }

    /**
     * Returns true when the password is too short, so 9 characters gives true and 10 gives false.
     */
    fun validateMinPasswordLength(password: String):Boolean {
        return password.length < MIN_PASSWORD_LENGTH
    }

    /*
    Returns True for good password
    Returns false if password is black listed or there is no response
     */
    fun validatePasswordBlacklisted(password: String): Boolean {
        val result = IxdarenAPI.getJoinUpRepository()
            .validatePassword(password)
            .body()

        // A missing body is treated the same as a blacklisted password and yields false.
        if(result == null) {
            return false
        } else {
            if (result.success) {
                return true
            } else {
                //If error code = 3002, password is back listed show error message
                if(result.errorInfo?.errorNo != IxdarenErrorCode.BLACKLISTED_PASSWORD) {
                    // Any failure other than the blacklisted code is thrown, while the blacklisted
                    // code falls through to the final false.
                    throw IxdarenApiException(result.errorInfo.errorNo, result.errorInfo.displayMessage)
                }
            }
        }
        return false
    }

    /**
     * Each constant carries a user-facing message that callers can show directly.
     */
    enum class AddressValidationResult(val message: String) {
        TooLong("Address too long."),
        InvalidCharacter("Address contains invalid character."),
        InvalidPoBox("Address contains PO Box."),
        InvalidParcelLocker("Address contains Parcel Locker."),
        Good("Address looks good."),
        InvalidCity("Address contains unknown city."),
        InvalidState("Address contains unknown state."),
        InvalidPostCode("Address contains unknown post code.")
    }

    /**
     * Error covers a missing or incomplete API reply, which is separate from the local length
     * results.
     */
    enum class UserNameValidationResult(val message: String) {
        TooLong("Username too long."),
        TooShort("Username too short."),
        Good("Good"),
        AlreadyTaken("Username already taken."),
        Error("Error")
    }
}
