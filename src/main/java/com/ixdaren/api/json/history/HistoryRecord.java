/*
 * One history row, with date and time as strings plus a typed DateTime.
 */
package com.ixdaren.api.json.history;

import java.util.Date;

public class HistoryRecord {
	public long		BetSerialNumber;
	public long		SerialNumber;
	public String	Date;
	public String	Time;
	public String	Description;
	public Date		DateTime;
}
