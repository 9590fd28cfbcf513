/*
 * Parses the JSON string as a Brisbane wall-clock time and stores that instant in a new
 * HostSystemDate through setMyDate.
 */
package com.ixdaren.api.json.racing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Gson adapter: reads a HostSystemDate from "yyyy-MM-dd'T'HH:mm:ss" text in the host system's
 * zone, Australia/Brisbane.
 */
public class HostSystemDateTimeSerializer implements JsonDeserializer<HostSystemDate> {

	@Override
	public HostSystemDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		// A formatter is built per call, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat formatterAEST = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		formatterAEST.setTimeZone(TimeZone.getTimeZone("Australia/Brisbane"));
		try {
			HostSystemDate date = new HostSystemDate();
			date.setMyDate(formatterAEST.parse(json.getAsString()), true);
			return date;
		} catch (ParseException e) {
			// Text that does not match the pattern reaches Gson's caller as a JsonParseException.
			throw new JsonParseException(e);
		}
	}
}
