/*
 * Customer details read from the Details key; the field name customerDetails differs from that
 * key.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerDetails;

public class GetCustomerDetailsAPIResponse extends APIResponse {
    @SerializedName("Details")
    public CustomerDetails customerDetails;
}
