/*
 * Formatted address for a chosen address, held as an array of QASItemDetail entries taken from the
 * FormattedAddress key.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.QASItemDetail;

public class AddressFormatResponse extends APIResponse {

    /**
     * Stays null when the FormattedAddress key is absent, so check it before indexing.
     */
    @Expose
    @SerializedName("FormattedAddress")
    public QASItemDetail[] formattedAddress;
}
