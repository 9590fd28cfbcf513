/*
 * Outcome of editing a lotteries favourite, returning the favourite's id; as a primitive int it
 * reads 0 when FavouriteId is missing.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class EditLotteriesFavouriteResponse extends APIResponse {

    @Expose
    @SerializedName("FavouriteId")
    public int favouriteId;
}
