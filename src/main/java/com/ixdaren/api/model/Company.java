/*
 * Company identity for JSON binding: ID, display name, logo URL and description, on top of
 * GenericApiModel.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class Company extends GenericApiModel {
	@SerializedName("CompanyId")
	public String id;

	@SerializedName("CompanyDisplayName")
	public String displayName;

	@SerializedName("CompanyLogoUrl")
	public String logoUrl;

	@SerializedName("CompanyDescription")
	public String description;
}
