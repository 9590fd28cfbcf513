/*
 * Wraps a random-set request as one batch call entry, sending it with a fixed POST verb and
 * operation path.
 */
package com.ixdaren.api.model.request;

import com.google.gson.annotations.SerializedName;

public class AutoFillBatchCallGameParameters {
    /**
     * These fields are final with initialisers, so every instance sends the same verb and
     * operation; Gson still serializes final fields.
     */
    @SerializedName("Verb")
    public final String verb = "POST";
    @SerializedName("Operation")
    public final String operation = "/sales/vmax/web/util/randomset";
    @SerializedName("Params")
    public GetRandomSetWithExclusionAsListRequest params = new GetRandomSetWithExclusionAsListRequest();

}
