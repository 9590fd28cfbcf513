package com.ixdaren.android.fragment.membership;

import com.ixdaren.android.application.Syretra;

/**
 * Presenter of FreeMembershipEmptyFragment.
 * Uses the sign-on state and the number of locally stored cards to decide whether to leave the empty view.
 */

public class FreeMembershipEmptyPresenter implements FreeMembershipEmptyMvp.IPresenter.ForView
{
	private final FreeMembershipEmptyMvp.IView view;

	FreeMembershipEmptyPresenter( FreeMembershipEmptyMvp.IView inView )
	{
		view = inView;
	}

	@Override
	public void onResume()
	{
		// A signed-on user with an active session leaves the empty view even with no local cards.
		// Otherwise at least one locally stored card is required, counted synchronously. With
		// neither, the view stays as it is.
		if ( Syretra.getIsSignedOn() && Syretra.isSessionActive() )
		{
			view.showNonEmptyView();
		}
		else if ( Syretra.getDataRepository().getMembershipCardService().countLocalCardSync() > 0 )
		{
			view.showNonEmptyView();
		}
	}
}
