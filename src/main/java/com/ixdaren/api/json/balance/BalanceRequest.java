/*
 * Body of the balance call; Gson serializes SessionId as its only key.
 */
package com.ixdaren.api.json.balance;

public class BalanceRequest
{
	public String SessionId;
}
