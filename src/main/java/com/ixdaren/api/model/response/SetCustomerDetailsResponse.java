/*
 * Gson-mapped response to a details update, returning a jurisdiction id string and the refreshed
 * CustomerSession.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.CustomerSession;

public class SetCustomerDetailsResponse extends APIResponse {
  @SerializedName("JurisdictionId")
  @Expose
  public String jurisdictionId;
  @SerializedName("CustomerSession")
  @Expose
  public CustomerSession customerSession;
}
