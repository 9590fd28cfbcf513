package com.ixdaren.api.types;

import com.ixdaren.api.IxdarenApiConsts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date and time as the API sends it, "yyyy-MM-dd'T'HH:mm:ss", tagged with the zone it is in.
 * The date holds that wall-clock time read in the device zone, as DateTimeBuilder parses it, so
 * the API text comes back unchanged whatever the tag.
 */
public class DateTime {

	private Date date;
	private TimeZone timeZone;

	public DateTime(Date date, TimeZone timeZone) {
		this.date = date;
		this.timeZone = timeZone;
	}

	public static DateTimeBuilder obtainBuilder() {
		return new DateTimeBuilder();
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * Null when there is no date.
	 */
	public String toApiFormatString() {
		return date == null ? null : new SimpleDateFormat(IxdarenApiConsts.API_TIMESTAMP_FORMAT).format(date);
	}

	@Override
	public String toString() {
		return toApiFormatString();
	}
}
