/*
 * Builds a TicketHistoryFragment for the logged-in builder framework with no query commands,
 * marking it as opened from the account hub.
 */
package com.ixdaren.android.fragment.account_hub.ticket_history_fragment.view

import android.os.Bundle
import com.ixdaren.android.fragment.AbstractLoggedInFragmentBuilder
import com.ixdaren.android.utility.CommandPool
import com.ixdaren.android.utility.ICommand

class TicketHistoryFragmentBuilder : AbstractLoggedInFragmentBuilder<TicketHistoryFragment>() {
    override fun buildQueryCommands(bundle: Bundle?): Array<ICommand> {
        // Empty array: the fragment needs no data loaded before it is created.
        return emptyArray()
    }

    override fun buildFragment(cp: CommandPool): TicketHistoryFragment {
        // Always true, so the fragment's onStart skips the toolbar and bottom-bar changes.
        return TicketHistoryFragment.newInstance(true)
    }

}
