/*
 * Dialog that shows one ClaimReimbursementWidget per claimable card, each keyed by its identifier
 * in widgetMap. Tapping claim calls onClaim, which asks the view model to claim and puts the
 * widget in its claiming state. The view model reports back through postClaim, which marks the
 * widget claimed when an amount came back and otherwise shows the error and makes the widget ready
 * again. Every destroy triggers a balance refresh.
 */
package com.ixdaren.android.fragment.membership;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.android.view.dialogs.IxdarenDialogFragment;
import com.ixdaren.android.viewmodels.membership.reimbursement.ClaimListViewModel;
import com.ixdaren.android.viewmodels.membership.reimbursement.OneClaimDataModel;
import com.ixdaren.android.widgets.claimreimbursement.ClaimReimbursementWidget;
import com.ixdaren.api.ResponseUtil;
import com.syretra.android.R;
import com.syretra.android.common.Common;

import java.util.HashMap;

public class ClaimReimbursementFragment extends IxdarenDialogFragment implements ClaimReimbursementWidget.IClaimListener,
		ClaimListViewModel.IClaimOneCard
{
	private TextView learnMoreTv;
	private LinearLayout container;
	private ClaimListViewModel viewModel;

	/**
	 * Created in onBind only when the model has cards, which is also the only path that creates
	 * widgets and so the only case in which onClaim can be called.
	 */
	private HashMap< Long, ClaimReimbursementWidget > widgetMap;

	public static ClaimReimbursementFragment newInstance()
	{
		return new ClaimReimbursementFragment();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}

	@Override
	public void onViewCreated( View view, Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		InstrumentationCallbacks
				.setOnClickListenerCalled( view.findViewById( R.id.reimbursmentBackButton ), new View.OnClickListener
						()
				{
					@Override
					public void onClick( View inView )
					{
						// getFragmentManager is null once the fragment is detached, so the click
						// then does nothing.
						if ( null != getFragmentManager() )
						{
							getFragmentManager().popBackStack();
						}
					}
				} );
		// container must be set before onBind, because populateClaimPane adds nothing while it is
		// null.
		container = ( LinearLayout ) view.findViewById( R.id.claimReimbursementsLayoutBody );

		ClaimListViewModel vm = Syretra.getDataRepository().getMembershipCardService().getClaimableCardListViewModel();
		onBind( vm );

		learnMoreTv = view.findViewById( R.id.reimbLearnMore );
		setLearnMoreLink();
	}

	private void setLearnMoreLink()
	{
		String str = getString( R.string.learn_more_form_memb_reimb );
		SpannableString spanStr = AndroidHelper.applyStylesToText( getContext(), str );
		// LinkMovementMethod is what makes link spans in the styled text respond to taps.
		learnMoreTv.setMovementMethod( LinkMovementMethod.getInstance() );
		learnMoreTv.setText( spanStr );
	}

	@Override
	public void onDestroy()
	{
		// Refreshes the balance before super.onDestroy, on every destroy, whether or not anything
		// was claimed.
		Common.doRefreshBalanceViaRetrofit( getActivity() );
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	void onBind( ClaimListViewModel inClaimableCardListViewModel )
	{
		viewModel = inClaimableCardListViewModel;

		// A null or empty model adds no widgets and leaves widgetMap null.
		if ( viewModel == null || viewModel.isEmpty() )
		{
			return;
		}

		int totalClaimPanes = viewModel.getClaimableCardList().size();

		widgetMap = new HashMap<>();

		for ( int i = 0; i < totalClaimPanes; i++ )
		{
			// Panes are fetched by index up to the size of getClaimableCardList.
			OneClaimDataModel pane = viewModel.getOneUnClaimDataModel( i );
			populateClaimPane( pane );
		}
	}

	public void showErrorSnackBar( ResponseUtil.TheLottThrowable throwable )
	{
		super.handleError( throwable );
	}

	void populateClaimPane( OneClaimDataModel inPaneViewModel )
	{
		if ( container == null )
		{
			return;
		}

		// initUi runs before populateUi, and the fragment listens for claim taps on each widget.
		ClaimReimbursementWidget claimWidget = new ClaimReimbursementWidget( getContext() );
		claimWidget.initUi();
		claimWidget.populateUi( inPaneViewModel );

		claimWidget.setOnClaimListener( this );

		container.addView( claimWidget );


		Long id = inPaneViewModel.identifier;
		// A repeated identifier replaces the earlier widget in the map, but both widgets stay in
		// the layout.
		widgetMap.put( id, claimWidget );
	}

	@Override
	public void onClaim( Long identifier )
	{
		// The claim is requested first, then the widget shows its claiming state. Unknown
		// identifiers only trigger the request.
		viewModel.claimOneCard( identifier, this );

		if ( widgetMap.containsKey( identifier ) )
		{
			widgetMap.get( identifier ).transitionToClaimingState();
		}
	}

	@Override
	public void postClaim( Long identifier )
	{
		OneClaimDataModel pane = viewModel.findClaimDataModel( identifier );
		// Only a claimed amount greater than zero counts as success. Zero or less shows the pane's
		// error and re-enables claiming.
		if ( JavaUtil.greaterThanZero( pane.claimedAmount ) )
		{
			completeWidget( identifier );
		}
		else
		{
			showErrorSnackBar( pane.getErrorMessage() );
			restoreWidget( identifier );
		}
	}

	private void completeWidget( Long identifier )
	{
		if ( widgetMap.containsKey( identifier ) )
		{
			widgetMap.get( identifier ).transitionToClaimedState();
		}
	}

	private void restoreWidget( Long identifier )
	{
		if ( widgetMap.containsKey( identifier ) )
		{
			widgetMap.get( identifier ).transitionToReadyToClaimState();
		}
	}

	/**
	 * Opaque, cancelable dialog with no title, built from claim_reimbursements_layout.
	 */
	@Override
	protected int getDialogLayoutRes()
	{
		return R.layout.claim_reimbursements_layout;
	}

	@Override
	protected boolean isBackgroundTransparent()
	{
		return false;
	}

	@Override
	protected boolean isDialogCancelable()
	{
		return true;
	}

	@Override
	protected boolean isTitleRequired()
	{
		return false;
	}
}
