/*
 * Describes one tutorial screen: its texts, icon, button titles, an analytics label, a deep-link
 * type id for submit, and whether login is required. Each field carries @Expose, so a Gson builder
 * that keeps only exposed fields still reads and writes them all.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Tutorial(
    type: String,
    icon: String,
    title: String,
    body: String,
    body2: String,
    submitBtnTitle: String,
    submitBtn2Title: String,
    skipBtnTitle: String,
    analyticsTitle: String,
    deepLinkTypeIdForSubmit: String,
    requiresLogin: Boolean
) : Serializable {
    @Expose
    @SerializedName("type")
    var type: String = type

    @Expose
    @SerializedName("icon")
    var icon: String = icon

    @Expose
    @SerializedName("title")
    var title: String = title

    @Expose
    @SerializedName("body")
    var body: String = body

    @Expose
    @SerializedName("body2")
    var body2: String = body2

    @Expose
    @SerializedName("submitButtonTitle")
    var submitBtnTitle: String = submitBtnTitle

    @Expose
    @SerializedName("submitButton2Title")
    var submitBtn2Title: String = submitBtn2Title

    @Expose
    @SerializedName("skipButtonTitle")
    var skipBtnTitle: String = skipBtnTitle

    @Expose
    @SerializedName("analyticsTitle")
    var analyticsTitle: String = analyticsTitle

    @Expose
    @SerializedName("deepLinkTypeIdForSubmit")
    var deepLinkTypeIdForSubmit: String = deepLinkTypeIdForSubmit

    /**
     * Although this is a val, Gson still sets it by reflection when the key is present.
     */
    @Expose
    @SerializedName("requiresLogin")
    val requiresLogin: Boolean = requiresLogin

    /**
     * The no-arg constructor lets Gson create instances with every string empty and requiresLogin
     * true until JSON values overwrite them.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", true)
}
