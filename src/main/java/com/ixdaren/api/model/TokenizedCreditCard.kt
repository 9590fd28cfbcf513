/*
 * Gson-mapped credit-card page settings; the URL and the minimum deposit stay null when their keys
 * are absent.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName

class TokenizedCreditCard {
    @SerializedName("CreditCardPageTimeout")
    var CreditCardPageTimeout = 0

    @SerializedName("CreditCardPageUrl")
    var CreditCardPageUrl: String? = null

    @SerializedName("MinimumDeposit")
    var MinimumDeposit: Double? = null

}
