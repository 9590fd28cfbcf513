/*
 * Postal address bound to JSON keys, with a helper that joins its non-blank parts into one line.
 * getFullAddress passes each field through appendString in a fixed order, from the address lines
 * to country, separated by ", ". Null or all-space parts are skipped entirely.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {
	@SerializedName("AddressLine1")
	public String addressLine1;

	@SerializedName("AddressLine2")
	public String addressLine2;

	@SerializedName("Locality")
	public String locality;

	@SerializedName("State")
	public String state;

	@SerializedName("PostCode")
	public String postCode;

	@SerializedName("Country")
	public String country;

	public String getFullAddress() {
		StringBuilder resultAddress = new StringBuilder();
		
		appendString(resultAddress, addressLine1, ", ");
		appendString(resultAddress, addressLine2, ", ");
		appendString(resultAddress, locality, ", ");
		appendString(resultAddress, state, ", ");
		appendString(resultAddress, postCode, ", ");
		// Country gets no delimiter; when country is blank the previous ", " remains at the end,
		// so a locality alone of "Town" gives "Town, ".
		appendString(resultAddress, country, "");

		return resultAddress.toString();
	}
	
	private static void appendString(StringBuilder resultAddress, String string, String delimiter) {
		if (string != null) {
			String temp = string.trim();
			if (temp.length() > 0) {
				// The untrimmed original is appended, so surrounding spaces survive; the trim only
				// decides whether the part counts as blank.
				resultAddress.append(string + delimiter);
			}
		}
	}
}
