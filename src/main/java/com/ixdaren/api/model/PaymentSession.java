/*
 * Gson model carrying device data and a payment nonce, both exposed strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSession extends GenericApiModel {
    @Expose
    @SerializedName("DeviceData")
    public String deviceData;
    @Expose
    @SerializedName("PaymentNonce")
    public String paymentNonce;
}
