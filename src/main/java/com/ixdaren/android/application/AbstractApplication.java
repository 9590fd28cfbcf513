/*
 * Builds the shared preference store, the Android helper and the shopping-cart service when the
 * process starts, keeping them in static fields for other code to read. It creates them before
 * calling super.onCreate(). INSTANCE is assigned only after super.onCreate() returns, so it is
 * null until then.
 */
package com.ixdaren.android.application;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.ixdaren.android.services.shoppingCartService.LocalShoppingCardService;
import com.ixdaren.android.services.shoppingCartService.ShoppingCartService;
import com.ixdaren.android.utility.AndroidHelper;

public abstract class AbstractApplication extends MultiDexApplication {

    public static final String TAG = AbstractApplication.class.getSimpleName();

    public static AbstractApplication INSTANCE;
    protected static ApplicationPreferences applicationPreferences;
    protected static AndroidHelper androidHelper;
    protected static ShoppingCartService shoppingCartService;

    @Override
    public void onCreate() {
        applicationPreferences = ApplicationPreferences.newInstance(this);
        androidHelper = new AndroidHelper(this);
        shoppingCartService = LocalShoppingCardService.getInstance();
        Log.d(TAG, "onCreate");
        super.onCreate();
        INSTANCE = this;
    }
}
