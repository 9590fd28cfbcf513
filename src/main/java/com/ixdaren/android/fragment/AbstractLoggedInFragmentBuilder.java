/*
 * Base for fragment builders whose screens can only be opened after login.
 */
package com.ixdaren.android.fragment;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

public abstract class AbstractLoggedInFragmentBuilder<T extends IxdarenFragment> implements IFragmentBuilder<T> {
    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
