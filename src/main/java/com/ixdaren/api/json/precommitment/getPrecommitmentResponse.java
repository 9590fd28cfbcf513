/*
 * Response payload pairing a BigDecimal amount and a duration string with a token, success flag,
 * numeric error code, error info and message.
 */
package com.ixdaren.api.json.precommitment;

import com.ixdaren.api.json.ErrorInfo;

import java.math.BigDecimal;

public class getPrecommitmentResponse {
	public BigDecimal Amount;
	public String AuthenticationToken;
	public String Duration;
	public int ErrorCode;
	public ErrorInfo ErrorInfo;
	public String Message;
	public boolean Success;
}
