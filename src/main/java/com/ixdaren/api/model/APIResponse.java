/*
 * Common response envelope that Gson maps from the Success and ErrorInfo keys, plus composite
 * variants holding a second flag and a list of ErrorInfo entries.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class APIResponse  implements Serializable {
	@SerializedName("Success")
	public boolean success;

	@SerializedName("CompositeSuccess")
	public boolean compositeSuccess;

	@SerializedName("ErrorInfo")
	public ErrorInfo errorInfo;

	@SerializedName("CompositeErrorInfo")
	public List<ErrorInfo> compositeErrorInfo;
}
