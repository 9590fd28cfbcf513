/*
 * Base for pages that expose their navigator. The navigator is the inherited callback listener,
 * initialised lazily and replaceable.
 */
package com.ixdaren.android.fragment.ixdaren_fragment;

import com.ixdaren.android.fragment.FragmentCallbackListener;

public abstract class IxdarenNavigableFragment extends IxdarenFragment {

    public FragmentCallbackListener getNavigator() {
        // Initialises only while the listener is null, so one set through setNavigator is kept.
        if(fragmentCallbackListener == null) {
            initCallbackListener();
        }
        return fragmentCallbackListener;
    }

    public void setNavigator(FragmentCallbackListener fragmentCallbackListener) {
        this.fragmentCallbackListener = fragmentCallbackListener;
    }
}
