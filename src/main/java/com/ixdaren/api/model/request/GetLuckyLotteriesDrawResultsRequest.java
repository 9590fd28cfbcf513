/*
 * Asks for draw results by product id string and draw number; a null DrawNo is left out of the
 * JSON by default.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetLuckyLotteriesDrawResultsRequest {
    @Expose @SerializedName("ProductId")
    public String productId;
    @Expose @SerializedName("DrawNo")
    public Integer drawNo;
}
