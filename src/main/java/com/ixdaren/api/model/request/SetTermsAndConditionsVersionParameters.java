/*
 * Records which terms and conditions version a customer accepted, for a given session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class SetTermsAndConditionsVersionParameters {
	@SerializedName("CustomerSession")
	public CustomerSession customerSession = new CustomerSession();
	@SerializedName("Version")
	public String version;

	/**
	 * Only the session id is set here, so the version stays null until assigned afterwards.
	 */
	public SetTermsAndConditionsVersionParameters(String sessionId)
	{
		customerSession.sessionId = sessionId;
	}
}
