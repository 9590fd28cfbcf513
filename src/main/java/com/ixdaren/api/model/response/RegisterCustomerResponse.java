/*
 * Gson-mapped registration result with one sub-account result each for the lotteries side and the
 * wagering side.
 */
package com.ixdaren.api.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixdaren.api.model.APIResponse;
import com.ixdaren.api.model.LotteriesRegistrationAccountDetails_SubAccountRegistrationResultDetails;
import com.ixdaren.api.model.WageringRegistrationAccountDetails_SubAccountRegistrationResultDetails;

public class RegisterCustomerResponse extends APIResponse {
    /**
     * Each side has its own result type, and either can be null when its key is missing.
     */
    @SerializedName("Lotteries")
    @Expose
    public LotteriesRegistrationAccountDetails_SubAccountRegistrationResultDetails lotteries;
    @SerializedName("Wagering")
    @Expose
    public WageringRegistrationAccountDetails_SubAccountRegistrationResultDetails wagering;
}
