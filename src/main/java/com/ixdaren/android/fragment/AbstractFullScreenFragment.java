/*
 * Base fragment type that shows neither the tool bar nor the bottom bar.
 */
package com.ixdaren.android.fragment;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenFragment;

public abstract class AbstractFullScreenFragment extends IxdarenFragment {
    @Override
    public boolean hasToolBar() {
        return false;
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }
}
