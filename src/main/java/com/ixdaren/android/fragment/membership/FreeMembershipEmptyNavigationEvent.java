/*
 * Navigation event that shows a new FreeMembershipEmptyFragment from newInstance, with its
 * presenter attached, in the given container using the event's animation mode.
 */
package com.ixdaren.android.fragment.membership;

import androidx.fragment.app.FragmentManager;

import com.ixdaren.android.fragment.NavigateEvent;
import com.ixdaren.android.utility.ShowFragmentUtil;

class FreeMembershipEmptyNavigationEvent extends NavigateEvent
{
	FreeMembershipEmptyNavigationEvent()
	{
	}

	@Override
	public void navigate( FragmentManager inFragmentManager, int inContainerId )
	{
		ShowFragmentUtil.showFragment( FreeMembershipEmptyFragment.newInstance(), inFragmentManager,
				inContainerId, this.animationMode, true );
	}
}
