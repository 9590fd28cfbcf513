/*
 * Gson-mapped response that echoes a favourite id, which reads 0 when the key is missing.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;

public class RemoveLotteriesFavouriteResponse extends APIResponse {
    @SerializedName("FavouriteId")
    public int favouriteId;
}
