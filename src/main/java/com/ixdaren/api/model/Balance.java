/*
 * Account balance figures, each a BigDecimal that Gson fills from its named key. Absent keys leave
 * a field null, so arithmetic on these needs a null check first.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Balance {

	@SerializedName("TotalAvailableBalance")
	public BigDecimal totalAvailableBalance;

	@SerializedName("LotteriesBalance")
	public BigDecimal lotteriesBalance;

	@SerializedName("WageringBalance")
	public BigDecimal wageringBalance;

	@SerializedName("SharedBalance")
	public BigDecimal sharedBalance;

	@SerializedName("LotteriesVoucherBalance")
	public BigDecimal lotteriesVoucherBalance;

	@SerializedName("LotteriesSpendableBalance")
	public BigDecimal lotteriesSpendableBalance;

	@SerializedName("WithdrawableBalance")
	public BigDecimal withdrawableBalance;
}
