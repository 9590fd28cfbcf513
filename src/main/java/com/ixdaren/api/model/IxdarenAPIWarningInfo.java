/*
 * Gson model for an API warning: a number and system id, a message for display and one for
 * developers, and a flag asking for support.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IxdarenAPIWarningInfo extends GenericApiModel {

    @Expose
    @SerializedName("WarningNo")
    public Integer warningNo;
    @Expose
    @SerializedName("SystemId")
    public Integer systemId;
    @Expose
    @SerializedName("DisplayMessage")
    public String displayMessage;
    @Expose
    @SerializedName("DeveloperMessage")
    public String developerMessage;
    /**
     * A primitive boolean, so it reads as false when the JSON omits it.
     */
    @Expose
    @SerializedName("ContactSupport")
    public boolean contactSupport;

}
