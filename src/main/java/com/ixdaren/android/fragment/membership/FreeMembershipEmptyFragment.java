/*
 * Empty-state screen whose button starts the inherited scan-to-add-card flow. On each resume the
 * presenter checks for a signed-on active session or any locally stored card. If either is
 * present, showNonEmptyView queues navigation to the membership view, built with the current
 * pay-in-store setting. The link-card hooks do nothing here.
 */
package com.ixdaren.android.fragment.membership;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;

/**
 * Shown while there is no membership card to display; navigates on to the membership view once one is available.
 */

public class FreeMembershipEmptyFragment
		extends AbstractFreeMembershipFragment
		implements FreeMembershipEmptyMvp.IView
{
	/**
	 * Returned by getClassNameTag.
	 */
	public static final String TAG = "MembershipQuickAccessEmptyFragment";
	private FreeMembershipEmptyMvp.IPresenter.ForView presenter;

	/**
	 * Create instances through here: the presenter is attached by this factory, or by onResume
	 * when the system recreates the fragment.
	 */
	public static FreeMembershipEmptyFragment newInstance()
	{
		FreeMembershipEmptyFragment freeMembershipEmptyFragment = new FreeMembershipEmptyFragment();
		freeMembershipEmptyFragment.setPresenter( new FreeMembershipEmptyPresenter( freeMembershipEmptyFragment ) );
		return freeMembershipEmptyFragment;
	}

	private void onClickAddCardButton()
	{
		// Open the barcode scanner to add a membership card.
		showScannerForAddingCard();
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.free_membership_empty_layout, container, false );
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if ( presenter == null )
		{
			setPresenter( new FreeMembershipEmptyPresenter( this ) );
		}
		// Runs on every resume, including after the add-card activities return, so a newly saved
		// local card moves the user on.
		presenter.onResume();
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		Button addMembershipCardButton = view.findViewById( R.id.addMembershipCardButton );
		InstrumentationCallbacks
				.setOnClickListenerCalled( addMembershipCardButton, new View.OnClickListener()
				{
					@Override
					public void onClick( View v )
					{
						onClickAddCardButton();
					}
				} );
	}

	public void setPresenter( FreeMembershipEmptyMvp.IPresenter.ForView inPresenter )
	{
		this.presenter = inPresenter;
	}

	@Override
	public void showNonEmptyView()
	{
		// The pay-in-store flag is read when the queued runnable runs, not when showNonEmptyView
		// is called.
		enQueueUiChange( new Runnable()
		{
			@Override
			public void run()
			{
				FreeMembershipNavigationEvent navigationEvent = new FreeMembershipNavigationEvent
						( Syretra.configManager.isPayInStoreEnabled() );
				fragmentCallbackListener.navigateTo( navigationEvent );
			}
		} );
	}

	/**
	 * Link results are ignored on this screen.
	 */
	@Override
	protected void onErrorLinkingCard( ResponseUtil.TheLottThrowable inThrowable )
	{
	}

	@Override
	protected void onSuccessLinkingCard()
	{
	}

	@Override
	public String getClassNameTag()
	{
		return TAG;
	}
}
