/*
 * Notification and contact preference flags keyed by JSON name, all boxed Booleans. The
 * constructor sets each of the twelve fields to false, so a fresh object, or JSON missing a key,
 * reads false rather than null. A key given as explicit JSON null still overwrites its field with
 * null.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerPreferences implements Serializable {
	public CustomerPreferences() {
		this.subscriptionSATLResults = false;
		this.subscriptionOZLOResults = false;
		this.subscriptionPBALResults = false;
		this.subscriptionMWLOResults = false;
		this.subscriptionDLResults = false;
		this.subscriptionSFLResults = false;
		this.subscriptionContactForResearchLot = false;
		this.subscriptionNewInstantScratchIts = false;
		this.permitEmailLotteries = false;
		this.permitSMSLotteries = false;
		this.permitMailLotteries = false;
		this.subscriptionLotteriesPromotions = false;
	}

	@SerializedName("SubscriptionSATLResults")
	public Boolean subscriptionSATLResults;

	@SerializedName("SubscriptionOZLOResults")
	public Boolean subscriptionOZLOResults;

	@SerializedName("SubscriptionPBALResults")
	public Boolean subscriptionPBALResults;

	@SerializedName("SubscriptionMWLOResults")
	public Boolean subscriptionMWLOResults;

	@SerializedName("SubscriptionDLResults")
	public Boolean subscriptionDLResults;

	@SerializedName("SubscriptionSFLResults")
	public Boolean subscriptionSFLResults;

	@SerializedName("SubscriptionContactForResearchLot")
	public Boolean subscriptionContactForResearchLot;

	@SerializedName("SubscriptionNewInstantScratchIts")
	public Boolean subscriptionNewInstantScratchIts;

	/**
	 * The three Permit fields sit beside the Subscription flags; each has its own key and default.
	 */
	@SerializedName("PermitEmailLotteries")
	public Boolean permitEmailLotteries;

	@SerializedName("PermitSMSLotteries")
	public Boolean permitSMSLotteries;

	@SerializedName("PermitMailLotteries")
	public Boolean permitMailLotteries;
	
	@SerializedName("SubscriptionLotteriesPromotions")
	public Boolean subscriptionLotteriesPromotions;
}
