/*
 * Request body that attaches an account, given as account number, BSBNumber, name and type
 * strings, to a customer session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class AddLotteriesPurgeAccountRequest {
	/**
	 * Not initialised: it stays null, and is left out of the JSON by default, unless the caller
	 * assigns it.
	 */
	@Expose @SerializedName("CustomerSession")
	public CustomerSession customerSession;
	@Expose @SerializedName("AccountNumber")
	public String AccountNumber;
	@Expose @SerializedName("BSBNumber")
	public String BSBNumber;
	@Expose @SerializedName("AccountName")
	public String AccountName;
	@Expose @SerializedName("AccountType")
	public String AccountType;
}
