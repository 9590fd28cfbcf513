/*
 * Holds the app configuration that Gson fills from a JSON payload, with one mutable property per
 * key named in its @SerializedName annotation. The class has no logic of its own; it only carries
 * values such as Android version thresholds, endpoint lists, lottery product and jurisdiction
 * lists, payment settings and user-facing messages. Every property has an initializer, so Gson can
 * build the class through its no-arg constructor, and keys missing from the JSON leave null, false
 * or the declared default in place.
 */
package com.ixdaren.api.model.response

import com.google.gson.annotations.SerializedName
import com.ixdaren.api.model.DepositInformation
import com.ixdaren.api.model.HomeScreenBannerDetailsPerState
import com.ixdaren.api.model.KeyUrlPair
import com.ixdaren.api.model.LotteriesExclusions
import com.ixdaren.api.model.NotificationJurisdictionConfigEntry
import com.ixdaren.api.model.PlayMessages
import com.ixdaren.api.model.ProductConfig
import com.ixdaren.api.model.ReleaseToggle
import com.ixdaren.api.model.TokenizedCreditCard
import com.ixdaren.api.model.Tutorial
import com.ixdaren.api.model.UrlAndApiKey
import java.math.BigDecimal

class ConfigAPIResponse {

    @SerializedName("AndroidUpgradeHomePageUrl")
    var androidUpgradeHomePageUrl: String? = null

    /**
     * Stored as BigDecimal rather than a string, so versions such as 1.9 and 1.10 compare
     * numerically; use compareTo for checks, since equals treats 1.1 and 1.10 as different.
     */
    @SerializedName("AndroidOldestApplicationVersionNumber")
    var androidOldestApplicationVersionNumber: BigDecimal? = null

    @SerializedName("AndroidCurrentApplicationVersionNumber")
    var androidCurrentApplicationVersionNumber: BigDecimal? = null

    @SerializedName("AndroidCurrentApplicationUrl")
    var androidCurrentApplicationUrl: String? = null

    /**
     * The JSON key spells Joinup with a lowercase u, while the property spells it JoinUp.
     */
    @SerializedName("AndroidJoinupUrl")
    var androidJoinUpUrl: String? = null

    @SerializedName("CustomerLogoutCode")
    var customerLogoutCode: ArrayList<Long>? = null

    /**
     * Unlike the camel-case keys around it, this JSON key contains an underscore, and Gson matches
     * it exactly.
     */
    @SerializedName("Release_Notes")
    var releaseNotes: ArrayList<String>? = null

    @SerializedName("ContentEndPoints")
    var contentEndPoints: ArrayList<KeyUrlPair>? = null

    @SerializedName("ServiceEndPoints")
    var serviceEndPoints: ArrayList<KeyUrlPair>? = null

    /**
     * This key starts with a lowercase letter, and Gson matches names case-sensitively, so the
     * server must send tempClosedAgencies with exactly this casing.
     */
    @SerializedName("tempClosedAgencies")
    var tempClosedAgencies: UrlAndApiKey? = null

    @SerializedName("SupportContactNumber")
    var supportContactNumber: String? = null

    @SerializedName("WithdrawalSupportContactNumber")
    var withdrawalSupportContactNumber: String? = null

    @SerializedName("NoLottoAccount")
    var noLottoAccount: String? = null

    @SerializedName("NoLottoAccountDueToJurisdiction")
    var noLottoAccountDueToJurisdiction: String? = null

    @SerializedName("LottoFavouriteSupportedProducts")
    var lottoFavouriteSupportedProducts: ArrayList<String>? = null

    @SerializedName("LottoSupportedProducts")
    var lottoSupportedProducts: ArrayList<String>? = null

    @SerializedName("LottoDisabledJurisdiction")
    var lottoDisabledJurisdiction: ArrayList<String>? = null

    @SerializedName("LottoExcludedMessage")
    var lottoExcludedMessage: String? = null

    @SerializedName("LottoBannedMessage")
    var lottoBannedMessage: String? = null

    @SerializedName("IdVerificationUrl")
    var idVerificationUrl: String? = null

    @SerializedName("ReleaseToggle")
    var releaseToggle: ReleaseToggle? = null

    @SerializedName("homescreenBannerDetailsPerState")
    var homeScreenBannerDetailsPerState: HomeScreenBannerDetailsPerState? = null

    /**
     * Declared as a primitive that defaults to false, so a missing key reads as disabled rather
     * than null.
     */
    @SerializedName("isNoLottoMessageEnabled")
    var isNoLottoMessageEnabled: Boolean = false

    @SerializedName("PlayListNotifications")
    var playListNotifications: ArrayList<NotificationJurisdictionConfigEntry>? = null

    @SerializedName("ProductConfig")
    var productConfig: ProductConfig? = null

    @SerializedName("MaxSpendCompanies")
    var maxSpendCompanies: ArrayList<String>? = null

    /**
     * Filled from the PaymentMethod key, not from a key matching the property name, so search for
     * PaymentMethod when tracing the payload.
     */
    @SerializedName("PaymentMethod")
    var depositInformation: DepositInformation? = null

    @SerializedName("TokenizedCreditCard")
    var tokenizedCreditCard: TokenizedCreditCard? = null

    @SerializedName("PoolsSubscriptionRemovalMessage")
    var poolsSubscriptionRemovalMessage: String? = null

    @SerializedName("PoolsDrawClosureMessage")
    var poolsDrawClosureMessage: String? = null

    @SerializedName("PoolsFavouriteRemovalMessage")
    var poolsFavouriteRemovalMessage: String? = null

    @SerializedName("Tutorials")
    var tutorials: ArrayList<Tutorial>? = null

    @SerializedName("PlayMessages")
    var playMessages: PlayMessages? = null

    @SerializedName("LotteriesExclusions")
    var lotteriesExclusions: LotteriesExclusions? = null

    /**
     * Defaults to Long.MAX_VALUE when the key is missing; that is the largest Long, so no jackpot
     * amount stored as a Long can exceed it.
     */
    @SerializedName("SmsVerificationReminderJackpotLimit")
    var smsVerificationReminderJackpotLimit: Long = Long.MAX_VALUE

    @SerializedName("isShowingSaturdayLottoMessage")
    var isShowingSaturdayLottoMessage: Boolean = false
}
