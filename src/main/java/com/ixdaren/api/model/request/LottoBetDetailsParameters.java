/*
 * Names one bet by its serial number, a boxed Long that can be null.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class LottoBetDetailsParameters {
    @SerializedName("SerialNumber")
    public Long serialNumber;
}
