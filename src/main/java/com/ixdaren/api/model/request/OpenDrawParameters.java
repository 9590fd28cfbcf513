/*
 * Open draw query for a company, capped by a maximum draw count and optionally limited to some
 * products.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OpenDrawParameters {
    @SerializedName("CompanyId")
    public String id;
    @SerializedName("MaxDrawCount")
    public int maxDrawCount;
    /**
     * Starts empty rather than null, so callers can add product ids straight away.
     */
    @SerializedName("OptionalProductFilter")
    public List<String> productFilter = new ArrayList<>();
}
