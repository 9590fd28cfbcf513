/*
 * Available lotteries discounts, parsed as an array of LotteriesDiscount from the Discounts key.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LotteriesDiscount;

public class GetLotteriesDiscountResponse extends APIResponse {

    @SerializedName("Discounts")
    public LotteriesDiscount[] discounts;
}
