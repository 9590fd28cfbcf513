/*
 * Gson-mapped response that carries an item number and a CustomerSession alongside the base
 * APIResponse fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;

public class LottoSetupSubscriptionAPIResponse extends APIResponse {
    /**
     * A primitive int, so it stays 0 when ItemNo is missing from the JSON.
     */
    @SerializedName("ItemNo")
    public int itemNo;
    @SerializedName("CustomerSession")
    public CustomerSession customerSession;
}
