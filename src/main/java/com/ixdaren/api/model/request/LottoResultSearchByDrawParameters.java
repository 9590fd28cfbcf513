package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Result search over a range of draw numbers for one product, optionally filtered by company.
 */
public class LottoResultSearchByDrawParameters {
    @SerializedName("Product")
    public String product;
    /**
     * The two bounds are primitive longs, so an unset bound is sent as 0.
     */
    @SerializedName("MinDrawNo")
    public long minDrawNo;
    @SerializedName("MaxDrawNo")
    public long maxDrawNo;
    @SerializedName("CompanyFilter")
    public String[] companyFilter;
}
