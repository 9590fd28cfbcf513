package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Product options query: a company id and the product ids to look up, both null until set.
 */
public class LottoProductOptionsParameters {
    @SerializedName("CompanyId")
    public String CompanyId;
    @SerializedName("ProductIds")
    public List<String> ProductIds;
}
