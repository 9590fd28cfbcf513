/*
 * API response for a sub-account registration attempt, bundling account details, whether
 * registration was attempted and any warning; the nested models stay null when the JSON leaves
 * them out.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteriesRegistrationAccountDetails_SubAccountRegistrationResultDetails extends APIResponse {
    @Expose
    @SerializedName("AccountDetails")
    public LotteriesRegistrationAccountDetails accountDetails;
    @Expose
    @SerializedName("AttemptedRegistration")
    public boolean attemptedRegistration;
    @Expose
    @SerializedName("WarningInfo")
    public IxdarenAPIWarningInfo warningInfo;


}
