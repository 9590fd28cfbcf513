/*
 * Response payload with the token, success flag, numeric error code, error info and message, but
 * no amount.
 */
package com.ixdaren.api.json.precommitment;

import com.ixdaren.api.json.ErrorInfo;

public class setPrecommitmentResponse {
	public String AuthenticationToken;
	public int ErrorCode;
	public ErrorInfo ErrorInfo;
	public String Message;
	public boolean Success;
}
