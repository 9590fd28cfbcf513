/*
 * Callback contract of two methods with no arguments and no result, onBottom and onScrolled, that
 * an implementer supplies.
 */
package com.ixdaren.android.utility.onScrollRecycler;

public interface OnBottomListener {

    void onBottom();
    void onScrolled();
}
