/*
 * Builds MaximumWeeklySpendFragment for navigation. It ignores the command pool, passes the stored
 * deep-link flag to newInstance, and returns no query commands.
 */
package com.ixdaren.android.fragment.account.settings

import android.os.Bundle

import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand

class MaximumWeeklySpendFragmentBuilder(val forDeepLink: Boolean = false) : AbstractLoggedInFragmentBuilder<MaximumWeeklySpendFragment>() {
    override fun buildFragment(cp: CommandPool): MaximumWeeklySpendFragment {
        return MaximumWeeklySpendFragment.newInstance(forDeepLink)
    }

    override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> = arrayOf()
}
