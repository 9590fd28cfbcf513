/*
 * Navigation event that opens a new ChangePasswordFragment.
 */
package com.ixdaren.android.fragment.account.settings

import com.ixdaren.android.fragment.DefaultNavigationEvent

class ChangePasswordNavigationEvent : DefaultNavigationEvent(ChangePasswordFragment.newInstance())
