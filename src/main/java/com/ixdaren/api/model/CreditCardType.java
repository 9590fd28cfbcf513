/*
 * Card and payment types, with a helper that picks one from an account-type string and optional
 * card details.
 */
package com.ixdaren.api.model;

import java.io.Serializable;

public enum CreditCardType implements Serializable {
	Visa, MasterCard, Paypal, None;

	public static CreditCardType getCardType(String accountType, SubscriptionCreditCardDetails cardDetails) {
		// accountType must be non-null; "CreditCard" defers to the card details' own type, and any
		// other value, or missing details, gives None.
		if (accountType.equals("Paypal")) {
			return Paypal;
		} else {
			if (accountType.equals("CreditCard")) {
				if (cardDetails != null) {
					return cardDetails.cardType;
				}
			}
		}
		
		return None;
	}
}
