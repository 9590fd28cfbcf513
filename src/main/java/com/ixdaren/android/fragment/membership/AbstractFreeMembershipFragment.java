/*
 * Provides two card flows that meet in onActivityResult. Adding a card goes scanner →
 * onActivityResultWithScannedNumber → NumberInputActivity → onActivityResultOfScanCardManualInput
 * → synchronous offline save. Linking a card takes a typed number from a
 * LINK_CARD_MANUAL_FOR_FREE_MEMBER result and sends it to linkMembershipCard. Subclasses learn the
 * outcome through onErrorLinkingCard and onSuccessLinkingCard. Two fields carry state between the
 * steps of the add flow: isScanRequestedByFreeMembership and scannedCardNumber.
 */
package com.ixdaren.android.fragment.membership;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ixdaren.android.activity.scan_activities.MembershipScanActivity;
import com.ixdaren.android.activity.scan_activities.NumberInputActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.fragment.AbstractFullScreenFragment;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.model.ResponseSubscriber;
import com.ixdaren.api.model.response.LinkLotteriesCardResponse;
import com.syretra.android.common.AppConstants;

/**
 * Base fragment that supports scanning a membership card and adding it to the local store,
 * and also linking a card to the online account.
 */

abstract class AbstractFreeMembershipFragment extends AbstractFullScreenFragment
{
	/**
	 * Set only by showScannerForAddingCard. It is cleared once a non-null scan result has been
	 * handled.
	 */
	private boolean isScanRequestedByFreeMembership = false;

	/**
	 * Kept across the scanner-to-number-input round trip and reset to null when a new scan starts.
	 */
	private String scannedCardNumber;

	/**
	 * The service returns a throwable on failure, which goes to handleError. A null return means
	 * the card was added, and nothing else is signalled.
	 */
	private void addOfflineCard( String cardMemberNumber, String formattedNumber )
	{
		ResponseUtil.TheLottThrowable errorThrowable = Syretra.getDataRepository().getMembershipCardService()
				.addOfflineCardSync( cardMemberNumber, formattedNumber );
		if ( errorThrowable != null )
		{
			handleError( errorThrowable );
		}
	}

	/**
	 * Populate the ResponseSubscriber and perform the remote api call to link the card to online user
	 * account context
	 */
	private void linkCardToOnlineAccount( String inCardNumber )
	{
		// Both outcomes are forwarded to the abstract hooks, so subclasses decide how to react.
		ResponseSubscriber< LinkLotteriesCardResponse > linkLotteriesCardResponseResponseSubscriber = new
				ResponseSubscriber< LinkLotteriesCardResponse >()
		{
			@Override
			public void onError( ResponseUtil.TheLottThrowable throwable )
			{
				onErrorLinkingCard( throwable );
			}

			@Override
			public void onSuccess( LinkLotteriesCardResponse inResponse )
			{
				onSuccessLinkingCard();
			}
		};

		showLoading();
		Syretra.getDataRepository().getMembershipCardService().linkMembershipCard( inCardNumber,
				linkLotteriesCardResponseResponseSubscriber );
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Cancelled or failed results are ignored outright, including scanner results, and the
		// scan flag then stays set.
		if ( Activity.RESULT_OK != resultCode )
		{
			return;
		}

		switch ( requestCode )
		{
			case AppConstants.RequestCode.LINK_CARD_MANUAL_FOR_FREE_MEMBER:
			{
				onActivityResultOfLinkCardManualInput( requestCode, requestCode, data );
				break;
			}

			case AppConstants.RequestCode.ADD_CARD_MANUAL_FOR_FREE_MEMBER:
			{
				onActivityResultOfScanCardManualInput( requestCode, resultCode, data );
				break;
			}
		}

		// IntentIntegrator.parseActivityResult returns null for request codes other than the
		// scanner's, so the manual-input results handled above are not treated as scans.
		if ( isScanRequestedByFreeMembership )
		{
			IntentResult scanResult = IntentIntegrator.parseActivityResult( requestCode, resultCode, data );
			if ( scanResult != null )
			{
				String membershipCardNumber = scanResult.getContents();
				onActivityResultWithScannedNumber( membershipCardNumber );
				isScanRequestedByFreeMembership = false;
			}
		}
	}

	/**
	 * Links only when the result is marked as user input and carries a non-empty SCAN_RESULT.
	 */
	protected void onActivityResultOfLinkCardManualInput( int requestCode, int resultCode, Intent data )
	{
		if ( data == null )
		{
			return;
		}

		String scanResultString = data.getStringExtra( "SCAN_RESULT" );
		boolean fromUserInput = data.getBooleanExtra( "from_user_input_key", false );
		if ( fromUserInput && JavaUtil.isValidStr( scanResultString ) )
		{
			linkCardToOnlineAccount( scanResultString );
		}

	}

	/**
	 * Pairs the number captured by the earlier scan with the typed input, which is passed as the
	 * formatted number. Nothing is added if either one is missing.
	 */
	protected void onActivityResultOfScanCardManualInput( int requestCode, int resultCode, Intent data )
	{
		if ( data == null )
		{
			return;
		}

		String scanResultString = data.getStringExtra( "SCAN_RESULT" );
		boolean fromUserInput = data.getBooleanExtra( "from_user_input_key", false );
		if ( fromUserInput && JavaUtil.isValidStr( scanResultString ) && JavaUtil.isValidStr( scannedCardNumber ) )
		{
			addOfflineCard( scannedCardNumber, scanResultString );
		}
	}

	/**
	 * Stores the scanned number, then asks for typed input. That input returns under
	 * ADD_CARD_MANUAL_FOR_FREE_MEMBER and is paired with this number.
	 */
	protected void onActivityResultWithScannedNumber( String inScannedNumber )
	{
		scannedCardNumber = inScannedNumber;
		showManualInputAddCardNumber();
	}

	private void showManualInputAddCardNumber()
	{
		Intent addCardIntent = new Intent( getContext(), NumberInputActivity.class );
		addCardIntent.putExtra( "screen-title", "Add your card" );
		addCardIntent.putExtra( "apply-button-label", "ADD" );
		startActivityForResult( addCardIntent, AppConstants.RequestCode.ADD_CARD_MANUAL_FOR_FREE_MEMBER );
	}

	/**
	 * Called from the link subscriber when linkMembershipCard fails.
	 */
	protected abstract void onErrorLinkingCard( ResponseUtil.TheLottThrowable inThrowable );

	protected abstract void onSuccessLinkingCard();

	/**
	 * Clears any earlier scanned number and raises the flag before launching, so the next result
	 * is parsed as a scan. forSupportFragment routes that result back to this fragment's
	 * onActivityResult, and only 1D barcodes are accepted.
	 */
	protected void showScannerForAddingCard()
	{
		scannedCardNumber = null;
		isScanRequestedByFreeMembership = true;

		IntentIntegrator.forSupportFragment( AbstractFreeMembershipFragment.this )
				.setCaptureActivity( MembershipScanActivity.class )
				.setDesiredBarcodeFormats( IntentIntegrator.ONE_D_CODE_TYPES )
				.setPrompt( "" )
				.initiateScan();
	}

}
