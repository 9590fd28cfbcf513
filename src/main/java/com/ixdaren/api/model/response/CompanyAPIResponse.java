/*
 * Company list, each entry parsed into a Company from the Companies array; the list is null rather
 * than empty when the key is absent.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Company;

import java.util.List;

public class CompanyAPIResponse extends APIResponse {

    @SerializedName("Companies")
    public List<Company> companies;
}
