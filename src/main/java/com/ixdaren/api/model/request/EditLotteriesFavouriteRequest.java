/*
 * Request body to edit a stored favourite. It names the card account and favourite id and carries
 * the bet to store.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesBet;

public class EditLotteriesFavouriteRequest {
	/**
	 * Starts null, so the caller must supply the session.
	 */
	@Expose @SerializedName("CustomerSession")
	public CustomerSession customerSession;
	@Expose @SerializedName("CardAccountId")
	public long cardAccountId;
	@Expose @SerializedName("FavouriteId")
	public int favouriteId;
	@Expose @SerializedName("Bet")
	public LotteriesBet bet;
}
