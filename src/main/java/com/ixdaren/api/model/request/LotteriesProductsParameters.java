/*
 * Product list query naming a company, with an optional list of status filters.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LotteriesProductsParameters {

    @SerializedName("CompanyId")
    public String id;
    /**
     * This starts as an empty list rather than null, so callers can add filters directly, and with
     * none added it is sent as [].
     */
    @SerializedName("OptionalStatusFilter")
    public List<String> optionalStatusFilter = new ArrayList<>();

    public LotteriesProductsParameters(String id) {
        this.id = id;
    }
}
