/*
 * Companies with their products; it reads the same Companies key as CompanyAPIResponse but parses
 * each entry as CompanyProducts.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CompanyProducts;

import java.util.List;

public class CompanyProductsAPIResponse extends APIResponse {
    @SerializedName("Companies")
    public List<CompanyProducts> companies;
}
