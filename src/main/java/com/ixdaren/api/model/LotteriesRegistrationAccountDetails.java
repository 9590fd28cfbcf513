/*
 * Gson model with one exposed flag; as a primitive boolean it reads false when the JSON omits it.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteriesRegistrationAccountDetails extends GenericApiModel {

        @Expose
        @SerializedName("FailedWCColRegistration")
        public boolean failedWCColRegistration;

}
