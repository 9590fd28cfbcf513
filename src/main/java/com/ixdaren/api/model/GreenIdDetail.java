/*
 * Holds a token, a reference number, a customer id and several URLs, all as strings; extending
 * GenericApiModel makes it Serializable.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GreenIdDetail extends GenericApiModel {
    /**
     * Expose only has an effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation, and a default Gson maps every field regardless.
     */
    @Expose
    @SerializedName("GreenIdToken")
    public String greenIdToken;

    @Expose
    @SerializedName("GreenIdReferenceNumber")
    public String greenIdReferenceNumber;

    @Expose
    @SerializedName("GreenIdReturnURL")
    public String greenIdReturnURL;

    @Expose
    @SerializedName("GreenIdCancelURL")
    public String greenIdCancelURL;

    @Expose
    @SerializedName("FrameURL")
    public String frameURL;

    @Expose
    @SerializedName("GreenIdPostURL")
    public String greenIdPostURL;

    @Expose
    @SerializedName("GreenIdTimeoutURL")
    public String greenIdTimeoutURL;

    @Expose
    @SerializedName("GreenIdExceptionURL")
    public String greenIdExceptionURL;

    @Expose
    @SerializedName("GreenIdCustomerId")
    public String greenIdCustomerId;
}
