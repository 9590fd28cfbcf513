/*
 * Request payload that carries only an authentication token.
 */
package com.ixdaren.api.json.selfexclude;

public class selfexcludeRequest {
	public String AuthenticationToken;
}
