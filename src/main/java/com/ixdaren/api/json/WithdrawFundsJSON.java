/*
 * Withdrawal response with the balance before and after; Request names the session, the amount and
 * the bank account id.
 */
package com.ixdaren.api.json;

public class WithdrawFundsJSON extends JSONObjBase
{
	public double AccountBalanceBefore;
	public double AccountBalanceAfter;
	public double Amount;

	public class Request
	{
		public CustomerSession CustomerSession = new CustomerSession();
		public double Amount;
		public long BankAccountId;
	}
}
