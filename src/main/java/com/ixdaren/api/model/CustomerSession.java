/*
 * Session identifier and token pair. One constructor sets only the session ID and leaves the token
 * null; the empty one leaves both null.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerSession implements Serializable {
	public CustomerSession(String sessionId) {
		this.sessionId = sessionId;
	}

	public CustomerSession() {
	};
	
	@SerializedName("SessionId")
	public String sessionId;

	@SerializedName("Token")
	public String token;
}
