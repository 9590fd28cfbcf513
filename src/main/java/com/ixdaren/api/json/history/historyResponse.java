/*
 * Returns history records along with the token, the balance, the batch cost, and a Success flag,
 * ErrorCode and Message for the outcome.
 */
package com.ixdaren.api.json.history;

import java.math.BigDecimal;
import java.util.ArrayList;

public class historyResponse {
	public String AuthenticationToken;
	public BigDecimal Balance;
	public boolean Success;
	public int ErrorCode;
	public String Message;
	public BigDecimal BatchCost;
	public ArrayList<HistoryRecord> HistoryRecords;
}
