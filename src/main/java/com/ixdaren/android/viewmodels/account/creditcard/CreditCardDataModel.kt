/*
 * Turns a RegisteredCreditCardDetails into display values once, at construction. The card number
 * is grouped by JavaUtil with 4 as its argument. The expiry is shown in two forms, with the full
 * year and with its last two digits. The icon is chosen by card type, and the expiry status is
 * measured in whole months against the current date. Nothing is recomputed after init, so the
 * status stays as it was when the object was built.
 */
package com.ixdaren.android.viewmodels.account.creditcard

import com.ixdaren.android.utility.I18nHelper
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.api.model.CreditCardType
import com.ixdaren.api.model.RegisteredCreditCardDetails
import com.syretra.android.R

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class CreditCardDataModel(creditCardDetail: RegisteredCreditCardDetails) {

    /**
     * Chosen from the count of whole months between the expiry month and the current month.
     */
    enum class CardExpiryStatus {
        ACTIVE,
        EXPIRING_SOON,
        EXPIRED
    }

    var cardNumber: String
    var cardTypeImage: Int
    var expiryDate: String
    var expiryDateYY: String
    var expiryStatus: CardExpiryStatus

    /**
     * Defaults to false; init does not set it from the card details.
     */
    var autoPlayDepositMethod: Boolean = false

    init {
        cardNumber = JavaUtil.formatAddSpaceToText(creditCardDetail.cardNumber, 4)
        expiryDate = I18nHelper.formatStr("%02d", creditCardDetail.expiryMonth) + "/" + creditCardDetail.expiryYear
        // The month is padded to two digits, so month 3 gives "03". The year % 100 keeps only its
        // last two digits.
        expiryDateYY = I18nHelper.formatStr("%02d", creditCardDetail.expiryMonth) + "/" + creditCardDetail.expiryYear % 100
        // Any card type other than Visa gets the Mastercard icon.
        cardTypeImage = if (creditCardDetail.cardType == CreditCardType.Visa) R.drawable.icon_visa_small else R.drawable.icon_mastercard_small
        expiryStatus = updateExpiryDetails(creditCardDetail.expiryYear, creditCardDetail.expiryMonth)

    }

    private fun updateExpiryDetails(expiryYear: Int, expiryMonth: Int): CardExpiryStatus {
        // Calendar months are zero-based, hence the minus one; day 1 of the month is used.
        val expiryDate = GregorianCalendar(expiryYear, expiryMonth - 1, 1)
        val currentDate = GregorianCalendar()
        currentDate.time = Date()

        // For example, a current month index of 10 and an expiry at month index 1 of the next year
        // give 12 + 1 - 10 = 3, so the card is ACTIVE.
        val monthsToExpiry = (expiryDate.get(Calendar.YEAR) - currentDate.get(Calendar.YEAR)) * 12 + expiryDate.get(Calendar.MONTH) - currentDate.get(Calendar.MONTH)

        // The day of the month is ignored, so a card counts as expiring soon for all of its expiry
        // month and as expired from the month after.
        return if (monthsToExpiry < 0) {
            CardExpiryStatus.EXPIRED
        } else if (monthsToExpiry == 0) {
            CardExpiryStatus.EXPIRING_SOON
        } else {
            CardExpiryStatus.ACTIVE
        }

    }
}
