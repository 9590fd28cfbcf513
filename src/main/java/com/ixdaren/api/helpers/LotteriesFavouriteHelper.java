/*
 * Converts a stored lotteries favourite into a bet and into an edit request. The
 * buildLotteriesBetFrom overloads all lead to the three-argument form. That form copies the
 * favourite's draw count, name, sequential flag and product id, takes the first draw number from
 * the caller, and takes days of week from the caller or the favourite. The edit request combines a
 * session from the inherited buildCustomerSession, the favourite id, and a bet with draw number 0
 * and DaysOfWeek.None.
 */
package com.ixdaren.api.helpers;

import com.ixdaren.android.test.utils.StringUtil;
import com.ixdaren.api.model.DaysOfWeek;
import com.ixdaren.api.model.LotteriesBet;
import com.ixdaren.api.model.LotteriesFavourite;
import com.ixdaren.api.model.request.EditLotteriesFavouriteRequest;

import java.util.ArrayList;

public class LotteriesFavouriteHelper extends ApiModelHelper {

	
	public static LotteriesBet buildLotteriesBet(LotteriesFavourite lotteriesFavourite) {
		// Passes DaysOfWeek.None rather than null, so the favourite's stored days are replaced,
		// not kept.
		return buildLotteriesBetFrom(lotteriesFavourite, 0, DaysOfWeek.None);
	}
	
	public static LotteriesBet buildLotteriesBetFrom(LotteriesFavourite lotteriesFavourite, int firstDrawNumber) {
		// Null days makes the bet keep the favourite's stored days string.
		return buildLotteriesBetFrom(lotteriesFavourite, firstDrawNumber, null);
	}
	
	public static LotteriesBet buildLotteriesBetFrom(LotteriesFavourite lotteriesFavourite, int firstDrawNumber, DaysOfWeek daysOfWeek) {
		LotteriesBet lotteriesBet = new LotteriesBet();
		// Without explicit days of week, the favourite's own setting is used
		if(daysOfWeek == null)
			lotteriesBet.daysOfWeek = lotteriesFavourite.daysOfWeek;
		else
			lotteriesBet.daysOfWeek = daysOfWeek.toString();
		lotteriesBet.drawCount = lotteriesFavourite.drawCount;
		lotteriesBet.favouriteName = lotteriesFavourite.favouriteName;
		lotteriesBet.firstDrawNumber = firstDrawNumber;
		// The game count always matches the list. When isValidArray rejects the array, the bet
		// gets count 0 and an empty list rather than null.
		if(StringUtil.isValidArray(lotteriesFavourite.games)) {
			lotteriesBet.gameCount = lotteriesFavourite.games.length;
			lotteriesBet.games = StringUtil.createListFromArray(lotteriesFavourite.games);
		} else {
			lotteriesBet.gameCount = 0;
			lotteriesBet.games = new ArrayList<>();
		}
		
		lotteriesBet.sequential = lotteriesFavourite
				.sequential;

		lotteriesBet.productId = lotteriesFavourite.productId;
		
		return lotteriesBet;
	}
	
	public static EditLotteriesFavouriteRequest buildEditLotteriesFavouriteRequest(String sessionId, LotteriesFavourite lotteriesFavourite) {
		EditLotteriesFavouriteRequest editLotteriesFavouriteRequest = new EditLotteriesFavouriteRequest();
		editLotteriesFavouriteRequest.customerSession = buildCustomerSession(sessionId);
		editLotteriesFavouriteRequest.favouriteId = lotteriesFavourite.favouriteId;
		editLotteriesFavouriteRequest.bet = buildLotteriesBet(lotteriesFavourite);
		
		return editLotteriesFavouriteRequest;
	}
	
}
