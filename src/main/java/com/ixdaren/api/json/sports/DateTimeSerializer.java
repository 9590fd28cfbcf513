/*
 * Both directions build a new formatter from theTimeZone at call time, so reading and writing use
 * the same zone, and a valid date read in is written back as the same text. A change to
 * theTimeZone applies from the next call on.
 */
package com.ixdaren.api.json.sports;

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

/**
 * Gson adapter for Date fields of the legacy replies: reads and writes "yyyy-MM-dd'T'HH:mm:ss"
 * text in theTimeZone (the device zone when it is null).
 */
public class DateTimeSerializer implements JsonDeserializer<Date>, JsonSerializer<Date> {

	/**
	 * A zone ID in the form TimeZone.getTimeZone takes; an unknown ID gives GMT, not an error.
	 */
	public String theTimeZone;

	private SimpleDateFormat buildFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		format.setTimeZone(theTimeZone == null ? TimeZone.getDefault() : TimeZone.getTimeZone(theTimeZone));
		return format;
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		try {
			return buildFormat().parse(json.getAsString());
		} catch (ParseException e) {
			// A string that does not fit the pattern becomes a JsonParseException for Gson's
			// caller.
			throw new JsonParseException(e);
		}
	}

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		return new JsonPrimitive(buildFormat().format(src));
	}
}
