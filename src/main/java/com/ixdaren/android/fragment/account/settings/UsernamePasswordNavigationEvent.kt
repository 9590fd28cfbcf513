package com.ixdaren.android.fragment.account.settings

import com.ixdaren.android.fragment.DefaultNavigationEvent

/**
 * Navigation event that carries a new UsernamePasswordFragment, created when the event is
 * constructed.
 */
class UsernamePasswordNavigationEvent : DefaultNavigationEvent(UsernamePasswordFragment.newInstance())
