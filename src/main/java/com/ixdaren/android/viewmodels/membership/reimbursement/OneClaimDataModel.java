/*
 * Per-card row model for the reimbursement list. It holds fixed card details plus a mutable
 * claimed amount and claim error, and offers currency-formatted getters and label resource ids for
 * display.
 */
package com.ixdaren.android.viewmodels.membership.reimbursement;

import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.utility.CurrencyUtil;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

import java.math.BigDecimal;

public class OneClaimDataModel {

	public final String clubName;
	public final String displayableNumber;
	public final String nickName;
	public final BigDecimal unclaimedAmount;
	public final Long identifier;

	public BigDecimal claimedAmount;
	/**
	 * Holds the whole error object, not just its text; ClaimListViewModel stores one whose
	 * errorMessage was set to the generic message.
	 */
	private ResponseUtil.TheLottThrowable errorMessage;

	/**
	 * The claimed amount starts as null. It is filled in only when a refund result is merged in by
	 * ClaimListViewModel.
	 */
	public static OneClaimDataModel buildUnclaimedFrom(MembershipCardModel cardModel) {
		return new OneClaimDataModel(cardModel.getCardAccountId(),
				cardModel.getClubName(true),
				cardModel.getFormattedDisplayableCardNumber(),
				cardModel.getNickName(),
				cardModel.getRefundAmount(),
				null);
	}

	public void setClaimedAmount(BigDecimal claimedAmount) {
		this.claimedAmount = claimedAmount;
	}

	public ResponseUtil.TheLottThrowable getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(ResponseUtil.TheLottThrowable errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Parameter order differs from field order. The first argument becomes identifier, the card's
	 * account id.
	 */
	public OneClaimDataModel(Long cardAccountId, String clubName, String displayableNumber, String nickName, BigDecimal unclaimedAmount, BigDecimal claimedAmount) {
		this.identifier = cardAccountId;
		this.nickName = nickName;
		this.clubName = clubName;
		this.displayableNumber = displayableNumber;
		this.unclaimedAmount = unclaimedAmount;
		this.claimedAmount = claimedAmount;
	}

	/**
	 * Before a refund is recorded, claimedAmount is null and is passed to
	 * CurrencyUtil.formatCurrency as is.
	 */
	public String getClaimedAmount() {
		return CurrencyUtil.formatCurrency(claimedAmount);
	}

	public String getUnclaimedAmount() {
		return CurrencyUtil.formatCurrency(unclaimedAmount);
	}

	public int getClaimedLabelStringRes() {
		return R.string.reimbursed_upper;
	}

	public int getUnclaimedLabelStringRes() {
		return R.string.reimbursement_upper;
	}
}
