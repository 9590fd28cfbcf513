package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * POJO for an API Error Info
 */
@SuppressWarnings("unused")
public class ErrorInfo implements Serializable {

    /**
     * Code of the error
     */
    @SerializedName("ErrorNo")
    public long errorNo;

    /**
     * System ID
     */
    @SerializedName("SystemId")
    public long systemId;

    /**
     * A generic (non support) message which can be used directly
     */
    @SerializedName("DisplayMessage")
    public String displayMessage;

    /**
     * Contact support flag; if true then this should be shown
     */
    @SerializedName("ContactSupport")
    public boolean contactSupport;

    /**
     * Reference code to supply to Support
     */
    @SerializedName("SupportErrorReference")
    public String supportErrorReference;

}
