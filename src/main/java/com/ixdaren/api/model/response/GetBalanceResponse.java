/*
 * Account balance as a structured Balance object read from the Balance key.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.Balance;

public class GetBalanceResponse extends APIResponse {

    @SerializedName("Balance")
    public Balance balance;
}
