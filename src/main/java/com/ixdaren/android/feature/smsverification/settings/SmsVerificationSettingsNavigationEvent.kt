/*
 * Navigation event wrapping a settings screen whose switch starts off.
 */
package com.ixdaren.android.feature.smsverification.settings

import com.ixdaren.android.fragment.DefaultNavigationEvent

class SmsVerificationSettingsNavigationEvent : DefaultNavigationEvent(
    SmsVerificationSettingsFragment.newInstance()
)
