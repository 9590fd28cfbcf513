/*
 * Adds per-draw caps, a pending first-division amount that may be null, and a nearly-sold-out flag
 * that defaults to false.
 */
package com.ixdaren.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LuckyDraw extends Draw implements Serializable {

    @SerializedName("DrawCaps")
    public LuckyDrawCap[] drawCaps;

    @SerializedName("PendingDiv1Amount")
    public Double pendingDiv1Amount;

    @SerializedName("NearlySoldOut")
    public boolean nearlySoldOut;
}
