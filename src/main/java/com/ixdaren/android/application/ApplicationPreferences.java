/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed getters and
 * setters for balances, session state, jurisdiction, launch counters, tutorial flags and
 * JSON-serialized objects such as the local cart and membership data. Decimal balances are stored
 * as strings and parsed back into BigDecimal. Objects go through BaseActivity's JSON helpers or
 * Gson. Sign-on state depends on a SignOnTime timestamp: setting a non-empty session key stamps
 * the current time, and getIsSignedOn clears the key once more than 1200 minutes have passed.
 */
package com.ixdaren.android.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import androidx.collection.ArraySet;

import com.google.gson.Gson;
import com.ixdaren.android.data.membership.MembershipModel;
import com.ixdaren.android.data.shopping_cart.LocalCart;
import com.ixdaren.api.model.JurisdictionId;
import com.syretra.android.BaseActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Set;
import java.util.UUID;

/**
 * Typed access to the private "SyreTra" SharedPreferences file; commit() writes synchronously,
 * apply() writes in the background.
 */
public class ApplicationPreferences {

    private static final String PREFS_NAME = "SyreTra";
    /**
     * Built from whichever context reaches newInstance first; contexts passed on later calls are
     * ignored.
     */
    private static ApplicationPreferences INSTANCE;
    public static final String MARKED_ENTRY_LAUNCH_COUNT = "MarkedEntryLaunchCount";

    /**
     * Every read and write in this class goes through this handle, which the constructor sets
     * once.
     */
    public SharedPreferences Settings = null;

    private ApplicationPreferences(Context context) {
        Settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Not synchronized. It returns the same object on every later call, and in the code shown it
     * is called from AbstractApplication.onCreate.
     */
    static ApplicationPreferences newInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ApplicationPreferences(context);
        }
        return INSTANCE;
    }

    public void saveShoppingCart(LocalCart cart) {
        writeStr("LocalShoppingCart", BaseActivity.toJSON(cart));
    }

    /**
     * Returns null when no cart has been saved; otherwise it deserializes the JSON written by
     * saveShoppingCart.
     */
    public LocalCart getShoppingCart() {
        String json = Settings.getString("LocalShoppingCart", null);
        if (json != null)
            return BaseActivity.fromJSON(json, LocalCart.class);
        return null;
    }

    public Confirm getAccountSaveUsername() {
        // The key string must stay identical to the one in setAccountSaveUsername, or the saved
        // choice is never found and False is returned.
        return Confirm.toConfirm(Settings.getBoolean("AcccountSaveUsername", false));
    }

    /**
     * On first use it generates a random UUID and commits it synchronously before returning it, so
     * later calls return the same id until app data is cleared.
     */
    public String getGUIDforInstallation() {
        if (Settings.contains("GUID")) {
            return Settings.getString("GUID", "");
        } else {
            Editor prefsEditor = Settings.edit();
            UUID guid = UUID.randomUUID();
            prefsEditor.putString("GUID", guid.toString());
            prefsEditor.commit();
            return guid.toString();
        }
    }

    /**
     * Balances are kept as strings so BigDecimal keeps its scale, for example "12.50" reads back
     * as 12.50. A missing key gives zero, and a non-numeric stored string makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public BigDecimal getSharedBalance() {
        String balanceStr = Settings.getString("Balance", "0");
        return new BigDecimal(balanceStr);
    }

    public BigDecimal getWageringBalance() {
        String balanceStr = Settings.getString("WageringBalance", "0");
        return new BigDecimal(balanceStr);
    }

    public BigDecimal getLotteriesBalance() {
        String balanceStr = Settings.getString("LotteriesBalance", "0");
        return new BigDecimal(balanceStr);
    }

    public void setLotteriesSpendableBalance(BigDecimal balance) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("LotteriesSpendableBalance", balance.toString());
        prefsEditor.commit();
    }

    public BigDecimal getLotteriesSpendableBalance() {
        String balanceStr = Settings.getString("LotteriesSpendableBalance", "0");
        return new BigDecimal(balanceStr);
    }

    public void setSharedBalance(BigDecimal balance) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("Balance", balance.toString());
        prefsEditor.commit();
    }

    /**
     * A null argument is stored as "0", and both keys land in a single commit so they change
     * together.
     */
    public void setWageringAndLotteriesBalance(BigDecimal wageringBalance, BigDecimal lotteriesBalance) {
        Editor prefsEditor = Settings.edit();

        prefsEditor.putString("WageringBalance", wageringBalance != null ? wageringBalance.toString() : "0");
        prefsEditor.putString("LotteriesBalance", lotteriesBalance != null ? lotteriesBalance.toString() : "0");
        prefsEditor.commit();
    }

    public String getSessionKey() {
        return Settings.getString("SessionKey", "");
    }

    public int getVersionNo() {
        return Settings.getInt("VersionNo", 0);
    }

    public void setVersionNo(int versionno) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putInt("VersionNo", versionno);
        prefsEditor.commit();
    }

    /**
     * A non-empty key stamps SignOnTime with the current time, while null or "" resets it to 0,
     * which getIsSignedOn reads as signed out. Passing null to putString removes SessionKey, so
     * getSessionKey then returns "".
     */
    public void setSessionKey(String key) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("SessionKey", key);
        if (key != null && key.length() > 0 && !key.equals("")) {
            prefsEditor.putLong("SignOnTime", Calendar.getInstance().getTimeInMillis());
        } else {
            prefsEditor.putLong("SignOnTime", 0L);
        }
        prefsEditor.commit();
    }

    public int getAppLaunchCount() {
        return Settings.getInt("AppLaunchCount", 0);
    }

    /**
     * Adds or subtracts one with no lower bound, so decrementing from 0 stores -1. The read and
     * the asynchronous apply are separate steps, so two overlapping calls can both start from the
     * same value.
     */
    public void setAppLaunchCount(boolean shouldAppend) {
        int currentValue = Settings.getInt("AppLaunchCount", 0);

        Editor prefsEditor = Settings.edit();
        if (shouldAppend)
            prefsEditor.putInt("AppLaunchCount", currentValue + 1);
        else
            prefsEditor.putInt("AppLaunchCount", currentValue - 1);
        prefsEditor.apply();
    }

    public void setFingerprintEnabled(boolean isEnabled) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("IsFingerprintEnabled", isEnabled);
        prefsEditor.apply();
    }

    public boolean getIsFingerprintEnabled() {
        return Settings.getBoolean("IsFingerprintEnabled", false);
    }

    /**
     * The default is 1, so the first setMarkedEntryLaunchCount call stores 2.
     */
    public int getMarkedEntryLaunchCount() {
        return Settings.getInt(MARKED_ENTRY_LAUNCH_COUNT, 1);
    }

    public void setMarkedEntryLaunchCount() {
        int currentValue = Settings.getInt(MARKED_ENTRY_LAUNCH_COUNT, 1);

        Editor prefsEditor = Settings.edit();
        prefsEditor.putInt(MARKED_ENTRY_LAUNCH_COUNT, currentValue + 1);
        prefsEditor.apply();
    }

    /**
     * Counts the Set for Life tutorial checks made so far; 0 before the first.
     */
    public int getSflTutorialCount() {
        return readInt("SflTutorialCount", 0);
    }

    public void setSflTutorialCount(int count) {
        writeInt("SflTutorialCount", count);
    }

    public void setCompanyId(String companyid) {
        writeStr("CompanyId", companyid);
    }

    public void setJurisdictionId(String jurisdictionid) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("JurisdictionId", jurisdictionid);

        // The edit above is not yet applied, so this still reads the previous jurisdiction. A
        // first-time set or any change clears DismissedProductIdSet in the same apply.
        String savedJurisdiction = Settings.getString("JurisdictionId", null);

        if ((savedJurisdiction == null) || !savedJurisdiction.equals(jurisdictionid)) {
            prefsEditor.remove("DismissedProductIdSet");
        }

        prefsEditor.apply();
    }


    /**
     * Derives the company from the stored jurisdiction rather than reading the CompanyId key, and
     * returns null when no jurisdiction is stored.
     */
    public String getCompanyId() {
        String jurisdiction = getJurisdictionId();
        if (jurisdiction == null)
            return null;

        JurisdictionId jurisdictionId = JurisdictionId.valueOfWithFailSafe(jurisdiction);
        return jurisdictionId.company.name();
    }

    public String getJurisdictionId() {
        String jurisdictionidStr = Settings.getString("JurisdictionId", null);
        // An empty or whitespace-only value counts as no jurisdiction.
        if (jurisdictionidStr == null || jurisdictionidStr.trim().length() < 1)
            return null;

        return jurisdictionidStr;
    }

    /**
     * A SignOnTime of 0 means signed out. Once the session has expired, setSessionKey("") commits
     * both an empty key and SignOnTime 0, so later calls take the first branch.
     */
    public boolean getIsSignedOn() {
        long signOntime = Settings.getLong("SignOnTime", 0);
        if (signOntime == 0) {
            return false;
        } else if (shouldSessionExpire()) {
            setSessionKey("");
            Editor prefsEditor = Settings.edit();
            prefsEditor.putLong("SignOnTime", 0);
            return false;
        } else {
            return true;
        }
    }

    public boolean shouldSessionExpire() {
        long signOntime = Settings.getLong("SignOnTime", 0);
        if (signOntime == 0) {
            return false;
        } else {
            Calendar cal = Calendar.getInstance();
            // Integer division gives whole minutes, so 1201 minutes counts as expired while 1200
            // minutes 59 seconds does not. Math.abs also expires a sign-on time more than 20 hours
            // in the future.
            return (Math.abs((cal.getTimeInMillis() - signOntime) / 60000) > 1200);//20hours
        }
    }

    /**
     * Changes only SignOnTime and leaves SessionKey as it is.
     */
    public void setIsSignedOn(boolean value) {
        Calendar cal = Calendar.getInstance();
        Editor prefsEditor = Settings.edit();
        if (!value) {
            prefsEditor.putLong("SignOnTime", 0);
        } else {
            prefsEditor.putLong("SignOnTime", cal.getTimeInMillis());
        }
        prefsEditor.commit();
    }

    public void setAccountSaveUsername(Confirm confirm) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("AcccountSaveUsername", confirm.getBool());
        prefsEditor.commit();
    }


    /**
     * Writes the same key as setAllowPushNotifications.
     */
    public void setEnablePushNotifications(Confirm value) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("AllowPushNotifications", value.getBool());
        prefsEditor.commit();
    }

    public void setUserName(String username) {
        writeStr("Username", username);
    }

    public String getUserName() {
        return Settings.getString("Username", "");
    }

    public void setHasSavedUserPassword(boolean savedPasswordToSecureLocation) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("hasSavedUserPassword", savedPasswordToSecureLocation);
        prefsEditor.apply();
    }

    public boolean getHasSavedUserPassword() {
        return Settings.getBoolean("hasSavedUserPassword", false);
    }

    public void setHaveSentCustomerSession(boolean sent) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("haveSentCustomerSession", sent);
        prefsEditor.commit();
    }

    public boolean getHaveSentCustomerSession() {
        return Settings.getBoolean("haveSentCustomerSession", false);
    }

    public void setConfigServerEnvironment(String serverStr) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("ConfigServerEnvironement", serverStr);
        prefsEditor.commit();
    }

    public String getConfigServerEnvironment() {
        return Settings.getString("ConfigServerEnvironement", null);
    }

    public void setCustomerId(String customerid) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("CustomerId", customerid);
        prefsEditor.commit();
    }

    public String getCustomerId() {
        return Settings.getString("CustomerId", "");
    }

    public Confirm getAllowPushNotifications() {
        // When nothing has been stored yet, this reads as True.
        return Confirm.toConfirm(Settings.getBoolean("AllowPushNotifications", true));
    }

    public void setAllowPushNotifications(Confirm confirm) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putBoolean("AllowPushNotifications", confirm.getBool());
        prefsEditor.commit();
    }

    /**
     * Parses into a raw ArrayList with Gson. An empty string, a missing key or any parse exception
     * gives null.
     */
    public ArrayList<String> getAvailableLotteryProducts() {
        try {
            String availableProducts = Settings.getString("AvailableLotteryProducts", null);
            if (availableProducts != null && availableProducts.length() > 0) {
                return new Gson().fromJson(availableProducts, ArrayList.class);
            }
        } catch (Exception ex) {
            //Already null
        }
        return null;
    }

    public void setAvailableLotteryProducts(String products) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString("AvailableLotteryProducts", products);
        prefsEditor.commit();
    }

    /**
     * Written with BaseActivity.toJSON but read back with a plain Gson in
     * getOptionalUpdateDialogDate, so both must use the same date format.
     */
    void setOptionalUpdateDialogDate(Date date) {
        writeStr("OptionalUpdateDialogDate", BaseActivity.toJSON(date));
    }

    /**
     * Applies asynchronously, and many setters in this class rely on it.
     */
    public void writeStr(String key, String value) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putString(key, value);
        prefsEditor.apply();
    }

    public void writeInt(String key, int value) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putInt(key, value);
        prefsEditor.apply();
    }

    public void writeStrSet(String key, Set<String> value) {
        Editor prefsEditor = Settings.edit();
        prefsEditor.putStringSet(key, value);
        prefsEditor.apply();
    }

    /**
     * Copies into a new ArraySet because writeToStringSet edits the result, and the set returned
     * by SharedPreferences must not be modified.
     */
    private Set<String> getStringSet(String key) {
        Set<String> set = Settings.getStringSet(key, null);
        return new ArraySet<>(set);
    }

    /**
     * Removing and then re-adding leaves the item in the set exactly once when add is true, and
     * simply absent when add is false. The whole set is then rewritten.
     */
    private void writeToStringSet(String key, String itemToChange, boolean add) {
        Set<String> storedItems = getStringSet(key);
        if (storedItems.contains(itemToChange)) {
            storedItems.remove(itemToChange);
        }
        if (add) {
            storedItems.add(itemToChange);
        }
        writeStrSet(key, storedItems);
    }

    Date getOptionalUpdateDialogDate() {
        try {
            String dateJson = Settings.getString("OptionalUpdateDialogDate", null);
            if (dateJson != null && dateJson.length() > 0) {
                return new Gson().fromJson(dateJson, Date.class);
            }
        } catch (Exception ex) {
            //Already null
        }
        return null;
    }

    void setCompanyLogoUrl(String url) {
        writeStr("CompanyLogoUrl", url);
    }

    String getCompanyLogoUrl() {
        return readStr("CompanyLogoUrl");
    }

    public String readStr(String key) {
        return Settings.getString(key, null);
    }

    public int readInt(String key, int defaultValue) {
        return Settings.getInt(key, defaultValue);
    }

    void setCompanyDisplayName(String companyDisplayName) {
        writeStr("CompanyDisplayName", companyDisplayName);
    }

    String getCompanyDisplayName() {
        return Settings.getString("CompanyDisplayName", null);
    }

    // ================ membership ================

    void setMembershipModules(MembershipModel modules) {
        writeStr(AppKeys.MEMBERSHIP_CARDS_KEY, BaseActivity.toJSON(modules));
    }

    MembershipModel getMembershipModules() {
        String modulesString = Settings.getString(AppKeys.MEMBERSHIP_CARDS_KEY, null);
        if (modulesString != null)
            return BaseActivity.fromJSON(modulesString, MembershipModel.class);
        return null;
    }

    boolean isTutorialAlreadyDisplayed(String tutorialKey) {
        Set<String> displayed = getStringSet("TutorialDisplayed");
        return displayed.contains(tutorialKey);
    }

    /**
     * true adds tutorialKey to the TutorialDisplayed set, and false removes it so the tutorial
     * counts as not shown.
     */
    void setTutorialDisplayed(String tutorialKey, boolean isAlreadyDisplayed) {
        writeToStringSet("TutorialDisplayed", tutorialKey, isAlreadyDisplayed);
    }

    public long getLastSmsVerificationReminderDisplayTime() {
        // -1 means the reminder has never been shown.
        return Settings.getLong("LastSmsVerificationReminderDisplay", -1);
    }

    /**
     * currentTime is unboxed, so null throws NullPointerException.
     */
    public void setLastSmsVerificationReminderDisplayTime(Long currentTime) {
        Settings.edit().putLong("LastSmsVerificationReminderDisplay", currentTime).apply();
    }

    public void remove(String key) {
        Settings.edit().remove(key).apply();
    }

    /**
     * Pairs a Yes/No label with a boolean. toConfirm looks up the constants by their names "True"
     * and "False", so renaming them makes valueOf throw.
     */
    public enum Confirm {
        True("Yes", true), False("No", false);

        private final String Description;
        private final boolean Bool;

        public String getDescription() {
            return Description;
        }

        public boolean getBool() {
            return Bool;
        }

        Confirm(String description, boolean bool) {
            this.Description = description;
            Bool = bool;
        }

        public static Confirm toConfirm(boolean bool) {
            return Confirm.valueOf(bool ? "True" : "False");
        }

        public static Confirm[] allOptions() {
            return Confirm.values();
        }
    }

}
