/*
 * One linked card, with its card number as formatted in FmtCardNumber; it also inherits the
 * APIResponse fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class LinkLotteriesCardResult extends APIResponse {

    @SerializedName("FmtCardNumber")
    public String fmtCardNumber;
}
