/*
 * Refund request for one card account, adding its id to the session it inherits.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundLotteriesCardRequest extends LoggedInRequest {
	@Expose
	@SerializedName("CardAccountId")
	public Long cardAccountId;

}
