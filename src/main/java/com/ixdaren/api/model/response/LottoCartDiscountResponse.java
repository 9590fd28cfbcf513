/*
 * Cart discount results, one LottoDiscountResultItem per entry of the ItemResults array, in array
 * order.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LottoDiscountResultItem;

import java.util.List;

public class LottoCartDiscountResponse extends APIResponse {

    @SerializedName("ItemResults")
    public List<LottoDiscountResultItem> itemResults;
}
