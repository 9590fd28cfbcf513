/*
 * Subscription states; Gson reads each by its @SerializedName, while toString returns a separate
 * display value.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum SubscriptionStatus implements Serializable {

    @SerializedName("Suspended")
    SUSPENDED("Suspended"),

    /**
     * JSON "Expired" maps here, but value and toString give "Finished"; the other constants echo
     * their JSON names.
     */
    @SerializedName("Expired")
    EXPIRED("Finished"),

    @SerializedName("Deleted")
    DELETED("Deleted"),

    @SerializedName("Paused")
    PAUSED("Paused"),

    @SerializedName("Active")
    ACTIVE("Active");

    public final String value;

    private SubscriptionStatus(String text) {
        this.value = text;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
