/*
 * Reduces a java.util.Date to its calendar day and rebuilds midnight dates from it. setMyDate
 * splits a Date into year, zero-based month and day-of-month fields. getMyDate and
 * getMyDateWithDeltaDay rebuild a Date at 00:00:00.000 in the default time zone from those fields,
 * the second shifted by whole days. The formatting methods instead format the stored original
 * Date, time of day included, and return the text "null" when none is set.
 */
package com.ixdaren.api.json.racing;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateOnly {
	private java.util.Date myDate;
	/**
	 * These three fields are filled only by setMyDate, so they stay 0 after the no-argument
	 * constructor.
	 */
	int year;
	int month;
	int date;

	public DateOnly(Date myDate) {
		this.myDate = myDate;
		if (myDate != null) {
			// This guard keeps a null date away from setMyDate, which dereferences it; with null
			// the calendar fields stay 0.
			setMyDate(myDate);
		}
	}

	public DateOnly() {
	};

	public void setMyDate(Date myDate) {
		this.myDate = myDate;
		// getYear counts years from 1900, so 1900 is added back; getMonth stays zero-based because
		// Calendar.MONTH expects that form.
		this.year = myDate.getYear() + 1900;
		this.month = myDate.getMonth();
		this.date = myDate.getDate();
	}

	public Date getMyDate() {
		// Builds a new Date on each call, so the result is midnight of the stored day rather than
		// the stored Date itself.
		return this.createDate(this.date, this.month, this.year);
	}

	public Date getMyDateWithDeltaDay(int deltaDays) {
		// The default Calendar is lenient, so an out-of-range day rolls over: day 30 plus 5 in a
		// 31-day month gives day 4 of the next month, and a negative delta moves back.
		return this.createDate(this.date + (deltaDays), this.month, this.year);
	}

	private java.util.Date createDate(int dayOfMonth, int month, int year) {
		// Starts from the current instant and then overwrites every date and time-of-day field, so
		// only the default zone and calendar carry over.
		java.util.Calendar cal = java.util.Calendar.getInstance();

		// DD
		cal.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
		// MM - month is zero-based!
		cal.set(java.util.Calendar.MONTH, month);
		// YYYY
		cal.set(java.util.Calendar.YEAR, year);

		// Make time 00:00:00.000
		cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
		cal.set(java.util.Calendar.MINUTE, 0);
		cal.set(java.util.Calendar.SECOND, 0);
		cal.set(java.util.Calendar.MILLISECOND, 0);

		return new java.util.Date(cal.getTimeInMillis());
	}

	/**
	 * Formats the stored Date, not the midnight rebuild; day names follow the default locale.
	 */
	public String dayOfWeekAndDateFormat() {
		if (myDate != null) {
			SimpleDateFormat dayOfWeekDateFormat = new SimpleDateFormat(
					"EEEE, dd-MM-yy");
			return dayOfWeekDateFormat.format(this.myDate);
		} else {
			return "null";
		}

	}

	public String dayOfWeekAndMonthNameDateFormat() {
		if (myDate != null) {
			SimpleDateFormat dayOfWeekDateFormat = new SimpleDateFormat(
					"EEEE, d MMM yy");
			return dayOfWeekDateFormat.format(this.myDate);
		} else {
			return "null";
		}

	}

	/**
	 * The h:mma part shows the stored time in 12-hour form with an AM/PM marker.
	 */
	public String dayOfWeekAndDateAndTimeFormat() {
		if (myDate != null) {
			SimpleDateFormat dayOfWeekDateAndTimeFormat = new SimpleDateFormat(
					"EEEE, dd-MM-yy, h:mma");
			return dayOfWeekDateAndTimeFormat.format(this.myDate);
		} else {
			return "null";
		}

	}

}
