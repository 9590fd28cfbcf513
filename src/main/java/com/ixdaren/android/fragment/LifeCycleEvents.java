package com.ixdaren.android.fragment;

/**
 * For: some fragments want to know what happen when it's view on life cycle event
 */

public interface LifeCycleEvents {
    void onResume();
    void onPause();
    /**
     * The flag tells whether the destroy comes from a configuration change.
     */
    void onDestroy(boolean hasChangingConfigurations);
    void onCreate();
}
