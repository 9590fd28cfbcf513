/*
 * Navigation event that shows a new AccountPrizesFragment, created with false, in the given
 * container using the event's animation mode, passing true to showFragment like the
 * empty-membership event.
 */
package com.ixdaren.android.fragment.membership;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.fragment.account_hub.prizes_account_fragment.view.AccountPrizesFragment;
import com.ixdaren.android.utility.ShowFragmentUtil;

class FreeMembershipInStorePrizesEvent extends NavigateEvent
{
	FreeMembershipInStorePrizesEvent()
	{
	}

	@Override
	public void navigate( FragmentManager inFragmentManager, int inContainerId )
	{
		ShowFragmentUtil.showFragment( AccountPrizesFragment.newInstance( false ), inFragmentManager,
				inContainerId, this.animationMode, true );
	}
}
