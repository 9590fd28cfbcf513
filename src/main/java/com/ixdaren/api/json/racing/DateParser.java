/*
 * Gson adapter that reads a JSON primitive into a DateOnly and writes a DateOnly back as epoch
 * milliseconds. Reading accepts either a string of digits, taken as milliseconds since the epoch,
 * or a timestamp in yyyy-MM-dd'T'HH:mm:ss form read in the default zone. Any failure is logged and
 * yields null. Writing goes through getMyDate, so the time of day is dropped and midnight in the
 * default zone is emitted.
 */
package com.ixdaren.api.json.racing;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateParser implements JsonDeserializer<DateOnly>,
		JsonSerializer<DateOnly> {

	@Override
	public DateOnly deserialize(JsonElement json, Type typeOfT,

	JsonDeserializationContext context) throws JsonParseException {
		//Create your date formatter. Specify whatever format you need.
		try {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss");
		// Timestamps carry no offset, so they are read as device-local time.
		formatter.setTimeZone(TimeZone.getDefault());
		DateOnly dateOnly = new DateOnly();
		//Already have a string
		try {
			// getAsJsonPrimitive throws for a JSON object or array; the outer catch handles that
			// case.
			String dateAsString = json.getAsJsonPrimitive().getAsString();
			Date resultDate = null;
			try {
				long dateInMillis = Long.parseLong(dateAsString);
				// This is a round-trip check: "007" parses to 7 but prints back as "7", so it is
				// not taken as milliseconds and resultDate stays null.
				if (("" + dateInMillis).equals(dateAsString)) {
					//That was actually an integer, so create from milliseconds
					resultDate = new Date(dateInMillis);
				}
			} catch (NumberFormatException e) {
				// String value passed in is not an integer, parse it with formatter
				resultDate = formatter.parse(dateAsString);
			}
			// A null resultDate makes setMyDate throw, and the outer catch then logs the exception
			// before null is returned.
			dateOnly.setMyDate(resultDate);
			System.out.print(true);
			return dateOnly;
		} catch (ParseException e) {

			e.printStackTrace();
		}
		} catch (Exception e) {
			// The log tag is taken from a method name on the current thread's stack.
			Log.e(Thread.currentThread().getStackTrace()[1].getMethodName(), e.toString() + ". Trace: " + e.getStackTrace());
		}
		return null;
	}

	@Override
	public JsonElement serialize(DateOnly src, Type typeOfSrc,
			JsonSerializationContext context) {
		// Emits a number, which deserialize accepts again through its digits path.
		return new JsonPrimitive(src.getMyDate().getTime());
	}
}
