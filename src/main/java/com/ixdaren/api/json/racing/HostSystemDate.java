/*
 * Wraps one epoch-millisecond value and returns it as Dates computed through the default or the
 * Australia/Brisbane time zone. Setters store the instant, optionally routing it through a
 * Brisbane-zoned format and parse. Getters rebuild a Date from the stored value, either directly
 * or through a format-then-parse round trip with one formatter. Each round trip drops the
 * milliseconds, because the pattern stops at seconds. compareTo orders two instances by their
 * stored instant.
 */
package com.ixdaren.api.json.racing;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class HostSystemDate  {
	/**
	 * Holds milliseconds since the epoch; after the no-argument constructor it is 0, which reads
	 * back as the epoch itself.
	 */
	private long timeValue = 0;
	
	public HostSystemDate(){
		timeValue = 0;
	}	
	
	
	public HostSystemDate(Date aDate){
		// aDate must be non-null, since the default path calls getTime on it.
		setMyDate( aDate);
	}
	
	public void setMyDate( Date aDate){
		// default to local time
		setMyDate(aDate, false);
	}
	
	public void setMyDate(Date aDate, boolean timeInAEST){
		// work out if the date is in AEST or local
		
		if (timeInAEST) {
			SimpleDateFormat formatterAEST = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
			// Brisbane keeps a fixed offset with no daylight saving, so this zone gives a steady
			// AEST.
			formatterAEST.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));
			String dateStringInAEST = formatterAEST.format(aDate);
			
			try {
				// Parsing with the same zoned formatter maps the text back to the same instant,
				// less its milliseconds: for example, 1500 ms stored becomes 1000.
				Date dateInLocal = formatterAEST.parse(dateStringInAEST);
				timeValue = dateInLocal.getTime();
			} catch (Exception e) {
				// Cannot parse the aDate anymore
				// Just assign by time
				timeValue = aDate.getTime();
			}
			
		} else {
			timeValue = aDate.getTime();
		}
	}	
	
	public Date getMyDateGMT(){
		// No conversion necessary - return it as contained in object member (timeValue)
		Date d = new Date();
		d.setTime(timeValue);
		return d;
	}
	
	public Date getMyDateLocal(){
		SimpleDateFormat formatterLocal = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		formatterLocal.setTimeZone(TimeZone.getDefault());
		String dateStringInLocal = formatterLocal.format(getMyDateGMT());
		
		try {
			// Formatting and parsing in the default zone yields a Date without its milliseconds;
			// null is returned if parsing fails.
			Date dateInLocal = formatterLocal.parse(dateStringInLocal);
			
			return dateInLocal;		
		} catch (Exception e) {
			return null;
		}
	}
	
	public Date getMyDateAEST(){
		SimpleDateFormat formatterAEST = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		formatterAEST.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));
		String dateStringInAEST = formatterAEST.format(getMyDateGMT());
		
		try {
			// Formatting and parsing in the Brisbane zone maps back to the stored instant to the
			// second.
			Date dateInAEST = formatterAEST.parse(dateStringInAEST);
			
			return dateInAEST;		
		} catch (Exception e) {
			return null;
		}
	}	
	
	public int compareTo(HostSystemDate aDate){
		if (aDate!=null){
			// Compares stored instants, so 1000 against 2000 gives a negative result.
			return this.getMyDateGMT().compareTo(aDate.getMyDateGMT());
		} else {
			// A null argument counts as equal and returns 0 rather than throwing.
			return 0;
		}
	}
	
}
