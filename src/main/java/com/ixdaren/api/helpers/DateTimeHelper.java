package com.ixdaren.api.helpers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimeHelper {

	/**
	 * Returns the Calendar day of week (Calendar.SUNDAY to Calendar.SATURDAY) of a date given in
	 * the pattern, or -1 when the date is null or does not parse.
	 */
	public static int parseDayOfWeek(String date, String pattern) {
		if (date == null) {
			return -1;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new SimpleDateFormat(pattern).parse(date));
			return calendar.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			return -1;
		}
	}
}
