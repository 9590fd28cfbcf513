/*
 * Company extended with its product list, read from the Products key.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyProducts extends Company {
	@SerializedName("Products")
	List<Product> products;
}
