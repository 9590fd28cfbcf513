/*
 * Callback with a single no-argument method, invoked when an operation completes.
 */
package com.ixdaren.android.utility;

public interface OnCompleteListener {
    void onComplete();
}
