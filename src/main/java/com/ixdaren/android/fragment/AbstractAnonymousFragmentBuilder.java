/*
 * Base for fragment builders whose screens can be opened without a logged-in user.
 */
package com.ixdaren.android.fragment;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

public abstract class AbstractAnonymousFragmentBuilder<T extends IxdarenFragment> implements IFragmentBuilder<T> {
    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
