/*
 * Request body with only a customer session, which starts null.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class GetLotteriesPurgeAccountRequest {
	@SerializedName("CustomerSession")
	public CustomerSession customerSession;
}
