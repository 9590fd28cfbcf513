/*
 * Query for one draw result of a product, identified by draw date and draw number within a
 * company.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class ProductOneDrawResultParameters {
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("DrawDate")
    public String drawDate;
    @SerializedName("DrawNo")
    public int drawNo;
    @SerializedName("CompanyId")
    public String companyId;
    /**
     * Set this to ask for dividends too; it is sent as false when left unset.
     */
    @SerializedName("GetDividends")
    public boolean getDividends;
}
