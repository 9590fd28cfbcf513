/*
 * Purchase body pairing a customer session with the bets to buy; both are created up front, so
 * callers add bets to the list directly.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LotteriesBet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object only succeeds if the session and bet types are serializable as
 * well.
 */
public class LottoBetPurchaseParameters implements Serializable {

	@SerializedName("CustomerSession")
	public CustomerSession customerSession = new CustomerSession();
	@SerializedName("Bets")
	public List<LotteriesBet> bets = new ArrayList<>();
}
