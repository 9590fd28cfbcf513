/*
 * Discount query for a cart: a customer session and the items to price, both created up front so
 * callers can fill them in place.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.LottoDiscountItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this object only succeeds if the session and item types are serializable
 * as well.
 */
public class LottoCartDiscountParameters implements Serializable {
	@SerializedName("CustomerSession")
	public CustomerSession customerSession = new CustomerSession();
	@SerializedName("Items")
	public List<LottoDiscountItem> items = new ArrayList<>();
}
