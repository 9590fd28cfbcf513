/*
 * Shared base for the app's screens. Lifecycle hooks are tied to the static Syretra session and
 * config state, and every alert goes through ErrorAndAlertDialogs with thisActivity as the host;
 * it also offers currency, image, JSON and pixel helpers. On create it sets up the action bar and
 * takes the title from the subclass's getNavBarTitle. On each resume it logs out on the first
 * resume after a process start, ends an expired session by going home, refreshes balance and
 * config, and leaves an analytics breadcrumb. A marker written in onSaveInstanceState lets
 * onRestoreInstanceState skip that first-resume logout when the system recreates the activity.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.crittercism.app.Crittercism;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixdaren.analytics.TrackingHelper;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.SplashScreenActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.managers.ConfigManager;
import com.ixdaren.android.utility.DebugEnvironmentUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.utility.LogUtil;
import com.ixdaren.android.utility.LottoHelper;
import com.ixdaren.api.json.ErrorInfo;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.json.racing.DateParser;
import com.ixdaren.base_activity_refactor.ErrorAndAlertDialogs;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.ixdaren.domain.CustomerDetailsInteractor;
import com.ixdaren.imagecacher.ImageLoader;
import com.syretra.android.common.Common;

import java.io.StringReader;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class BaseActivity extends BottomBarActivity implements ConfigManager.IConfigCallback {

    /**
     * 86,400,000 ms is 24 × 60 × 60 × 1000; loadImageOnImageView compares the loader's time since
     * its last clear against it.
     */
    private static final long IMAGE_CACHE_STAY_PERIOD = 86_400_000; // 24 hours in milliseconds

    /**
     * Set to this in onCreate; the dialog helpers use it as their host, so they must not be called
     * before onCreate runs.
     */
    protected BaseActivity thisActivity;
    /**
     * Filled by Analytics(); onResume leaves a breadcrumb only when all three are non-empty,
     * though only analyticsPath and screenName appear in its text.
     */
    String analyticsPath, screenName, groupName;
    Activity parentActivity;
    protected ImageLoader imageLoader;
    public String title;

    /**
     * configureNavBar uses this as the title when getNavBarTitle returns null, so it must be set
     * before super.onCreate to take effect at creation.
     */
    protected String titleOverride = null;

    protected NumberFormat currencyFormat;

    // Set on the first resume; later resumes call onReResume()
    protected boolean resumeHasRun = false;

    /**
     * Copied from Syretra.getIsSignedOn in onCreate and onReResume, and forced to false when
     * onResume clears the session.
     */
    public boolean isSignedIn = false;

    /**
     * Starts as an empty AccountStates and is replaced only by populateAccountStates while signed
     * in; when signed out the last value is kept.
     */
    public AccountStates accounts = new AccountStates();

    public void populateAccountStates() {
        if (isSignedIn) {
            accounts = new CustomerDetailsInteractor().getAccountStates();
        }
    }

    /**
     * Does nothing for a null URL. Spaces become %20, so "a b.png" loads as "a%20b.png". The
     * loader is made once per activity, and the 24-hour cache check runs only at that moment, not
     * for every image.
     */
    public void loadImageOnImageView(String ImageURL, ImageView image) {
        if (ImageURL != null) {
            ImageURL = ImageURL.replace(" ", "%20");
            if (imageLoader == null) {
                imageLoader = new ImageLoader(getApplicationContext(), Syretra.getApplicationPreferences().Settings);

                // only clear the cache if it's been 24 hours since the last clear:
                if (imageLoader.getMillisecondsSinceCacheCleared() > IMAGE_CACHE_STAY_PERIOD)
                    imageLoader.clearCache();
            }

            imageLoader.DisplayImage(ImageURL, image);
        }
    }

    /**
     * With useDollars the US currency format is used, so 1234.56 gives "$1,235"; otherwise the
     * default-locale number format gives "1,235" in a US locale. Zero fraction digits makes
     * NumberFormat round to a whole number.
     */
    public String formatCurrencyNoCents(Number amount, boolean useDollars) {

        double dollars = amount.doubleValue();

        currencyFormat = null;

        if (currencyFormat == null) {
            if (useDollars) {
                currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            } else {
                currencyFormat = NumberFormat.getNumberInstance();
            }

            currencyFormat.setMinimumFractionDigits(0);
            currencyFormat.setMaximumFractionDigits(0);
        }

        return currencyFormat.format(dollars);
    }

    /**
     * Always US currency with exactly two decimals, so 1234.5 gives "$1,234.50" and 7 gives
     * "$7.00".
     */
    public String formatCurrency(Number amount) {

        double dollars = amount.doubleValue();

        currencyFormat = null;

        if (currencyFormat == null) {
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            currencyFormat.setMinimumFractionDigits(2);
            currencyFormat.setMaximumFractionDigits(2);
        }

        return currencyFormat.format(dollars);
    }

    protected void setLayoutWeight(int layoutWeight, View object) {
        LottoHelper.setLayoutWeight(layoutWeight, object);
    }

    /**
     * Only stores the values; nothing is sent until the next onResume.
     */
    public void Analytics(String analyticsPath, String screenName, String groupName) {
        this.analyticsPath = analyticsPath;
        this.screenName = screenName;
        this.groupName = groupName;
    }


    protected String getErrorMessage(JSONObjBase obj, String prefix) {
        return ErrorAndAlertDialogs.getErrorMessage(obj, prefix);
    }

    protected String getErrorMessage(JSONObjBase obj) {
        return ErrorAndAlertDialogs.getErrorMessage(obj);
    }

    protected String getErrorMessage(ErrorInfo error) {
        return ErrorAndAlertDialogs.getErrorMessage(error);
    }

    protected void showErrorAlert(String message) {
        ErrorAndAlertDialogs.showErrorAlert(message, thisActivity);
    }

    protected void showErrorAlert(String message, boolean forceClose) {
        ErrorAndAlertDialogs.showErrorAlert(message, forceClose, thisActivity);
    }

    public void showAlert(String title, String message) {
        ErrorAndAlertDialogs.showAlert(thisActivity, title, message);
    }

    public void showAlertAndThen(String title, String message, final AndThen andThen) {
        ErrorAndAlertDialogs.showAlertAndThen(thisActivity, title, message, andThen);
    }

    protected void showAlertNotCancelableAndThen(String title, String message, final AndThen andThen) {
        ErrorAndAlertDialogs.showAlertNotCancelableAndThen(thisActivity, title, message, andThen);
    }

    public void showAlertOrSettingsAndThen(String title, String message, final AndThen andThen) {
        ErrorAndAlertDialogs.showAlertOrSettingsAndThen(title,message,andThen,thisActivity);
    }

    public void showAlertAndThenRetry(String title, String message, final AndThen andThen) {
        ErrorAndAlertDialogs.showAlertAndThenRetry(title,message,andThen,thisActivity);
    }

    public void showAlertAndThenNotCancelable(String title, String message, final AndThen andThen) {
        ErrorAndAlertDialogs.showAlertAndThenNotCancelable(thisActivity, title, message, andThen);
    }

    public void showErrorAlertAndLogout(String message, String title)
    {
        ErrorAndAlertDialogs.showErrorAlertAndLogout(message, thisActivity, title);
    }

    /**
     * Called when an action fails because the session is no longer valid. Prompts the user
     * and then logs them out, or prompts them to log in again.
     *
     * @param isLogout - if this is true the user is logged out, otherwise the user is prompted to log in
     */
    public void showSessionExpiredAlert(boolean isLogout)
    {
        // Logged before either prompt, so the timeout is recorded whichever branch runs.
        LogUtil.logHandledException(new Throwable("session timeout exception"));

        if(isLogout) {
            LottoHelper.promptThenLogout(this);
        } else {
            LottoHelper.promptThenLogin(this);
        }
    }

    public void askQuestionAndThen(String title, String message, String negativeText, String positiveText, final AndThen negativeAction, final AndThen positiveAction) {
        ErrorAndAlertDialogs.askQuestionAndThen(thisActivity,title,message,negativeText,positiveText,negativeAction,positiveAction);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        super.onSaveInstanceState(savedInstanceState);

          // Read back in onRestoreInstanceState, which treats only the value 2 as the marker and
          // then skips the first-resume logout.
          savedInstanceState.putLong("BlockAutoLogout", 2);   // use "2" not "true" as the marker value

          // These Syretra fields are static. Saving them lets them survive a process restart.
          savedInstanceState.putString("TempCompanyId", Syretra.tempCompanyId);
          savedInstanceState.putString("TempCompanyDisplayName", Syretra.tempCompanyDisplayName);
          savedInstanceState.putString("TempCompanyLogoURL", Syretra.tempCompanyLogoURL);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Missing keys restore as null, so the static company fields are always overwritten here.
        Syretra.tempCompanyId = savedInstanceState.getString("TempCompanyId", null);
        Syretra.tempCompanyDisplayName = savedInstanceState.getString("TempCompanyDisplayName", null);
        Syretra.tempCompanyLogoURL = savedInstanceState.getString("TempCompanyLogoURL",null);

        // Without a config the activity restarts the app, and the marker below is never read.
        if (!Syretra.configManager.isConfigAvailable()) {
            LogUtil.logHandledException(new Throwable("Application restart due to null config"));
            restartApp();
            return;
        }

        Syretra.configManager.restoreConfiguration();

        // getLong returns 0 when the key is absent, so only a bundle written by
        // onSaveInstanceState passes this test.
        boolean blockAutoLogout = savedInstanceState.getLong("BlockAutoLogout") == 2;

        if (blockAutoLogout) {
            savedInstanceState.putLong("BlockAutoLogout", 0);
            Log.i("RESTORE", "onRestoreInstanceState flag there - we should NOT logout");
            Syretra.hasDoneInitialLogout = true;//so we don't do it on onResume()
        } else {
            Log.i("RESTORE", "onRestoreInstanceState flag NOT there - we SHOULD logout ");
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task, so the splash screen starts a
     * fresh back stack.
     */
    protected void restartApp() {
        // Starts main activity.
        Intent intent = new Intent(getBaseContext(), SplashScreenActivity.class);

        // Clears existing tasks.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // At the task root the exit dialog consumes the press; elsewhere the normal back
        // navigation runs.
        if (showAppExitDialog()) return;

        super.onBackPressed();
    }

    /**
     * Shows the quit dialog and returns true only when this activity is the task root; otherwise
     * it returns false and shows nothing. The message also offers logout when the user is signed
     * on with an active session.
     */
    private boolean showAppExitDialog() {
        if (isTaskRoot()) {

            boolean showLogoutConfirm = Syretra.getIsSignedOn() && Syretra.isSessionActive();

            // Captured by the listener, so YES acts on the sign-in state as it was when the dialog
            // was shown, not when tapped.
            final boolean isValidLogon = showLogoutConfirm;

            new AlertDialog.Builder(this)
                    .setMessage(showLogoutConfirm ?
                            "Logout and Quit?" : "Quit the App?")
                    .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // if the session is active, log out before quitting
                            if (isValidLogon) {
                                clearSessionState();
                            }

                            finish();
                        }

                    }).setNegativeButton("NO", null).show();

            return true;
        }//end-if isTaskRoot()
        else
            return false;
    }

    /**
     * Walks the current stack trace and returns the first frame's class whose name lacks
     * "BaseActivity", such as the subclass that called super.onCreate. Any class whose name
     * contains "BaseActivity" is skipped too. Returns null when no such frame exists or the trace
     * has at most one frame.
     */
    protected String getClassName()
    {
        StackTraceElement[] ste = new RuntimeException().getStackTrace();

        String callee = null;

        if (ste != null)
            if (ste.length > 1)
            {
                // find first class name that isn't the base class
                for (int i = 0; i < ste.length; i++)
                    if (ste[i].getClassName().contains("BaseActivity") == false)
                    {
                        callee = ste[i].getClassName();
                        break;
                    }
            }

        return callee;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the other steps so that alerts raised by the calls below already have a host.
        thisActivity = this;

        FrontPageRefactor.setupActionBarBackButton(this);

        // Passes the launching intent through onNewIntent, so subclasses handle the first intent
        // and later ones in the same method.
        onNewIntent(getIntent());

        // Calls the abstract getNavBarTitle during the base onCreate, so a subclass override runs
        // before that subclass's own onCreate body and cannot rely on fields set there.
        configureNavBar();

        isSignedIn = Syretra.getIsSignedOn();

        Log.i("V LIFECYCLE","onResume for " + getClassName());

        TrackingHelper.configureAppMeasurement(this);
    }

    /**
     * Starts the instrumentation agent with the app key resource. Any draw above 300 returns
     * first, and a failed start is logged rather than thrown.
     */
    protected void registerAppD()
    {
        // only call registerAppD on 30% of app loads/resumes
        int randomint = JavaUtil.randInt(1,1000);

        if (randomint > 300)
            return;

        try {
            AgentConfiguration configuration = AgentConfiguration.builder()
                    .withAppKey(getString(R.string.emu_key))
                    .withContext(getApplicationContext())
                    .withCompileTimeInstrumentationCheck(true)
                    .withLoggingEnabled(true)
                    .build();
            Instrumentation.start(configuration);
        } catch (Exception e) {
            LogUtil.logHandledException(e);
        }
    }

    /**
     * Only request code 943 reaches the superclass; results for any other code stop here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == 943) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // At the task root the home button opens the exit dialog and reports the item handled.
        // Otherwise a subclass may take over through
        // overrideTopBackButtonPressedReturnTrueIfOverriden, and if none does the activity
        // finishes; that path then returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (showAppExitDialog()) return true;
                if (!overrideTopBackButtonPressedReturnTrueIfOverriden())
                    finish();        // go back to the parent activity
                break;
        }

        return false;
    }

    /**
     * Hook for subclasses; returning true keeps the activity open when the action-bar home button
     * is tapped.
     */
    protected boolean overrideTopBackButtonPressedReturnTrueIfOverriden()
    {
        return false;
    }


    protected void onReResume() {
        //called when onResume is called a 2nd/ more time
        isSignedIn = Syretra.getIsSignedOn();
    }

    /**
     * ConfigManager calls this after updateLocalConfigFromServer, because this activity is passed
     * as its callback. Endpoints are reloaded before Update so the hook sees the new values.
     */
    @Override
    public void configUpdateSuccess() {
        LottoHelper.loadEndPointValues();
        Update();
    }

    /**
     * Empty hook run after each successful config update; subclasses override it to refresh their
     * screens.
     */
    public void Update() {
    }

    /**
     * Fetches from the server when forced, when no config exists, or when the manager reports the
     * local copy out of date; otherwise does nothing.
     */
    public void updateConfigIfNecessary(boolean forceUpdate) {

        if (forceUpdate || !Syretra.configManager.isConfigAvailable() || Syretra.configManager.isLocalConfigNeedToBeUpdated()) {
            Syretra.configManager.updateLocalConfigFromServer(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackingHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // on application restart, make sure the user is logged out
        if (!Syretra.hasDoneInitialLogout) {
            Syretra.hasDoneInitialLogout = true;
            Log.i("DEBUG", "application restarted so ensuring logged out");
            clearSessionStateOnInit();
            isSignedIn = false;
        }

        // if the session has expired, clear it and go to the home screen
        if (Syretra.isSessionActive() && Syretra.shouldSessionExpire()) {
            clearSessionState();
            isSignedIn = false;
            Common.onResumeUpdateBalance(this);
            FrontPageRefactor.goToHomeScreen(this);
            return;
        }

        boolean doUpdateConfig = false;

        // A one-shot static flag: it is cleared here so only the next resume refreshes, and the
        // refresh happens only when signed on.
        if(Syretra.shouldRefreshBalanceOnResume) {
            Syretra.shouldRefreshBalanceOnResume = false;
            if(Syretra.getIsSignedOn()) {
                Common.doRefreshBalanceViaRetrofit(this);
            }
        }

        // The first resume only sets the flag; each later one calls onReResume, which re-reads the
        // sign-in state.
        if (!resumeHasRun) {
            resumeHasRun = true;
        }
        else onReResume();

        // shouldChooseEnvironment returns false in this class, so this branch runs only in
        // subclasses that override it.
        if (shouldChooseEnvironment() && !Syretra.configManager.isConfigAvailable()) {
            DebugEnvironmentUtil.INSTANCE.changeEnvironment(this, 0);
            doUpdateConfig = true;
        }

        updateConfigIfNecessary(doUpdateConfig);
        Common.onResumeUpdateBalance(this);

        // Breadcrumb failures are swallowed so analytics cannot break the resume.
        try{
            if(analyticsPath != null && analyticsPath.length() > 0
                    && screenName != null && screenName.length() > 0
                    && groupName != null && groupName.length() > 0)
            {
                Crittercism.leaveBreadcrumb(analyticsPath + " - ("+screenName+")");
            }
        }catch(Exception ex){}
    }

    /**
     * Always false in this class; the isProdEnvironment result is not used.
     */
    protected boolean shouldChooseEnvironment() {
        Syretra.isProdEnvironment();
        return false;
    }

    public void clearSessionState() {
        Syretra.clearSessionInfo();
    }

    /**
     * Unlike clearSessionState, this only resets the sign-on flag and the session key.
     */
    private void clearSessionStateOnInit() {
        Syretra.setIsSignedOn(false);
        Syretra.setSessionKey("");
    }

    /**
     * Title priority is getNavBarTitle, then titleOverride, then an empty string.
     */
    protected void configureNavBar() {
        String navBarOverride = getNavBarTitle();
        if (navBarOverride != null)
            updateTitle(navBarOverride);
        else if (titleOverride != null) {
            updateTitle(titleOverride);
        } else {
            updateTitle("");
        }
    }

    protected void updateTitle(String title) {
        LottoHelper.updateTitleAndImage(this, title);
    }

    /**
     * Subclasses return null to fall back to titleOverride.
     */
    protected abstract String getNavBarTitle();

    public interface AndThen {
        void doThis();
    }

    protected abstract BaseActivity.ActivityCategory getActivityCategory();

    public enum ActivityCategory {
        HOME, ACCOUNT, RADIO, NONE;
    }


    //////////////////////////////////////////////////////////////////
    //////////////////////////JSON feature ////////////////////////////
    /////////////////////////////////////////////////////////////////
    public static <T> T fromJSON(String json,Class<T> c){
        // Each call builds a new Gson with the DateOnly adapter, and toJSON below uses the same
        // setup, so DateOnly fields are handled the same way in both directions.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateOnly.class, new DateParser());
        Gson gson = gsonBuilder.create();

        return gson.fromJson(new StringReader(json), c);
    }

    public static String toJSON(Object object){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateOnly.class, new DateParser());
        Gson gson = gsonBuilder.create();

        return gson.toJson(object);
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * whole number. At density 1.5, 3 gives 4.5 + 0.5 = 5, and 10 gives 15.5, truncated to 15.
     */
    public int GetDipsFromPixel(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }
}//end-class
