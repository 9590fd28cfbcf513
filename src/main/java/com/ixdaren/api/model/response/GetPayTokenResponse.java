/*
 * Issued pay token: its numeric id plus its expiry given two ways, a relative count of seconds and
 * an absolute UTC time.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.types.DateTime;

public class GetPayTokenResponse extends APIResponse {

    /**
     * Primitive long, so a reply without Id yields 0 rather than null.
     */
    @Expose
    @SerializedName("Id")
    public long tokenId;

    @Expose
    @SerializedName("ExpirySeconds")
    public long expirySeconds;

    @Expose
    @SerializedName("ExpiryTimeUtc")
    public DateTime dateTime;
}
