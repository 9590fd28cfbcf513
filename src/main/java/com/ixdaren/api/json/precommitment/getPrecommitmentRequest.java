/*
 * Request payload that carries only an authentication token.
 */
package com.ixdaren.api.json.precommitment;

public class getPrecommitmentRequest {
	public String AuthenticationToken;

}
