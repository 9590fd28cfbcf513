/*
 * View and presenter contracts for the empty membership screen; ForInteractor declares nothing.
 */
package com.ixdaren.android.fragment.membership;

public interface FreeMembershipEmptyMvp
{
	interface IPresenter
	{
		interface ForInteractor
		{

		}

		interface ForView
		{
			void onResume();
		}
	}

	interface IView
	{
		void showNonEmptyView();
	}
}
