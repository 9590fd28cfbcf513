/*
 * Carries a single KenoDraw read from the Draw key, alongside the inherited APIResponse fields.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.KenoDraw;

public class KenoJackpot extends APIResponse {

    @SerializedName("Draw")
    public KenoDraw draw;
}
