/*
 * The first screen: it plays a two-stage Lottie loading animation, lines then logo, and routes
 * onward once the animation has ended and the config is available. A google.message_id extra skips
 * all of this by forwarding the extras to NotificationDialog. goToNextScreen runs from the logo
 * animation's end or from Update, with isAnimationComplete covering a config that arrives late. It
 * checks for a forced upgrade, then opens the lotteries opening screen using a stored or
 * location-detected jurisdiction, or follows a NavigateTo stack to ActivityMain.
 */
package com.ixdaren.android.activity;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdaren.android.animation.LottoAnimatorListener;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepositoryImpl;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.InstallUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.model.JurisdictionId;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.ixdaren.base_activity_refactor.GeoLocationCheck;
import com.syretra.android.GpsThread;
import com.syretra.android.NotificationDialog;
import com.syretra.android.R;
import com.syretra.android.common.FlavourUtil;
import com.syretra.android.common.Utility;

import java.util.ArrayList;

// SplashScreen is the first activity the user sees - it plays the loading animation while the config is being loaded.

// if deeplink intent extra is attached: deeplink to specified route
// if only open app: display opening screen
public class SplashScreenActivity extends ActivityBase {

    public ProgressDialog progressDialog;
    public GpsThread gpsThread;
    /**
     * Location service handle taken in onCreate, used for jurisdiction detection and by the geo
     * check.
     */
    LocationManager lm;

    private LottieAnimationView loadingLinesAnimation;
    private LottieAnimationView loadingLogoAnimation;
    /**
     * Set when the logo animation ends before the config exists, so Update can navigate later
     * without another animation run.
     */
    private boolean isAnimationComplete = false;

    public SplashScreenActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply to the window being created.
        setTheme(R.style.Theme_Styled_NoActionBar);
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Calling finish inside onCreate skips onResume, which would otherwise touch animation
        // views that were never looked up.
        if (extras != null && extras.containsKey("google.message_id")) {
            Intent notificationIntent = buildNotificationIntent(extras);
            startActivity(notificationIntent);
            finish();
            return;
        }

        setContentView(R.layout.mtp_splash_screen);

        loadingLinesAnimation = findViewById(R.id.appLoaderLinesAnim);
        loadingLogoAnimation = findViewById(R.id.appLoaderLogoAnim);

        AndroidHelper.dismissKeyboard(this);
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (Syretra.isProdEnvironment()) {
          registerAppD();
        }
    }

    private Intent buildNotificationIntent(Bundle extras){
        Intent intent = new Intent(getApplicationContext(), NotificationDialog.class);
        for(String key : extras.keySet()){
            // Every value is read with getString, so a non-string extra arrives as null in the new
            // intent.
            intent.putExtra(key, extras.getString(key));
        }
        return intent;
    }

    @Override
    public void onResume() {
        super.onResume();

        detectScreenSpec();

        populateAccountStates();

        initLoadingAnimation();
    }

    private void initLoadingAnimation() {
        // This runs on every resume, so old listeners are cleared first. Otherwise each resume
        // would add another pair and navigation could fire more than once.
        loadingLinesAnimation.removeAllAnimatorListeners();
        loadingLogoAnimation.removeAllAnimatorListeners();
        loadingLinesAnimation.addAnimatorListener(new LottoAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                AndroidHelper.hideView(loadingLinesAnimation);
                AndroidHelper.showView(loadingLogoAnimation);
                loadingLogoAnimation.playAnimation();
            }
        });

        loadingLogoAnimation.addAnimatorListener(new LottoAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the config is already loaded, navigation starts at once; otherwise the flag
                // defers it to Update.
                if (existsSyreTraConfig()) {
                    goToNextScreen();
                }
                else {
                    isAnimationComplete = true;
                }
            }
        });

        loadingLinesAnimation.playAnimation();
    }

    private void detectScreenSpec() {
        Syretra.updateDisplaySpec(AndroidHelper.getDisplayMetrics());
    }

    private void goToNextScreen() {
        // When no update is available, leftover APK files are removed. The download URL is read
        // from the config, which must be loaded at this point.
        if (Syretra.isUpdateAvailable() == false) {
            String downloadUrl = Syretra.configManager.getConfig().getAndroidCurrentApplicationUrl();

            //Remove all old APK files
            InstallUtil installUtil = new InstallUtil(downloadUrl, this);
            installUtil.cleanupApkFiles();
        }

        // A forced upgrade shows the update dialog and returns, leaving the user on the splash
        // screen.
        if (isForceUpgradeRequired()) {
            FlavourUtil.showUpdateInstallDialog(this, true);
            return;
        }

        Intent navigateIntent = getIntent();
        if (navigateIntent == null) {
            return;
        }

        SharedPrefRepository sharedPrefRepository = new SharedPrefRepositoryImpl(thisActivity);
        ArrayList<String> ary = navigateIntent.getStringArrayListExtra("NavigateTo");
        // A missing NavigateTo list falls back to a normal launch. So does a list aimed at SMS
        // verification settings while that feature is disabled.
        if (ary == null || isDisabledDeeplink(ary)) {
            handleNormalLaunch(sharedPrefRepository);
            return;
        }

        handleNavigateToStack(navigateIntent, sharedPrefRepository, ary);
    }

    private boolean isDisabledDeeplink(ArrayList<String> ary) {
        return
            ary.contains("SmsVerificationSettings")
            && !Syretra.configManager.getSmsVerificationFeatures().isEnable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "#onActivityResult resultCode:" + resultCode);
    }

    private void handleNormalLaunch(final SharedPrefRepository sharedPrefRepository) {
        if (isJurisdictionStored()) {
            FrontPageRefactor.showLotteriesOpeningScreen(this);
            return;
        }
        AndroidHelper.JurisdictionIdByLocationListener jurisdictionListener = (new AndroidHelper.JurisdictionIdByLocationListener() {
            @Override
            public void onJurisdictionIdReceived(JurisdictionId jurisdictionId) {
                // Only the first detected jurisdiction is stored and acted on. Later callbacks
                // find it already set and do nothing, so the opening screen opens once.
                if (sharedPrefRepository.getDetectedJurisdiction() == null) {
                    sharedPrefRepository.setDetectedJurisdiction(jurisdictionId);
                    Syretra.tempCompanyId = sharedPrefRepository.getDetectedJurisdiction().company.name();
                    FrontPageRefactor.showLotteriesOpeningScreen(thisActivity);
                }
            }
        });
        AndroidHelper.getJurisdictionIdBasedOnLocation(this, lm, jurisdictionListener);
    }

    private void handleNavigateToStack(Intent navigateIntent, SharedPrefRepository sharedPrefRepository, ArrayList<String> ary) {
        // The clone keeps the stack for forwarding, while removing it from this activity's own
        // intent means a later goToNextScreen finds no NavigateTo and takes the normal launch
        // path.
        Intent tmpI = (Intent) navigateIntent.clone();
        navigateIntent.removeExtra("NavigateTo");
        final String activity = getClass().getSimpleName();
        String nameToNavigateTo = Utility.NextDestination(ary, activity);
        // Only an ActivityMain destination is acted on; any other name leaves the splash screen
        // open.
        boolean shouldRedirect = nameToNavigateTo.equals("ActivityMain");

        if (shouldRedirect) {
            SharedPrefRepositoryImpl sharedPrefImpl = new SharedPrefRepositoryImpl(this);
            // With no stored company id, the jurisdiction defaults to AustraliaVIC before
            // launching. Otherwise the stored id is passed as the CompanyId extra.
            if (sharedPrefImpl.getCompanyId() == null) {
                sharedPrefRepository.setDetectedJurisdiction(JurisdictionId.AustraliaVIC);
                Syretra.tempCompanyId = sharedPrefRepository.getDetectedJurisdiction().company.name();
                startActivityMainActivity(tmpI);
            } else {
                startActivityMainActivity(tmpI, sharedPrefImpl.getCompanyId());
            }
            finish();
        }
    }

    private void startActivityMainActivity(Intent navigateIntent) {
        navigateIntent.setClass(this, ActivityMain.class);
        // setFlags replaces any flags carried over from the cloned intent before CLEAR_TOP is
        // added. The other overload sets only no-animation.
        navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        navigateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.thisActivity.startActivity(navigateIntent);
    }

    private void startActivityMainActivity(Intent navigateIntent, String storedCompanyId) {
        navigateIntent.setClass(this, ActivityMain.class);
        navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        navigateIntent.putExtra("CompanyId", storedCompanyId);
        this.startActivity(navigateIntent);
    }

    private boolean isJurisdictionStored() {
        // A jurisdiction counts as stored when Syretra.getJurisdictionId gives a non-empty string.
        return !(JavaUtil.isEmptyStr(Syretra.getJurisdictionId()));
    }

    @Override
    public void Update() {
        // Navigates only once the animation has ended. Before that, the logo animation's end
        // listener handles navigation.
        if (isAnimationComplete) {
            goToNextScreen();
        }
    }

    private boolean existsSyreTraConfig() {
        return Syretra.configManager.isConfigAvailable();
    }

    public void gotStateInformation(String state) {
        // A null state marks location data as missing, but the geo check still runs.
        if (state != null) {
            Syretra.geoHaveLocationData = true;
            Syretra.geoState = state;
        } else {
            Syretra.geoHaveLocationData = false;
        }

        GeoLocationCheck.CheckGeoLocation(this, lm);
    }

    private boolean isForceUpgradeRequired() {
        int oldestAllowedVersion = 0;
        // Without a config the minimum stays 0, so no upgrade is forced. intValueExact throws if
        // the configured number does not fit an int exactly. Example: version code 40 against a
        // minimum of 42 means an upgrade is needed.
        if (Syretra.configManager.isConfigAvailable())
            oldestAllowedVersion = Syretra.configManager.getConfig().getAndroidOldestApplicationVersionNumber().intValueExact();

        boolean upgradeNeeded = (Syretra.getCurrentAppVersionCode() < oldestAllowedVersion);

        return upgradeNeeded;
    }
}
