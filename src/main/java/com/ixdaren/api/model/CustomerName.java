package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Name part of the customer details, with the same keys as the legacy details reply.
 */
public class CustomerName implements Serializable {
	@Expose
	@SerializedName("FirstName")
	public String firstName;

	@Expose
	@SerializedName("LastName")
	public String lastName;

	@Expose
	@SerializedName("Title")
	public String title;
}
