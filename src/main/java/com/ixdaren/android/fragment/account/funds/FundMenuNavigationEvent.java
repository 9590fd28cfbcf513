/*
 * Navigation event for a FundMenuFragment, using the navigation that DefaultNavigationEvent
 * provides.
 */
package com.ixdaren.android.fragment.account.funds;

import com.ixdaren.android.fragment.DefaultNavigationEvent;

public class FundMenuNavigationEvent extends DefaultNavigationEvent {

    public FundMenuNavigationEvent(FundMenuFragment frag) {
        super(frag);
    }
}
