/*
 * Candidate matches from an address search, held as an array of QASItem values from the
 * MatchingAddresses key; the array stays null when the key is missing.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.QASItem;

public class AddressSearchResponse extends APIResponse {

    @Expose
    @SerializedName("MatchingAddresses")
    public QASItem[] matchingAddresses;
}
