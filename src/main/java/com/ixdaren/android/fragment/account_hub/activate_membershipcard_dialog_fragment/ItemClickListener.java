/*
 * A callback that hands the renew period a user clicked in a list to a listener.
 */
package com.ixdaren.android.fragment.account_hub.activate_membershipcard_dialog_fragment;

import com.ixdaren.api.model.RenewPeriods;

public interface ItemClickListener {
    void onListItemClicked(RenewPeriods renewPeriods);
}
