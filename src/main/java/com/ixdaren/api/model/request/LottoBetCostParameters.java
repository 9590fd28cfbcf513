/*
 * Request body for pricing one lotto bet for a company, filled through setters or the two-argument
 * constructor.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.LotteriesBet;

public class LottoBetCostParameters {
	@SerializedName("CompanyId")
	public String companyId;
	@SerializedName("Bet")
	public LotteriesBet bet;

	public LottoBetCostParameters() {
	}

	/**
	 * The bet comes first and the company id second, the reverse of the field order.
	 */
	public LottoBetCostParameters(LotteriesBet bet, String companyId) {
		this.bet = bet;
		this.companyId = companyId;
	}
}
