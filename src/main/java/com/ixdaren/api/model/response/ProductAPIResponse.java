/*
 * Gson-mapped response that reads the JSON Products array into a list of Product objects.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Product;

import java.util.List;

public class ProductAPIResponse extends APIResponse {
    @SerializedName("Products") public List<Product> products;
}
