/*
 * Feature switches that Gson fills from the JSON keys named in each @SerializedName. The no-arg
 * constructor runs the initializers first, so each switch keeps its default when its key is
 * missing. Every boolean defaults to false except one. The three string arrays default to empty
 * rather than null. The SMS verification settings stay null when absent.
 */
package com.ixdaren.api.model

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.response.SmsVerificationFeatures

class ReleaseToggle {
    @SerializedName("isAddWithdrawAccountEnabled")
    var isAddWithdrawAccountEnabled = false

    @SerializedName("isGiftCardsEnabled")
    var isGiftCardsEnabled = false

    @SerializedName("isIAMEnabled")
    var isIAMEnabled = false

    @SerializedName("isLuckyLotteriesRestrictionsEnabled")
    var isLuckyLotteriesRestrictionsEnabled = false

    @SerializedName("isNewDrawsAPIEnabled")
    var isNewDrawsAPIEnabled = false

    @SerializedName("isNewFavouriteEnabled")
    var isNewFavouriteEnabled = false

    @SerializedName("isNewProductsAPIEnabled")
    var isNewProductsAPIEnabled = false

    @SerializedName("isNewTicketHistoryEnabled")
    var isNewTicketHistoryEnabled = false

    @SerializedName("isPayPalEnabled")
    var isPayPalEnabled = false

    @SerializedName("isPaymentGatewayEnabled")
    var isPaymentGatewayEnabled = false

    @SerializedName("isPromotionalMaterialEnabled")
    var isPromotionalMaterialEnabled = false

    @SerializedName("isSLRDivisionAmountEnabled")
    var isSLRDivisionAmountEnabled = false

    @SerializedName("isSflOptionsHidden")
    var isSflOptionsHidden = false

    @SerializedName("SmsVerificationFeatures")
    var smsVerificationFeatures: SmsVerificationFeatures? = null

    /**
     * This is the only switch that defaults to true, so a payload without this key leaves the
     * feature on.
     */
    @SerializedName("isWithdrawToPayPalEnabled")
    var isWithdrawToPayPalEnabled = true

    /**
     * The property names differ from the JSON keys, so search by the serialized key when tracing a
     * payload field.
     */
    @SerializedName("freeMembershipEnabledJurisdictions")
    var freeMembershipJurisdictions = arrayOf<String>()

    @SerializedName("payInStoreEnabledJurisdictions")
    var payInStoreJurisdictions = arrayOf<String>()

    @SerializedName("EditableSubscriptionProducts")
    var editableSubscriptionProducts = arrayOf<String>()
}
