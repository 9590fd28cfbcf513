/*
 * Returned when a verification is started, carrying the transaction detail as a GreenIdDetail and
 * the customer session alongside the inherited APIResponse fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;
import com.ixdaren.api.model.GreenIdDetail;

public class InitiateGreenIdVerificationResponse extends APIResponse {

    @Expose
    @SerializedName("CustomerSession")
    public CustomerSession customerSession;

    @Expose
    @SerializedName("GreenIdTransaction")
    public GreenIdDetail greenIdTransaction;

}
