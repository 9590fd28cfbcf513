/*
 * Navigation event that opens a non-deep-link MaximumWeeklySpendFragment.
 */
package com.ixdaren.android.fragment.account.settings

import com.ixdaren.android.fragment.DefaultNavigationEvent

class MaximumWeeklySpendNavigationEvent : DefaultNavigationEvent(MaximumWeeklySpendFragment.newInstance(false)) {

}
