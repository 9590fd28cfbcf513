/*
 * Request payload carrying a BigDecimal amount, a duration string and an authentication token.
 */
package com.ixdaren.api.json.precommitment;

import java.math.BigDecimal;

public class setPrecommitmentRequest {
	public BigDecimal Amount;
	public String AuthenticationToken;
	public String Duration;
	
}
