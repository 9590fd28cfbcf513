/*
 * Outcome of editing a subscription, returning an item number as a boxed Integer, so an absent
 * ItemNo stays null instead of 0.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class EditSubscriptionAPIResponse extends APIResponse {
    @SerializedName("ItemNo")
    public Integer itemNo;
}
