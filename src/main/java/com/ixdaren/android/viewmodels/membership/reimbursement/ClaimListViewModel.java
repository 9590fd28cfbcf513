/*
 * Tracks reimbursement claims for a fixed list of membership cards. claimOneCard starts a claim
 * through the membership card service. When the service answers, the outcome is recorded as either
 * an error or a refunded amount keyed by account id, and then the caller's callback runs.
 * findClaimDataModel later merges a card with any recorded outcome into a fresh OneClaimDataModel.
 * Both result maps are read and written only inside synchronized methods, so service callbacks and
 * UI lookups share one lock.
 */
package com.ixdaren.android.viewmodels.membership.reimbursement;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.membership.MembershipCardModel;
import com.ixdaren.android.services.membership.MembershipCardService;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.viewmodels.membership.AbstractMembershipViewModel;
import com.ixdaren.api.ResponseUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClaimListViewModel extends AbstractMembershipViewModel {

	private final List<MembershipCardModel> cardList;
	/**
	 * Errors per account id. A later successful claim for the same account removes its entry.
	 */
	private Map<Long, ResponseUtil.TheLottThrowable> errorMap = new HashMap<>();
	private Map<Long, BigDecimal> refundMap = new HashMap<>();

    public static final String GENERIC_ERROR_MSG = "There was a problem. Please try again.";

    /**
     * Runs once per claim, after its outcome has been stored, and receives the account id that was
     * originally requested.
     */
    public interface IClaimOneCard {
		void postClaim(Long requestAccountId);
	}

	public ClaimListViewModel(List<MembershipCardModel> claimableMembershipCards) {
		this.cardList = claimableMembershipCards;
	}

	public void claimOneCard(final Long requestAccountId, final IClaimOneCard claimOneCardCallBack) {

		MembershipCardService.IRefundLotteriesCard callback = new MembershipCardService.IRefundLotteriesCard() {
			@Override
			public void onError(Long accountId, ResponseUtil.TheLottThrowable theLottThrowable) {
                // Replaces the service's message with the generic text before storing it, so every
                // failure shows the same wording.
                theLottThrowable.errorMessage = GENERIC_ERROR_MSG;
				onReceiveClaimError(accountId, theLottThrowable);
				claimOneCardCallBack.postClaim(requestAccountId);
			}
			@Override
			public void onSuccess(Long accountId, BigDecimal amount) {
				onReceiveClaimResult(requestAccountId, amount);
				claimOneCardCallBack.postClaim(requestAccountId);
			}
		};

		startClaimFor(requestAccountId);
		Syretra.getDataRepository().getMembershipCardService().claimOneCard(requestAccountId, callback);
	}

	private void startClaimFor(Long requestAccountId) {

	}

	/**
	 * Returns null when the list is empty or when no card has this id; cards whose id is null are
	 * skipped. An error wins over a refund, so if account 7 has both, only the error is set.
	 */
	public synchronized OneClaimDataModel findClaimDataModel(Long requestAccountId) {
		if (isEmpty()) {
			return null;
		}

		for (MembershipCardModel card : cardList) {
			if (card.getCardAccountId() != null && card.getCardAccountId().equals(requestAccountId)) {
				OneClaimDataModel result = OneClaimDataModel.buildUnclaimedFrom(card);
				if (errorMap.containsKey(requestAccountId)) {
					result.setErrorMessage(errorMap.get(requestAccountId));
				} else if (refundMap.containsKey(requestAccountId)){
					result.setClaimedAmount(refundMap.get(requestAccountId));
				}
				return result;
			}
		}
		return null;
	}

	synchronized void onReceiveClaimError(Long requestAccountId, ResponseUtil.TheLottThrowable theLottThrowable) {
		errorMap.put(requestAccountId, theLottThrowable);
	}

	synchronized void onReceiveClaimResult(Long requestAccountId, BigDecimal claimedAmount) {
		refundMap.put(requestAccountId, claimedAmount);
		// Clearing the error means a retry that succeeds shows its amount rather than the earlier
		// failure.
		errorMap.remove(requestAccountId);
	}

	public List<MembershipCardModel> getClaimableCardList() {
		return cardList;
	}

	/**
	 * Ignores recorded outcomes and always builds the unclaimed view. The index must be within the
	 * list, or List.get throws IndexOutOfBoundsException.
	 */
	public OneClaimDataModel getOneUnClaimDataModel(int index) {
		return OneClaimDataModel.buildUnclaimedFrom(getClaimableCardList().get(index));
	}

	public boolean isEmpty() {
		return JavaUtil.isEmptyList(cardList);
	}
}
