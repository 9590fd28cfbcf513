/*
 * Contract for views that can inflate their own layout and respond to inflation finishing.
 */
package com.ixdaren.android.widgets

public interface IxdarenViewable {
    public fun onFinishInflate()

    public fun inflateView()
}
