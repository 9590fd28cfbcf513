/*
 * Parses API timestamp strings into DateTime values tagged with either the UTC or the local zone
 * constant. Both methods share the same steps: build a format, parse, wrap the Date with the zone,
 * and on a parse failure print the stack trace and return null, so callers must null-check the
 * result.
 */
package com.ixdaren.api.types;

import com.ixdaren.api.IxdarenApiConsts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeBuilder {
	
	public DateTimeBuilder ()
	{
		
	}
	
	/**
	 * Returns a DateTime tagged with the UTC zone constant, or null if the string does not match
	 * the format.
	 */
	public DateTime buildFromUtcTimeStamp (String timeStamp)
	{
		DateTime result;
		// A new SimpleDateFormat is made on each call, so no formatter instance is shared between
		// threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat(IxdarenApiConsts.API_TIMESTAMP_FORMAT); //for example 2015-07-06T14:30:14
		
		try {
				
			Date date = dateFormat.parse(timeStamp);
			DateTime utcTimeStamp = new DateTime(date, IxdarenApiConsts.TIMEZONE_UTC);
			result = utcTimeStamp;
			
		} catch (ParseException e) {
			e.printStackTrace();

			result = null;
		}
		return result;
	}
	

	/**
	 * Same steps as buildFromUtcTimeStamp, but the parsed Date is tagged with the local zone
	 * constant.
	 */
	public DateTime buildFromLocalTimeStamp (String timeStamp)
	{
		DateTime result;
		SimpleDateFormat dateFormat = new SimpleDateFormat(IxdarenApiConsts.API_TIMESTAMP_FORMAT); //for example 2015-07-06T14:30:14
		
		try {
				
			Date date = dateFormat.parse(timeStamp);
			DateTime localTimeStamp = new DateTime(date, IxdarenApiConsts.TIMEZONE_LOCAL);
			result = localTimeStamp;
			
		} catch (ParseException e) {
			e.printStackTrace();

			result = null;
		}
		return result;
	}
	
	
}
