/*
 * Asks for history between Start and End under an authentication token.
 */
package com.ixdaren.api.json.history;

import java.util.Date;

public class historyRequest {
	public String AuthenticationToken;
	public Date Start;
	public Date End;
}
