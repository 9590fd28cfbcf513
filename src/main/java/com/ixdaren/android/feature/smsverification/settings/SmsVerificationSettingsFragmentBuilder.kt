/*
 * Logged-in builder that always creates the settings screen with the switch starting on. It needs
 * no query commands, so it returns an empty array and ignores the bundle and command pool.
 */
package com.ixdaren.android.feature.smsverification.settings

import android.os.Bundle
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand

class SmsVerificationSettingsFragmentBuilder: AbstractLoggedInFragmentBuilder<SmsVerificationSettingsFragment>() {
    override fun buildFragment(cp: CommandPool): SmsVerificationSettingsFragment {
        return SmsVerificationSettingsFragment.newInstance(true)
    }

    override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> {
        return emptyArray()
    }
}
