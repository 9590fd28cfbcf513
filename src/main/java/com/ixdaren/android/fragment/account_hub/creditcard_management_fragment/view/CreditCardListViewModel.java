/*
 * Turns a registered card into the three display strings for a list row, leaving all of them null
 * when the card is null.
 */
package com.ixdaren.android.fragment.account_hub.creditcard_management_fragment.view;

import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.RegisteredCreditCardDetails;

public class CreditCardListViewModel {

    public String cardType;
    public String cardNumber;
    public String expireDate;

    public CreditCardListViewModel(RegisteredCreditCardDetails registeredCreditCardDetails) {

        if (registeredCreditCardDetails == null) {
            return;
        }

        if (registeredCreditCardDetails.cardType != null) {
            cardType = registeredCreditCardDetails.cardType.toString();
        }

        if (registeredCreditCardDetails.cardNumber != null){
            cardNumber = JavaUtil.formatAddSpaceToText(registeredCreditCardDetails.cardNumber, 4);
        }

        // Month and year are joined with a slash and no padding is added here, so month 7 and year
        // 25 give "7/25".
        expireDate = registeredCreditCardDetails.expiryMonth + "/" + registeredCreditCardDetails.expiryYear;
    }

}
