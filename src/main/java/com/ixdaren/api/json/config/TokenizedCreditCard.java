/*
 * Credit card page settings. MinimumDeposit is a boxed Double, so it can be null when unset.
 */
package com.ixdaren.api.json.config;

public class TokenizedCreditCard {
	public String CreditCardPageUrl;
	public int CreditCardPageTimeout;
	public Double MinimumDeposit;
}
