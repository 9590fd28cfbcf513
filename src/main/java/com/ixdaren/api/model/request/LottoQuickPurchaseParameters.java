/*
 * Quick purchase body: a session, a product, a draw and how many games to buy.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class LottoQuickPurchaseParameters {

    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    /**
     * Both counts are primitive ints, so an unset game count or draw number is sent as 0.
     */
    @SerializedName("GameCount")
    public int gameCount;
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("DrawNumber")
    public int drawNumber;
}
