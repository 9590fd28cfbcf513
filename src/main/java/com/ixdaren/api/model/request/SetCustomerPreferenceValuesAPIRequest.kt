/*
 * Request body holding a customer session and customer preferences, both set after construction
 * through mutable properties.
 */
package com.ixdaren.api.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.CustomerPreferences
import com.ixdaren.api.model.CustomerSession

@Suppress("unused")
class SetCustomerPreferenceValuesAPIRequest {
    /**
     * Both properties start null; Gson by default leaves out null fields when writing, so an unset
     * property is absent from the JSON.
     */
    @Expose
    @SerializedName("CustomerSession")
    var customerSession: CustomerSession? = null
    @Expose
    @SerializedName("Preferences")
    var preferences: CustomerPreferences? = null
}
