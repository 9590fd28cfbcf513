/*
 * Registration settings for a wagering customer: a pre-commitment period and amount, plus how
 * statements are delivered.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WageringCustomerRegistrationDetails extends GenericApiModel {
	@Expose @SerializedName("PreCommitmentPeriod")
	public WageringPreCommitPeriodType preCommitmentPeriod;
	/**
	 * Primitive float, so it is always written, as 0.0 when never set.
	 */
	@Expose @SerializedName("PreCommitmentAmount")
	public float preCommitmentAmount;
	@Expose @SerializedName("StatementType")
	public WageringStatementType statementType;
}
