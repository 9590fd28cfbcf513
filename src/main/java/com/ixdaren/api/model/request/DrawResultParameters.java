/*
 * Query for draw results: how many draws per product, a company id and an optional product filter.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DrawResultParameters {

    public DrawResultParameters() {
        // Starts as an empty list rather than null, so callers can add entries at once; an empty
        // list is sent as [].
        productFilter = new ArrayList<>();
    }

    @SerializedName("MaxDrawCountPerProduct")
    public int maxDrawCount;

    /**
     * The Java name is id; the JSON key is CompanyId.
     */
    @SerializedName("CompanyId")
    public String id;

    @SerializedName("OptionalProductFilter")
    public List<String> productFilter;


}
