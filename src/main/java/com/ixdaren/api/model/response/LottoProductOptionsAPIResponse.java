/*
 * Maps each key of the ProductOptions JSON object to a ProductOption; as a Serializable class it
 * can pass through Java serialization.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.ProductOption;

import java.io.Serializable;
import java.util.HashMap;

public class LottoProductOptionsAPIResponse extends APIResponse implements Serializable {

    @SerializedName("ProductOptions")
    public HashMap<String, ProductOption> productOptions;
}
