/*
 * Response listing bank accounts. BankAccountDetail is static, so instances need no outer response
 * object.
 */
package com.ixdaren.api.json;

import java.util.ArrayList;

public class GetBankingOptionsJSON extends JSONObjBase {
	public ArrayList<BankAccountDetail> BankAccountDetails; 
	
	public static class BankAccountDetail {
		public long BankAccountId;
		public String AccountName;
		public String AccountNumber;
		public String BSBNumber;
	}
}
