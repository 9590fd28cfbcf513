/*
 * Response listing credit cards. CreditCard is static, so instances need no outer response object.
 */
package com.ixdaren.api.json;

import java.util.ArrayList;

public class GetCreditCardsJSON extends JSONObjBase{
	public ArrayList<CreditCard> CreditCards;
	
	public static class CreditCard {
		public long CreditCardId;
		public String CardNumber;
		public String CardType;
		public long ExpiryMonth;
		public long ExpiryYear;
	}
}
