/*
 * Builds SettingsMenuFragment through the logged-in builder base. It returns a new instance on
 * each call, ignores the command pool, and supplies no query commands for any bundle.
 */
package com.ixdaren.android.fragment.account.settings

import android.os.Bundle
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand

class SettingsMenuFragmentBuilder : AbstractLoggedInFragmentBuilder<SettingsMenuFragment>() {

    override fun buildFragment(cp: CommandPool) = SettingsMenuFragment.newInstance()

    override fun buildQueryCommands(bundle: Bundle?) = emptyArray<ICommand>()
}
