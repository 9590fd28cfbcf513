/*
 * Request body naming a bet by serial number under a customer session.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.CustomerSession;

public class GetLotteriesBetWinsParameters {
    @SerializedName("CustomerSession")
    public CustomerSession customerSession = new CustomerSession();
    @SerializedName("SerialNumber")
    public Long serialNumber;
}
