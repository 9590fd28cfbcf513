/*
 * Balance endpoint response: base status fields plus a nested Balance whose amounts are
 * BigDecimal, so they keep exact decimal values.
 */
package com.ixdaren.api.json.balance;

import com.ixdaren.api.json.JSONObjBase;

import java.math.BigDecimal;

public class BalanceResponse extends JSONObjBase
{
	public Balance Balance;

	public class Balance
	{
		public BigDecimal WageringBalance;
		public BigDecimal SharedBalance;
		public BigDecimal LotteriesBalance;
		public BigDecimal LotteriesSpendableBalance;
		public BigDecimal LotteriesVoucherBalance;
		public BigDecimal TotalAvailableBalance;
	}
}
