/*
 * Sets up the process on start-up: it stores itself as a static instance, starts third-party SDKs,
 * counts resumed activities, and builds the Koin container, in that order. The rest is a static
 * facade used across the app. Most getters and setters pass straight through to the preferences
 * object or to a `SharedPrefRepositoryImpl` built from the stored context. The Koin-backed getters
 * resolve from `koinApplication`, so they only work after `initKoin` has run. Static fields hold
 * shared process-wide state such as cached products, geo data, the checkout id, the config manager
 * and the activity count.
 */
package com.ixdaren.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.crittercism.app.Crittercism;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.security.ProviderInstaller;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.data.shopping_cart.LocalCartPurchaseService.GeneralPurchaseService;
import com.ixdaren.android.di.ApiModuleKt;
import com.ixdaren.android.di.CommonModuleKt;
import com.ixdaren.android.di.LoginModuleKt;
import com.ixdaren.android.di.RepositoryModuleKt;
import com.ixdaren.android.di.SmsVerificationModuleKt;
import com.ixdaren.android.di.UserCaseModuleKt;
import com.ixdaren.android.di.ViewModelModuleKt;
import com.ixdaren.android.lotto_product_attr.lotto_product.LottoProductProvider;
import com.ixdaren.android.managers.ConfigManager;
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService;
import com.ixdaren.android.usercase.account.AccountUserCase;
import com.ixdaren.android.usercase.data.DataUserCase;
import com.ixdaren.android.utility.AdobeCampaignUtil;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.KoinUtilKt;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.android.viewmodels.ViewModelKeeper;
import com.ixdaren.api.model.Balance;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.api.model.Product;
import com.ixdaren.api.repository.LottoDrawRepository;
import com.ixdaren.api.repository.ProductRepository;
import com.ixdaren.api.retrofit.SessionInterceptorFactoryProvider;
import com.ixdaren.domain.lotteryData.GetProductOptionsUseCase;
import com.syretra.android.R;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;

public class Syretra extends AbstractApplication {


    /**
     * Assigned only in `initKoin`, so it is null until `onCreate` reaches that step. Every
     * Koin-backed getter below dereferences it directly.
     */
    public static KoinApplication koinApplication;

    public static KoinApplication getKoinApplication() {
        return koinApplication;
    }


    /**
     * Set as the very first step of `onCreate`, so `getContext` returns null before that and the
     * application context afterwards.
     */
    private static Syretra instance;

    /**
     * Returns null before `onCreate` has stored the instance. `getSharedPref` relies on this check
     * to return null instead of building a repository without a context.
     */
    public static Context getContext() {
        if (instance == null) return null;
        return instance.getApplicationContext();
    }

    /**
     * Built lazily by `getDataRepository` on its first call, then reused and retargeted there.
     */
    private static DataUserCase dataRepo;

    public static ApplicationPreferences getApplicationPreferences() {
        return Syretra.applicationPreferences;
    }

    public static AndroidHelper getAndroidHelper() {
        return Syretra.androidHelper;
    }

    public static final String GMTTimeZone = "GMT";
    public static final String EISATimeZone = "Australia/Brisbane";


    /**
     * Sets the purchase service on the one shared cart service before returning it. Every other
     * holder of that service therefore sees the new purchase service too.
     */
    public static ShoppingCartService getShoppingCartService(final GeneralPurchaseService generalPurchaseService) {
        Syretra.shoppingCartService.setGeneralPurchaseService(generalPurchaseService);
        return shoppingCartService;
    }

    public static ShoppingCartService getShoppingCartService() {
        return shoppingCartService;
    }

    /**
     * True only when the stored launch count is exactly 2. The first launch and the third and
     * later launches all give false.
     */
    public static boolean getIsSecondLaunch() {
        return Syretra.getAppPref().getAppLaunchCount() == 2;
    }

    public static boolean getIsFirstMarkedEntryLaunch() {
        return Syretra.getAppPref().getMarkedEntryLaunchCount() == 1;
    }

    private static ApplicationPreferences getAppPref() {
        return Syretra.getApplicationPreferences();
    }

    /**
     * Builds a new repository wrapper on each call instead of caching one. `getSessionKey` and
     * `setSessionKey` dereference the result directly, so they need `onCreate` to have stored the
     * instance first.
     */
    private static SharedPrefRepositoryImpl getSharedPref() {
        return getContext() == null ? null : new SharedPrefRepositoryImpl(getContext());
    }

    public static boolean isUpdateAvailable() {
        // Falls back to 0 when no config is loaded or it holds no version number, which makes the
        // result false. `intValueExact` throws `ArithmeticException` if the number has a
        // fractional part or does not fit in an int.
        final int version = configManager.isConfigAvailable() && configManager.getConfig().getAndroidCurrentApplicationVersionNumber() != null ? configManager.getConfig().getAndroidCurrentApplicationVersionNumber().intValueExact() : 0;
        // Strict comparison: a configured version equal to the threshold gives false, and only
        // larger values report an update.
        return (version > 6080);
    }

    public static String geoState;
    public static Date geoLastUpdate;
    public static boolean geoHaveLocationData;

    //provide one time location data
    public static Location geoLocation;
    public static boolean isCollectingGeoData = true;
    public static boolean isGeoUpdating = false;

    public static boolean hasDoneInitialLogout = false;

    //set up screen display spec data
    public static DisplaySpec displaySpec;

    /**
     * Replaces the whole spec object on each call rather than changing the existing one, so a
     * caller holding the old reference keeps the old metrics.
     */
    public static void updateDisplaySpec(DisplayMetrics displayMetrics) {
        displaySpec = new DisplaySpec(displayMetrics);
    }


    public static Toast toast;

    public static List<Product> products;

    /**
     * Linear scan that returns the first product whose id equals `productId`. It returns null for
     * a null or empty cache or when nothing matches. Unlike `getProductFullName`, it does not skip
     * null entries or null ids.
     */
    public static Product fetchProductResponseFromCache(String productId) {

        if (JavaUtil.isEmptyList(products)) {
            return null;
        }

        for (Product productResponse : products) {
            if (productResponse.id.equals(productId)) {
                return productResponse;
            }
        }

        return null;
    }

    public static ViewModelKeeper getViewModelKeeper() {
        return ViewModelKeeper.getInstance();
    }


    @Override
    public void  onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // Stored before `super.onCreate` so that any code run during the superclass start-up that
        // calls `getContext` already sees this application.
        instance = this;
        super.onCreate();
        // The security provider update is attempted only below API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            tryInstallTlsFromGooglePlayServices();
        // `isAutomationEnvironment` returns the constant false, so the four SDK initialisers
        // always run here. Each one catches its own exceptions, so a failure in one does not stop
        // the others.
        if (!isAutomationEnvironment()) {
            initAdobeCampaign();
            initCrittercism();
            initFaceBook();
            initAppsFlyer();
        }

        // `isProdEnvironment` returns the constant true, so the key and signature logging below is
        // skipped.
        if (!isProdEnvironment()) {
            debugLogSDKKeys();
        }

        appBackgroundedDetector();

        // Runs last, so the static getters that resolve from `koinApplication` can only be used
        // once `onCreate` has finished this step.
        initKoin();
    }

    private void initKoin() {
        // Seven modules are registered together. Koin resolves dependencies across all of them, so
        // a type needed in one module may be defined in another.
        List<org.koin.core.module.Module> modules = Arrays.asList(CommonModuleKt.getCommonModule(), ViewModelModuleKt.getViewModelModule(),  UserCaseModuleKt.getUserCaseModule(), LoginModuleKt.getLoginModule(), RepositoryModuleKt.getRepositoryModule(), ApiModuleKt.getApiModule(), SmsVerificationModuleKt.getSmsVerificationModule());
        koinApplication = KoinApplication.init().modules(modules);
        // Attaches the Android context before `startKoin`, so definitions that need a context can
        // be resolved.
        KoinExtKt.androidContext(koinApplication, this);
        // Registers the same instance as the global Koin context. Code that resolves through
        // `GlobalContext` and the static getters here then share one set of definitions.
        org.koin.core.context.GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, koinApplication);

        // Called only after `startKoin`, because the registered factory resolves its interceptor
        // from `koinApplication` each time it is invoked.
        initSessionInterceptor();
    }

    private void initAdobeCampaign() {
        AdobeCampaignUtil.initialise(getResources());
        // Registers the device with an empty id when no username is saved, meaning either null or
        // an empty string.
        if (getSavedUserName() == null || getSavedUserName().equals(""))
            AdobeCampaignUtil.registerDevice("", getContext());
    }

    private void tryInstallTlsFromGooglePlayServices() {
        // Any exception is logged as handled, so start-up continues even without the provider
        // update.
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    private void initAppsFlyer() {
        try {
            AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                }

                @Override
                public void onInstallConversionFailure(String errorMessage) {
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                }
            };
            // The API key comes from a string resource. `init` is called before `startTracking` on
            // the same library singleton, and either failure is reported to Crittercism instead of
            // being thrown.
            AppsFlyerLib.getInstance().init(getResources().getString(R.string.appsflyer_apikey), conversionDataListener);
            AppsFlyerLib.getInstance().startTracking(this);
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    private void initFaceBook() {
        try {
            // Event logging is activated only in the production environment. Because
            // `isProdEnvironment` is the constant true, it is always activated here.
            if (isProdEnvironment()) {
                AppEventsLogger.activateApp(this);
            }
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    private void initCrittercism() {
        try {
            Crittercism.initialize(getApplicationContext(), getResources().getString(R.string.crittercism_apikey));
        } catch (Exception e) {
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Writes several configured key strings to the debug log. It also logs a Base64 SHA digest of
     * each signing certificate of the named package. Any lookup or digest error is swallowed.
     */
    private void debugLogSDKKeys() {
        Log.d("appconfig", "crittercism_apikey: " + getResources().getString(R.string.crittercism_apikey));
        Log.d("appconfig", "ol_app_key: " + getResources().getString(R.string.ol_app_key));
        Log.d("appconfig", "ol_auth_key: " + getResources().getString(R.string.ol_auth_key));
        Log.d("appconfig", "ol_channel_key: " + getResources().getString(R.string.ol_channel_key));
        Log.d("appconfig", "facebook_Id: " + getResources().getString(R.string.FACEBOOK_APPID));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.syretra.android",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new digest is created inside the loop, so each logged hash covers exactly one
                // certificate and no earlier ones.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("appconfig", "facebook dev hash: " + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            // Ignore this one.
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static void setSaveUserName(final String name) {
        getAppPref().setUserName(name);
    }

    public static void setSaveUsernameDefault() {
        getAppPref().setAccountSaveUsername(ApplicationPreferences.Confirm.True);
    }

    public static boolean hasSavedUserName() {
        // Turns the stored `Confirm` enum into a boolean through `getBool`.
        return getAppPref().getAccountSaveUsername().getBool();
    }


    public static String getSavedUserName() {
        return getAppPref().getUserName();
    }

    public static void setHasSavedPassword(boolean hasSavedPassword) {
        getAppPref().setHasSavedUserPassword(hasSavedPassword);
    }

    public static boolean getHasSavedPassword() {
        return getAppPref().getHasSavedUserPassword();
    }

    public static boolean getIsFingerprintEnabled() {
        return getAppPref().getIsFingerprintEnabled();
    }

    public static void setFingerprintEnabled(boolean isEnabled) {
        getAppPref().setFingerprintEnabled(isEnabled);
    }

    public static String getGeoState() {
        return Syretra.geoState;
    }

    /**
     * isSignedOut is used in reversed isSignedOn
     *
     * @return bool
     */
    public static boolean isSignedOut() {
        // Always the exact opposite of `getIsSignedOn`, so it is true when the preferences are not
        // yet available.
        return !getIsSignedOn();
    }

    public static boolean getIsSignedOn() {
        ApplicationPreferences appPrefs = getAppPref();
        // Returns false instead of failing when the preferences object is still null.
        if (appPrefs == null) return false;
        return appPrefs.getIsSignedOn();
    }

    public static void setIsSignedOn(boolean isSignedOn) {
        getAppPref().setIsSignedOn(isSignedOn);
    }

    public static String getSessionKey() {
        return getSharedPref().getUserSession();
    }

    public static boolean shouldSessionExpire() {
        return getAppPref().shouldSessionExpire();
    }

    public static boolean isSessionActive() {
        String sessionKey = getSessionKey();
        // True only for a non-null key that has non-whitespace content. For example, a key of "  "
        // trims to "" and gives false. `clearSessionInfo` stores "", which makes this false.
        return sessionKey != null && !sessionKey.trim().equals("");
    }

    public static void setSessionKey(final String sessionKey) {
        getSharedPref().saveUserSession(sessionKey);
    }

    public static void setConfigServerEnvironment(String environment) {
        getAppPref().setConfigServerEnvironment(environment);
    }

    public static int getCurrentAppVersionCode() {
        int versionCode = 0;
        try {
            // `getContext` must be non-null here. Only `NameNotFoundException` is caught, and it
            // leaves the result at 0.
            versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Picks a host name based on the environment flag and writes it into the preferences on every
     * call before returning it. With `isProdEnvironment` returning true, the `else` host is the
     * one always used.
     */
    public static String getConfigServerEnvironment() {
        String url;

        if (!isProdEnvironment()) {
            url = "api.thelott.com";
        } else {
            url = "api.ixdaren.com";
        }

        setConfigServerEnvironment(url);
        return url;
    }

    public static boolean isProdEnvironment() {
        // Constant flag that decides which branch is taken in `onCreate`, `initFaceBook` and
        // `getConfigServerEnvironment`.
        return true;
    }

    private static boolean isAutomationEnvironment() {
        return false;
    }

    public static boolean isCompanySALotto() {
        // Reads the company id from the preferences and passes it to the overload below.
        return isCompanySALotto(getLottoProviderId());
    }

    public static boolean isCompanySALotto(String companyId) {
        // Exact, case-sensitive comparison with a fixed id. `companyId` must not be null, or
        // `equals` throws `NullPointerException`.
        return companyId.equals("SALotteries");
    }


    public static void setCompanyId(String companyId) {
        getAppPref().setCompanyId(companyId);
    }

    public static void setJurisdictionId(String jurisdictionId) {
        getAppPref().setJurisdictionId(jurisdictionId);
    }

    public static String getLottoProviderId() {
        return getAppPref().getCompanyId();
    }

    public static void setCompanyLogoUrl(String companyLogoUrl) {
        getAppPref().setCompanyLogoUrl(companyLogoUrl);
    }

    public static String getCompanyLogoUrl() {
        return getAppPref().getCompanyLogoUrl();
    }

    public static void setCompanyDisplayName(String companyDisplayName) {
        getAppPref().setCompanyDisplayName(companyDisplayName);
    }

    public static String getCompanyDisplayName() {
        return getAppPref().getCompanyDisplayName();
    }

    // CustomerSession
    public static int getVersionNo() {
        return getAppPref().getVersionNo();
    }

    /**
     * Public flags that other screens set and read. No code here reads them.
     */
    public static boolean shouldRefreshBalanceOnResume = false;
    public static boolean shouldRefreshDrawsOnResume = false;

    public static void setVersionNo(int versionNo) {
        getAppPref().setVersionNo(versionNo);
    }

    public static void setHaveSentCustomerSession(boolean value) {
        getAppPref().setHaveSentCustomerSession(value);
    }

    public static boolean getHaveSentCustomerSession() {
        return getAppPref().getHaveSentCustomerSession();
    }

    public static BigDecimal getSharedBalance() {
        return getAppPref().getSharedBalance();
    }

    public static BigDecimal getWageringBalance() {
        return getAppPref().getWageringBalance();
    }

    public static BigDecimal getLotteriesBalance() {
        return getAppPref().getLotteriesBalance();
    }

    public static void setSharedBalance(final BigDecimal balance) {
        getAppPref().setSharedBalance(balance);
    }

    public static void setLotteriesSpendableBalance(final BigDecimal balance) {
        getAppPref().setLotteriesSpendableBalance(balance);
    }

    public static double getLotteriesSpendableBalance() {
        // Converts the stored `BigDecimal` to a `double`, so very precise amounts may be rounded.
        return getAppPref().getLotteriesSpendableBalance().doubleValue();
    }


    public static void setWageringAndLotteriesBalance(final BigDecimal wageringBalance, final BigDecimal lotteriesBalance) {
        getAppPref().setWageringAndLotteriesBalance(wageringBalance, lotteriesBalance);
    }

    public static void setCustomerId(String customerId) {
        getAppPref().setCustomerId(customerId);
    }

    public static String getCustomerId() {
        return getAppPref().getCustomerId();
    }

    public static com.ixdaren.domain.account.CustomerSessionManager getCustomerSessionManager() {
        // Resolved from `koinApplication` on each call. Whether the same instance comes back
        // depends on how the module defines it.
        return KoinUtilKt.get(koinApplication.getKoin(), com.ixdaren.domain.account.CustomerSessionManager.class);
    }

    public static GetProductOptionsUseCase getProductOptionsManager() {
        return  KoinUtilKt.get(koinApplication.getKoin(), GetProductOptionsUseCase.class);
    }



    public static ProductRepository getProductRepository() {
        return  KoinUtilKt.get(koinApplication.getKoin(), ProductRepository.class);
    }


    public static LottoDrawRepository getLottoDrawRepository() {
        return  KoinUtilKt.get(koinApplication.getKoin(), LottoDrawRepository.class);
    }

    public static String getJurisdictionId() {
        ApplicationPreferences appPrefs = getAppPref();
        // Null-safe like `getIsSignedOn`: returns null while the preferences are unavailable.
        if (appPrefs == null) return null;
        return appPrefs.getJurisdictionId();
    }

    public static JurisdictionId detectedJurisdictionId;

    public static void setAvailableLotteryProducts(String availableLotteryProducts) {
        getAppPref().setAvailableLotteryProducts(availableLotteryProducts);
    }

    public static ArrayList<String> getAvailableLotteryProducts() {
        return getAppPref().getAvailableLotteryProducts();
    }


    // keep shopping cart checkin id, to match the whole check out,check in process
    private static String shoppingCartCheckoutId = "";


    public static void setupCheckoutId() {
        // Generates a new random UUID on each call. Checkout and check-in must read the same
        // value, so it should only be called once per checkout.
        Syretra.shoppingCartCheckoutId = UUID.randomUUID().toString();
    }

    public static String getCheckoutId() {
        return Syretra.shoppingCartCheckoutId;
    }


    public static void setOptionalUpdateDialogDate(Date updateDialogDate) {
        getAppPref().setOptionalUpdateDialogDate(updateDialogDate);
    }

    public static Date getOptionalUpdateDialogDate() {
        return getAppPref().getOptionalUpdateDialogDate();
    }

    public static boolean  isPopUpShowing =false;
    public static boolean  isRegisteringOnIxdarenServer =false;

    /**
     * Clears the signed-in flag, then the stored session key (so `isSessionActive` becomes false),
     * then the Koin session manager. The last step needs Koin to have been started.
     */
    public static void clearSessionInfo() {
        setIsSignedOn(false);
        setSessionKey("");
        getCustomerSessionManager().clear();
    }

    public static String getPoolsDrawClosureMessage() {
        // Returns null when no config is loaded, or when the message fails `JavaUtil.isValidStr`.
        // The two pool-message getters below follow the same rule.
        if (Syretra.configManager.getConfig() == null) {
            return null;
        }

        if (JavaUtil.isValidStr(Syretra.configManager.getConfig().getPoolsDrawClosureMessage())) {
            return Syretra.configManager.getConfig().getPoolsDrawClosureMessage();
        }

        return null;
    }

    public static String getPoolsFavouriteRemovalMessage() {
        if (Syretra.configManager.getConfig() == null) {
            return null;
        }
        if (JavaUtil.isValidStr(Syretra.configManager.getConfig().getPoolsFavouriteRemovalMessage())) {
            return Syretra.configManager.getConfig().getPoolsFavouriteRemovalMessage();
        }
        return null;
    }

    public static String getPoolsSubscriptionRemovalMessage() {
        if (Syretra.configManager.getConfig() == null) {
            return null;
        }
        if (JavaUtil.isValidStr(Syretra.configManager.getConfig().getPoolsSubscriptionRemovalMessage())) {
            return Syretra.configManager.getConfig().getPoolsSubscriptionRemovalMessage();
        }
        return null;
    }

    public static String tempCompanyId;
    public static String tempCompanyDisplayName;
    public static String tempCompanyLogoURL;

    /**
     * Skips null entries and entries with a null id. Lucky lottery ids take their title from
     * `LottoHelper` instead of the product's own field. Returns null for a null id, an invalid
     * list or no match.
     */
    public static String getProductFullName(final String productId) {
        if (productId == null
                || !JavaUtil.isValidList(products)) {
            return null;
        }
        for (Product productResponse : products) {
            if (productResponse == null
                    || productResponse.id == null) {
                continue;
            }
            if (productId.equals(productResponse.id)) {
                if (LottoProductProvider.ProductType.isLuckyLotteryId(productId)) {
                    return LottoHelper.getLuckyLottoProductTitle(productId);
                } else {
                    return productResponse.fullProductName;
                }
            }
        }

        return null;
    }

    /**
     * Same matching as `getProductFullName`, but it returns the long name and uses "" instead of
     * null for every miss.
     */
    public static String getProductLongName(final String productId) {
        if (productId == null
                || !JavaUtil.isValidList(products)) {
            return "";
        }
        for (Product productResponse : products) {
            if (productResponse == null
                    || productResponse.id == null) {
                continue;
            }
            if (productId.equals(productResponse.id)) {
                if (LottoProductProvider.ProductType.isLuckyLotteryId(productId)) {
                    return LottoHelper.getLuckyLottoProductTitle(productId);
                } else {
                    return productResponse.longProductName;
                }
            }
        }
        return "";
    }


    /**
     * Builds the instance once, from the jurisdiction stored at the first call. On every call, the
     * stored jurisdiction is parsed again. If it parses to something other than `None` and differs
     * from the current one, the existing instance is retargeted rather than rebuilt.
     */
    public static DataUserCase getDataRepository() {
        if (dataRepo == null) {
            dataRepo = DataUserCase.buildInstance(getJurisdictionId());
        }
        JurisdictionId id = JurisdictionId.valueOfWithFailSafe(getJurisdictionId());
        if (id != JurisdictionId.None && dataRepo.getJurisdiction() != id) {
            dataRepo.setJurisdiction(id);
        }
        return dataRepo;
    }

    public static void setBalance(Balance balance) {
        // Copies four values from the response. Wagering and lotteries balances are stored
        // together in one call, and the shared and spendable balances each separately.
        setSharedBalance(balance.sharedBalance);
        setLotteriesSpendableBalance(balance.lotteriesSpendableBalance);
        setWageringAndLotteriesBalance(balance.wageringBalance, balance.lotteriesBalance);
    }

    public static boolean isLogoutErrorCode(final long errorCode) {
        // Returns false when no config is loaded or the code list is null or empty. Otherwise it
        // tests membership, with `errorCode` boxed to a `Long` for `contains`.
        if (configManager.isConfigAvailable() && configManager.getConfig().getCustomerLogoutCode() != null && configManager.getConfig().getCustomerLogoutCode().size() >= 1) {
            return configManager.getConfig().getCustomerLogoutCode().contains(errorCode);
        }
        return false;
    }

    /**
     * Created when the class loads, so it exists before `onCreate`. Callers still check
     * `isConfigAvailable` or a null config before reading values.
     */
    public static ConfigManager configManager = new ConfigManager();

    public static AccountUserCase getAccountRepository() {
        // Changes the resolved use case before returning it. It prefers the session manager's id
        // and falls back to the stored session key when that id is null or empty.
        AccountUserCase accountUseCase = KoinUtilKt.get(koinApplication.getKoin(), AccountUserCase.class);
        String sessionId = getCustomerSessionManager().getSessionId();
        accountUseCase.setSessionId(sessionId == null || sessionId.isEmpty() ? getSessionKey() : sessionId);
        return accountUseCase;
    }



    /**
     * Counts activities that are currently resumed. For example, while switching screens: 1, then
     * the old screen pauses to 0, then the new one resumes to 1.
     */
    private static int activityCount = 0;

    public static boolean isAppInBackground() {
        // Also true before any activity has resumed, and during the short gap between one activity
        // pausing and the next resuming.
        return activityCount <= 0;
    }

    private void appBackgroundedDetector() {
        // Only the resume and pause callbacks change the count. The other lifecycle callbacks are
        // left empty.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                activityCount += 1;
            }
            @Override
            public void onActivityPaused(Activity  activity){
                activityCount -= 1;
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }
            @Override public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void initSessionInterceptor() {
        // The lambda resolves the `session`-named interceptor each time the factory is invoked,
        // not when it is registered, so it sees the current Koin state.
        SessionInterceptorFactoryProvider.INSTANCE.setSessionInterceptorFactory(() -> KoinUtilKt.get(koinApplication.getKoin(), Interceptor.class, QualifierKt.named("session")));
    }

}
