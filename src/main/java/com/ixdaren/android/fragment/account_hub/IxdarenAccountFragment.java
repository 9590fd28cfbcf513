/*
 * Fixes the top bar colours for the account screens that extend this abstract navigable fragment:
 * the account background colour for the bar and the account foreground colour for its back button
 * and title.
 */
package com.ixdaren.android.fragment.account_hub;

import com.ixdaren.android.fragment.ixdaren_fragment.IxdarenNavigableFragment;
import com.syretra.android.R;

public abstract class IxdarenAccountFragment extends IxdarenNavigableFragment {

    @Override
    public int getTopBarColor() {
        return R.color.default_account_bg_color;
    }

    @Override
    public int getTopBarBackBtnAndTitleColor() {
        return R.color.default_account_fg_color;
    }
}
