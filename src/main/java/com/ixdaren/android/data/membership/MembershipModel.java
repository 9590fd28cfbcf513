/*
 * Keeps a user's membership cards in one list, newest first, and reconciles it with a list fetched
 * remotely. syncUpLocalCardWith flags every local card as orphan, then clears the flag on each
 * card the remote list matches and prepends the unmatched remote cards. existsConflict and
 * buildConflictFmtNumberList then report the orphans, and removeOrphanFlagFor or removeFor settle
 * them by formatted number. Every lookup goes through the list's equals-based contains, indexOf
 * and remove, so MembershipCardModel.equals decides what counts as the same card.
 */
package com.ixdaren.android.data.membership;

import com.ixdaren.android.utility.JavaUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MembershipModel implements Serializable
{
	private final List<MembershipCardModel> cardModelList;

	public MembershipModel()
	{
		this.cardModelList = new ArrayList<>();
	}

	/**
	 * Returns the live list, not a copy, so changes a caller makes to it alter this model.
	 */
	public List<MembershipCardModel> getCardList()
	{
		return this.cardModelList;
	}

	/**
	 * A card equal to one already held is refused with false. An accepted card goes to index 0,
	 * ahead of the existing ones.
	 */
	public boolean insertCard(MembershipCardModel membershipCard)
	{
		if (cardModelList.contains(membershipCard))
		{
			return false;
		}
		cardModelList.add(0, membershipCard);
		return true;
	}

	private MembershipCardModel preserveLocalOnlyFields(int indexOfCard, MembershipCardModel newCard)
	{
		newCard.setNickName(cardModelList.get(indexOfCard).getNickName());
		return newCard;
	}

	public synchronized void syncUpLocalCardWith(List<MembershipCardModel> membershipCards)
	{
		// Every local card starts flagged, and only the ones matched below get cleared. After the
		// loop, the orphans are exactly the local cards missing from the remote list.
		for (MembershipCardModel ea : cardModelList)
		{
			ea.setOrphan(true);
		}
		List<MembershipCardModel> intakeList = new ArrayList<>();
		for (MembershipCardModel ea : membershipCards)
		{
			MembershipCardModel ein = findCard(ea);
			if (ein == null)
			{
				intakeList.add(ea);
			}
			else
			{
				ein.pickUpRemoteValueFrom(ea); // overwrite all fields except ones stored only at local.
				ein.setOrphan(false);
			}
		}
		// Unmatched remote cards keep their remote order and go before the existing ones. For
		// example, local [A, B] with remote [B, C] gives [C, A, B], with A left orphan and B
		// updated in place.
		cardModelList.addAll(0, intakeList);
	}

	// findCard will use only the 'formatted card number' to find the card
	private MembershipCardModel findCard(MembershipCardModel membershipCard)
	{
		if (membershipCard == null)
		{
			return null;
		}
		int index = cardModelList.indexOf(membershipCard);
		if (index >= 0)
		{
			return cardModelList.get(index);
		}
		return null;
	}

	public void updateCard(int index, MembershipCardModel newCard)
	{
		// index must be in range. The nickname copy reads the old card at that index, so an
		// out-of-range index fails before set is reached.
		newCard = preserveLocalOnlyFields(index, newCard);
		cardModelList.set(index, newCard);
	}

	public boolean existsConflict()
	{
		for (MembershipCardModel ea : getCardList())
		{
			if (ea.isOrphan())
			{
				return true;
			}
		}
		return false;
	}

	public void removeAll(List<MembershipCardModel> membershipModelList)
	{
		cardModelList.removeAll(membershipModelList);
	}

	public List<String> buildConflictFmtNumberList()
	{
		List<String> ls = new ArrayList<>();
		for (MembershipCardModel ea : getCardList())
		{
			if (ea.isOrphan())
			{
				ls.add(ea.getFormattedCardId());
			}
		}
		return ls;
	}

	public void removeOrphanFlagFor(List<String> fmtNumberList)
	{
		for (String fNum : fmtNumberList)
		{
			// The probe carries only the formatted number, so a match depends on equals comparing
			// that value. Numbers with no matching card are skipped.
			MembershipCardModel cardProbe = new MembershipCardModel(null, null, fNum);
			int index = cardModelList.indexOf(cardProbe);
			if (index >= 0)
			{
				cardModelList.get(index).setOrphan(false);
			}
		}
	}

	public void removeFor(List<String> fmtNumberList)
	{
		List<MembershipCardModel> rmList = new ArrayList<>();
		for (String fNum : fmtNumberList)
		{
			MembershipCardModel cardProbe = new MembershipCardModel(null, null, fNum);
			int index = cardModelList.indexOf(cardProbe);
			if (index >= 0)
			{
				rmList.add(cardModelList.get(index));
			}
		}
		if (rmList.size() > 0)
		{
			cardModelList.removeAll(rmList);
		}
	}

	public boolean removeCard(MembershipCardModel card)
	{
		return cardModelList.remove(card);
	}

	public MembershipCardModel findCardByCardNumber(Long cardNumber)
	{
		if (getCardList() == null)
		{
			return null;
		}
		for (MembershipCardModel ea : getCardList())
		{
			// A null cardNumber never matches, because equals on a non-null Long returns false for
			// null.
			if (ea.getCardNumber() != null && ea.getCardNumber().equals(cardNumber))
			{
				return ea;
			}
		}
		return null;
	}

	public MembershipCardModel findCardByScannedNumber(String scannedNumber)
	{
		if (getCardList() == null)
		{
			return null;
		}
		for (MembershipCardModel ea : getCardList())
		{
			if (ea.getScannedCardNumber() != null && ea.getScannedCardNumber().equals(scannedNumber))
			{
				return ea;
			}
		}
		return null;
	}
	public boolean existsClaimable()
	{
		if (JavaUtil.isEmptyList(cardModelList))
		{
			return false;
		}
		else
		{
			for (MembershipCardModel e : cardModelList)
			{
				if (e.isClaimable())
				{
					return true;
				}
			}
			return false;
		}
	}

}
