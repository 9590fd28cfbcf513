/*
 * Holds the remote configuration fetched from the config service and answers feature-toggle,
 * endpoint, product, tutorial and banner questions from it. updateLocalConfigFromServer enqueues
 * an asynchronous request keyed by the app's version name. A response with a body replaces config,
 * stamps lastLocalUpdateTime and notifies the IConfigCallback; failures raise a blocking
 * retry/exit dialog only when no config has ever been loaded. The getters read the shared config
 * field at call time, so each returns its fallback (mostly false or null) until the first
 * successful response. Callers can use isLocalConfigNeedToBeUpdated to decide when to refetch, and
 * restoreConfiguration to copy service endpoints into IxdarenConfig once config is present.
 */
package com.ixdaren.android.managers

import android.content.Context
import com.ixdaren.android.application.Syretra
import com.ixdaren.android.di.iamModule
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider.ProductType
import com.ixdaren.android.utility.JavaUtil
import com.ixdaren.android.utility.LogUtil
import com.ixdaren.android.utility.LottoHelper
import com.ixdaren.api.config.IxdarenConfig
import com.ixdaren.api.model.HomeScreenBannerDetails
import com.ixdaren.api.model.KeyUrlPair
import com.ixdaren.api.model.ProductConfig.LotteriesBaseResponse
import com.ixdaren.api.model.ProductConfig.LuckyLotteriesBaseResponse
import com.ixdaren.api.model.Tutorial
import com.ixdaren.api.model.isEmpty
import com.ixdaren.api.model.response.ConfigAPIResponse
import com.ixdaren.api.model.response.SmsVerificationFeatures
import com.ixdaren.api.retrofit.RetrofitInitializer
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs
import com.syretra.android.BaseActivity
import org.koin.core.context.loadKoinModules
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ConfigManager {
    /**
     * Cleared only after the IAM Koin module has been loaded. A first response with IAM off leaves
     * it true, so a later response with IAM on still loads the module once.
     */
    private var isFirstUpdate = true

    /**
     * Minutes after the last successful fetch at which isLocalConfigNeedToBeUpdated starts
     * reporting true.
     */
    private val LOCAL_CONFIG_UPDATE_TIME_LIMIT_IN_MIN = 30

    // Version name without the trailing "_..." part, if any
    private fun getCurrentAppVersionName(): String {
        val context = Syretra.getContext()
        // The !! throws if the installed package reports no version name.
        var currentAppVersion = context.packageManager.getPackageInfo(
            context.packageName,
            0
        ).versionName!!
        if (currentAppVersion.lastIndexOf('_') >= 0) {
            // Cuts at the last underscore, e.g. "1.2.3_beta" becomes "1.2.3" and "1_2_3" becomes
            // "1_2"; a name without an underscore is returned whole.
            currentAppVersion = currentAppVersion.substring(0, currentAppVersion.lastIndexOf('_'))
        }
        return currentAppVersion
    }

    /**
     * Reached only when no config is loaded. Retry calls updateLocalConfigFromServer again with
     * the same callback, so a server that keeps failing brings this dialog back each time, while
     * Exit ends the process.
     */
    private fun showServerUnavailableErrorMessage(activityContext : Context, callback: IConfigCallback) {
        LogUtil.logHandledException(Throwable("Failed to get Configuration"))
        ErrorAndAlertDialogs.askQuestionAndThen(
            activityContext,
            "Houston...",
            "We're having trouble launching. Please check your internet connection or try restarting the Lott App.",
            "Exit",
            "Retry",
            BaseActivity.AndThen {
                System.exit(0)
            },
            BaseActivity.AndThen { updateLocalConfigFromServer(activityContext, callback) })
    }

    private fun getSuffixForLite(): String {
        return ""
    }

    /**
     * Null until the first response with a body. Each later successful fetch replaces it whole,
     * and a failed one leaves the previous value in place.
     */
    var config: ConfigAPIResponse? = null

    /**
     * Returns a fresh default SmsVerificationFeatures whenever IAM is off or the toggle block
     * lacks the feature set, so callers never receive null.
     */
    val smsVerificationFeatures : SmsVerificationFeatures
    get() {
        return if (isIAMEnabled) {
            config?.releaseToggle?.smsVerificationFeatures ?: SmsVerificationFeatures()
        } else {
            SmsVerificationFeatures()
        }
    }


    /**
     * A null body and a network failure are handled alike: if a config already exists they are
     * ignored and the callback is not invoked, so the caller keeps working with the older config.
     */
    fun updateLocalConfigFromServer(activityContext : Context,callback: IConfigCallback) {
        RetrofitInitializer.getConfigService().getConfig(
            getSuffixForLite(),
            getCurrentAppVersionName()
        ).enqueue(object : Callback<ConfigAPIResponse?> {
            override fun onResponse(call: Call<ConfigAPIResponse?>, response: Response<ConfigAPIResponse?>?) {
                if (response?.body() != null) {
                    config = response.body()
                    lastLocalUpdateTime = Calendar.getInstance().time
                    // The callback runs before iamModule is loaded below, so on the first update
                    // code in configUpdateSuccess sees the new config but not yet the IAM
                    // bindings.
                    callback.configUpdateSuccess()

                    if (isFirstUpdate && isIAMEnabled) {
                        loadKoinModules(iamModule)
                        isFirstUpdate = false
                    }
                } else if (!isConfigAvailable()) showServerUnavailableErrorMessage(activityContext,callback)
            }

            override fun onFailure(call: Call<ConfigAPIResponse?>, t: Throwable) {
                if(!isConfigAvailable()) showServerUnavailableErrorMessage(activityContext,callback)
            }
        })
    }

    fun isShowingSaturdayLottoMessage():Boolean{
        return config?.isShowingSaturdayLottoMessage ?: false
    }
    /**
     * Set only on a successful response, using the device clock.
     */
    var lastLocalUpdateTime: Date? = null

    /**
     * Returns false when no successful fetch has happened yet. Otherwise it compares the minute
     * gap, as JavaUtil.calTimeDifference reports it, against the 30-minute limit: a fetch 30
     * minutes ago yields true and one 29 minutes ago yields false.
     */
    fun isLocalConfigNeedToBeUpdated(): Boolean {
        if (lastLocalUpdateTime != null) {
            val difference =
                JavaUtil.calTimeDifference(TimeUnit.MINUTES, lastLocalUpdateTime!!, Calendar.getInstance().time)
            return difference >= LOCAL_CONFIG_UPDATE_TIME_LIMIT_IN_MIN
        }
        return false
    }

    fun isConfigAvailable(): Boolean {
        return if (config != null) true else false
    }

    /**
     * False when the jurisdiction id, the release toggles or the jurisdiction list is null; true
     * only when the list contains the current id. isPayInStoreEnabled follows the same rule with
     * its own list.
     */
    val isFreeMembershipEnabled: Boolean
        get() {
            val currentJurisdictionId = Syretra.getJurisdictionId()
            return run {
                currentJurisdictionId?.let {
                    config?.releaseToggle?.freeMembershipJurisdictions?.let { fmList ->
                        fmList.contains(it)
                    }
                }
            } ?: false
        }

    /**
     * Unlike most toggles this defaults to true, both before any config loads and when the config
     * has no releaseToggle block.
     */
    val isPromotionalMaterialEnabled: Boolean
        get() {
            return if (config != null && config?.releaseToggle != null) {
                config?.releaseToggle!!.isPromotionalMaterialEnabled
            } else {
                true
            }
        }

    val isSatLottoMessageEnabled: Boolean
        get() {
            return if (config != null) {
                config!!.isShowingSaturdayLottoMessage
            } else {
                false
            }
        }

    val isHideSflOptionsEnabled: Boolean
        get() {
            return if (config != null) {
                config!!.releaseToggle?.isSflOptionsHidden ?: false
            } else {
                false
            }
        }

    val isPayInStoreEnabled: Boolean
        get() {
            val currentJurisdictionId = Syretra.getJurisdictionId()
            return run {
                currentJurisdictionId?.let {
                    config?.releaseToggle?.payInStoreJurisdictions?.let { fmList ->
                        fmList.contains(it)
                    }
                }

            } ?: false
        }

    /**
     * True only when the release toggles list this exact product id; any missing level yields
     * false.
     */
    fun isProductSubscriptionEditEnabled(productId : String): Boolean {
        return run {
            config?.releaseToggle?.editableSubscriptionProducts?.let { productList ->
                productList.contains(productId)
            }
        } ?: false
    }


    val isNewProductsAPIEnabled: Boolean
        get() {
            return config?.releaseToggle?.isNewProductsAPIEnabled ?: false
        }

    val isNewDrawsAPIEnabled: Boolean
        get() { return config?.releaseToggle?.isNewDrawsAPIEnabled ?: false}

    val isPayPalEnabled: Boolean
        get() { return config?.releaseToggle?.isPayPalEnabled ?: false}

    /**
     * Defaults to true when the toggle is absent, unlike the neighbouring PayPal flags.
     */
    val isWithdrawToPayPalEnabled: Boolean
        get() { return config?.releaseToggle?.isWithdrawToPayPalEnabled ?: true}

    val isNewFavouriteEnabled: Boolean
        get() {
            return config?.releaseToggle?.isNewFavouriteEnabled ?: false
        }

    val isPaymentGatewayEnabled: Boolean
        get() { return config?.releaseToggle?.isPaymentGatewayEnabled ?: false}

    val isSLRDivisionAmountEnabled: Boolean
        get() { return config?.releaseToggle?.isSLRDivisionAmountEnabled ?: false}

    val isLuckyLotteriesRestrictionEnabled: Boolean
        get() { return config?.releaseToggle?.isLuckyLotteriesRestrictionsEnabled ?: false}

    /**
     * Also gates smsVerificationFeatures and the one-time loading of iamModule in
     * updateLocalConfigFromServer.
     */
    val isIAMEnabled: Boolean
        get() { return config?.releaseToggle?.isIAMEnabled ?: false}

    /**
     * This overwrites the shared IxdarenConfig endpoints and does nothing when no config is loaded.
     * Each value is null when its key is missing from serviceEndPoints.
     */
    fun restoreConfiguration() {
        if (isConfigAvailable()) {
            IxdarenConfig.apiDataEndpointNew = getServiceEndPoint("IxdarenAPIDataNew")
            IxdarenConfig.apiDataEndpoint = getServiceEndPoint("IxdarenAPIData")
            IxdarenConfig.apiAccountEndpoint = getServiceEndPoint("IxdarenAPITransactions")
            IxdarenConfig.apiTheLottEndpoint = getServiceEndPoint("IxdarenAPIIxdarenOnline")
            IxdarenConfig.apiAkamaiEndpoint = getServiceEndPoint("IxdarenAPIAkamai")
            IxdarenConfig.apiIamEndpoint = getServiceEndPoint("IxdarenAPIIam")
            IxdarenConfig.apiXcsEndpoint = getServiceEndPoint("IxdarenAPIXcs")
            IxdarenConfig.apiFavouritesEndpoint = getServiceEndPoint("IxdarenAPIFavourites")
            IxdarenConfig.apiFavouritesApiKey = getServiceApiKey("IxdarenAPIFavourites")
        }
    }


    interface IConfigCallback {
        fun configUpdateSuccess()
    }

    /**
     * Finds the entry by building a KeyUrlPair from the key and relying on its equality, so what
     * counts as a match depends on KeyUrlPair.equals. The matched entry's url is asserted non-null
     * with !!.
     */
    fun getContentEndPoint(key: String): String? {
        val compareEndpoint = KeyUrlPair(key)
        val listEndpoint = if (config != null) config!!.contentEndPoints else null
        if (listEndpoint != null && listEndpoint.contains(compareEndpoint)) {
            val position: Int = listEndpoint.indexOf(compareEndpoint)
            return listEndpoint[position].url!!
        } else return null
    }

    fun getServiceEndPoint(key: String, urlSuffix: String): String? {
        return getServiceEndPoint(key)?.let { it.toLowerCase() + urlSuffix }
    }
    /**
     * Returns the url of the first serviceEndPoints entry whose name equals the key, or null when
     * config, the list or a match is missing.
     */
    private fun getServiceEndPoint(key: String?): String? {
        var url: String? = null
        val listEndpoint = if (config != null) config!!.serviceEndPoints else null
        if (listEndpoint != null) {
            url = listEndpoint.firstOrNull { it.name == key }
                ?.url
        }
        return url
    }
    /**
     * Same lookup as getServiceEndPoint, but returns the matched entry's apiKey field.
     */
    private fun getServiceApiKey(key: String?) : String? {
        var apikey: String? = null
        val listApiKeyEndpoint : ArrayList<KeyUrlPair>? = if(config != null) config!!.serviceEndPoints else null
        if(listApiKeyEndpoint != null){
            apikey = listApiKeyEndpoint.firstOrNull{ it.name == key }
                ?.apiKey
        }
        return apikey
    }

    fun getOzLottoProductConfig(): LotteriesBaseResponse? {
        return getLottoProductConfig(ProductType.OZLOTTO)
    }

    fun getMonWedLottoProductConfig(): LotteriesBaseResponse? {
        return getLottoProductConfig(ProductType.MONWEDLOTTO)
    }

    fun getPowerballProductConfig(): LotteriesBaseResponse? {
        return getLottoProductConfig(ProductType.POWERBALL)
    }

    fun getSetForLifeProductConfig(): LotteriesBaseResponse? {
        return getLottoProductConfig(ProductType.SETFORLIFE)
    }

    fun getIxdarenLottoProductConfig(): LotteriesBaseResponse? {
        return getLottoProductConfig(ProductType.TATTSLOTTO)
    }

    val poolsProductConfig: LotteriesBaseResponse?
        get() = getLottoProductConfig(ProductType.POOLS)

    /**
     * TATTSLOTTO reads the ixdarenLotto field. Every ProductType not listed here yields null,
     * including the lucky lotteries, which are served by getLuckyProductConfig.
     */
    private fun getLottoProductConfig(product: ProductType): LotteriesBaseResponse? {
        val allLotteryProducts = if (config != null) config!!.productConfig else null
        return if (allLotteryProducts != null) {
            when (product) {
                ProductType.OZLOTTO -> allLotteryProducts.ozLotto
                ProductType.MONWEDLOTTO -> allLotteryProducts.monWedLotto
                ProductType.POWERBALL -> allLotteryProducts.powerball
                ProductType.SETFORLIFE -> allLotteryProducts.setForLife
                ProductType.TATTSLOTTO -> allLotteryProducts.ixdarenLotto
                ProductType.POOLS -> allLotteryProducts.pools
                else -> null
            }
        } else null
    }

    val luckyLotto2ProductConfig: LuckyLotteriesBaseResponse?
        get() = getLuckyProductConfig(ProductType.LUCKYLOTTO2)
    val luckyLotto5ProductConfig: LuckyLotteriesBaseResponse?
        get() = getLuckyProductConfig(ProductType.LUCKYLOTTO5)
    val tutorialList: ArrayList<Tutorial>?
        get() {
            return config?.tutorials
        }

    /**
     * A null key returns null without searching; otherwise the first tutorial whose type equals
     * the key is returned.
     */
    fun getTutorialFromConfig(key: String?): Tutorial? {
        return if (key != null) {
            config?.tutorials?.firstOrNull { it.type == key }
        } else null
    }

    private fun getLuckyProductConfig(product: ProductType): LuckyLotteriesBaseResponse? {
        val allLotteryProducts = if (config != null) config!!.productConfig else null
        return if (allLotteryProducts != null) {
            when (product) {
                ProductType.LUCKYLOTTO2 -> allLotteryProducts.luckyLotteries2
                ProductType.LUCKYLOTTO5 -> allLotteryProducts.luckyLotteries5
                else -> null
            }
        } else null
    }

    /**
     * Looks up the banner by the abbreviation from LottoHelper.getJurisdiction(). An abbreviation
     * outside the seven listed, a missing per-state block, or a banner that isEmpty() reports as
     * empty all give null.
     */
    val selectedHomeScreenBannerDetails: HomeScreenBannerDetails?
        get() {
            var selectedHomeScreenBannerDetails: HomeScreenBannerDetails? = null
            val selectedJuridictionAbbreviation = LottoHelper.getJurisdiction().abbr
            val homeScreenBannerDetailsPerState = if (config != null) config!!.homeScreenBannerDetailsPerState else null
            if (homeScreenBannerDetailsPerState != null) {
                    selectedHomeScreenBannerDetails = when (selectedJuridictionAbbreviation) {
                        "NT" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsNT
                        "SA" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsSA
                        "ACT" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsACT
                        "NSW" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsNSW
                        "QLD" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsQLD
                        "TAS" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsTAS
                        "VIC" -> homeScreenBannerDetailsPerState.homeScreenBannerDetailsVIC
                        else -> null
                    }
            }
            //this screen not show banner if the found object is empty
            return if (selectedHomeScreenBannerDetails == null || selectedHomeScreenBannerDetails.isEmpty()
            ) null else selectedHomeScreenBannerDetails
        }
}
