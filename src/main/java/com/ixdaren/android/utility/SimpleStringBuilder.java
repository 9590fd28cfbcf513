/*
 * Joins values into one string with a separator. The StringBuilder is created only on the first
 * accepted append, so an untouched or reset instance is recognisable and reports the fail-safe
 * text instead.
 */
package com.ixdaren.android.utility;

public class SimpleStringBuilder {
	private final String separated;
	public SimpleStringBuilder(String separated) {
		this.separated = separated;
	}
	public SimpleStringBuilder(String separated, String failSafe) {
		this.separated = separated;
		this.failSafe = failSafe;
	}
	public SimpleStringBuilder setFailSafe(String failSafe) {
		this.failSafe = failSafe;
		return this;
	}
	public SimpleStringBuilder() {
			this(" ");
	}

	/**
	 * Stays null until something is appended; that null is what marks the instance as empty, and
	 * reset() returns it to this state while keeping the separator and fail-safe.
	 */
	private StringBuilder builder = null;
	private String failSafe = null;

	public SimpleStringBuilder append(double doubleValue) {
		return appendWithoutCheck(String.valueOf(doubleValue));
	}

	public SimpleStringBuilder append(float floatValue) {
		return appendWithoutCheck(String.valueOf(floatValue));
	}
	
	public SimpleStringBuilder append(int intValue) {
		return appendWithoutCheck(String.valueOf(intValue));
	}
	public SimpleStringBuilder append(String str) {
		// Null or whitespace-only text is dropped, while numbers always go through, so separator
		// ", " with append("a"), append("  "), append(3) gives "a, 3".
		if (str == null || str.trim().length() <1) {
			return this;
		}
		return appendWithoutCheck(str);
	}

	private SimpleStringBuilder appendWithoutCheck(String str) {
		if (null == builder) {
			builder = new StringBuilder();
		} else {
			builder.append(separated);
		}
		builder.append(str);
		return this;
	}

	public void reset() {
		builder = null;
	}
	@Override
	public String toString() {
		// Returns null when nothing was appended and no fail-safe was set.
		if (builder == null) {
			return failSafe;
		}
		return builder.toString();
	}
}
