/*
 * Gson model holding a customer's external id and status, both kept as plain strings.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

public class IxdarenOnline {
    @SerializedName("ExternalCustomerId")
    public String externalCustomerId;
    @SerializedName("CustomerStatus")
    public String customerStatus;
}
