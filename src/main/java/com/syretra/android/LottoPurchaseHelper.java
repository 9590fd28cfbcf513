/*
 * Checks that the lotto selection still suits the signed-in customer. It picks the provider id
 * from the session or a default, closes the app if the customer's lotteries jurisdiction is in the
 * configured exclusion list, and sends the user home when the selected provider id or product no
 * longer matches the session. All state is read from Syretra's static session data, and both
 * dialogs can't be cancelled, so their button is the only way out.
 */
package com.syretra.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.config.Jurisdiction;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.ixdaren.domain.CustomerDetailsInteractor;

import java.util.ArrayList;

public class LottoPurchaseHelper {

	public static final int REQUESTCODE_SHOW_WRONG_JURISDICTION_ALERT = 0x54;
	/**
	 * Extras key that each path below puts into an Intent with the value false.
	 */
	public static String KEY_SHOW_WRONG_JURISDICTION_ALERT = "DontShowAlert";

	/**
	 * A linear scan with equals: a null needle gives false, but a null entry or a null haystack
	 * would throw.
	 */
	protected static boolean isOneOf(String needleStr, ArrayList<String> haystack) {
		boolean isContained = false;
		for (String hay : haystack) {
			if (hay.equals(needleStr)) {
				isContained = true;
				break;
			}
		}
		return isContained;
	}
	
	/**
	 * The session's provider id is used only when the activity is signed in and that id is not
	 * null; otherwise the caller's default is returned.
	 */
	public static String getProviderId(final BaseActivity activity, String defaultProviderId) {
		if (!activity.isSignedIn) {
			return defaultProviderId;
		}
		String lottoProviderId = Syretra.getLottoProviderId();
		if (lottoProviderId == null) {
			return defaultProviderId;
		}
		else {
			return lottoProviderId;
		}		
	}

	protected static void checkJurisdictionForLottoisOK(final BaseActivity activity)
	{
		// Runs only with an active session and jurisdiction checks enabled in config, so it does
		// nothing when signed out.
		if (Syretra.isSessionActive() && Syretra.configManager.getConfig().getLotteriesExclusions().getJurisdictionsEnabled()) {
			String lotteriesJurisdiction = new CustomerDetailsInteractor().getLotteriesJurisdiction();
			if (lotteriesJurisdiction != null) {
				Jurisdiction jur = new Jurisdiction();
				jur.Jurisdiction = lotteriesJurisdiction;
				// Excluded jurisdictions get a blocking alert and the app is closed
				if (Syretra.configManager.getConfig().getLotteriesExclusions().getJurisdictions().contains(jur)) {
					activity.showAlertNotCancelableAndThen(
							"Service Unavaliable",
							Syretra.configManager.getConfig().getLotteriesExclusions().getJurisdictionsMessage(lotteriesJurisdiction),
							new BaseActivity.AndThen() {
								public void doThis() {
									activity.finish();
									System.exit(0);
								}
							}
					);
				}
			}
		}
	}

	/**
	 * Does nothing unless signed on with a non-null providerId. A provider mismatch is checked
	 * before product availability, and activityIsAvailable decides between showing a dialog and
	 * navigating at once.
	 */
	public static void actionIfNowInvalidCompanyIdOrProduct(final BaseActivity activity, final String providerId, final String productCode, final boolean activityIsAvailable)
	{
		final String lottoProviderId = Syretra.getLottoProviderId();
		if (Syretra.getIsSignedOn() && providerId != null) {
			if (lottoProviderId != null) {

				ArrayList<String> availableLotteryProducts = Syretra.getAvailableLotteryProducts();

				// A different provider id means the draw was chosen under another jurisdiction,
				// for example while logged out.
				if (!lottoProviderId.equals(providerId)) {
					// we are in trouble.
					if (activityIsAvailable) {
						// the user login status has changed.. ask them to re-select a draw
						// and refresh the draws when they go to other screens that depend on that
						Syretra.shouldRefreshDrawsOnResume = true;

						Log.i(activity.getClassName(), "company id \"" + lottoProviderId + "\" != \"" + providerId + "\" - must ask them to re-select valid draw");

						// Displays a Dialog with a specific Error Message upon an invalid jurisdiction
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("Draw's Jurisdiction Is Invalid");
						builder.setMessage("The jurisdiction you selected while logged out does not match your account's jurisdiction. Please choose from the list of valid lotto draws.");

						builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent i = new Intent();
								i.putExtra(KEY_SHOW_WRONG_JURISDICTION_ALERT, false);

								// setting a RESULT go back to the MAIN screen !!!
								activity.setResult(Activity.RESULT_OK, i);
								FrontPageRefactor.goToHomeScreen(activity);
							}
						});
						builder.setCancelable(false);
						AlertDialog choicesDialog = builder.create();
						choicesDialog.show();
					}
					else {

						Intent i = new Intent();
						i.putExtra(KEY_SHOW_WRONG_JURISDICTION_ALERT, false);

						FrontPageRefactor.goToHomeScreen(activity);
					}
				}
				else if (availableLotteryProducts != null && productCode != null && !isOneOf(productCode, availableLotteryProducts)) {
					// we are in trouble.
					// cant select the draw product that the customer wants
					// force reselection of draw
					Syretra.shouldRefreshDrawsOnResume = true;

					if (activityIsAvailable) {

						Log.i(activity.getClassName(), "lotto draw product \"" + productCode + "\" is not available for this user");

						// Displays a Dialog with a specific Error Message upon an invalid product selection
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setTitle("Product Not Available");
						builder.setMessage("The product you have selected while logged out is not available in your country or region. Please choose from the list of valid lotto draws.");

						builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent i = new Intent();
								i.putExtra(KEY_SHOW_WRONG_JURISDICTION_ALERT, false);

								// setting a RESULT go back to the MAIN screen !!!
								activity.setResult(Activity.RESULT_OK, i);
								FrontPageRefactor.goToHomeScreen(activity);
							}
						});
						builder.setCancelable(false);
						AlertDialog choicesDialog = builder.create();
						choicesDialog.show();
					}
					else {
						Intent i = new Intent();
						i.putExtra(KEY_SHOW_WRONG_JURISDICTION_ALERT, false);

						// Without an available activity this branch only finishes the activity,
						// while the provider branch goes to the home screen.
						activity.finish();
					}
				}
				else {
					Log.i(activity.getClassName(), "company id \"" + lottoProviderId + "\" is the same as the selected one - ALL GOOD");
				}

			}
			else {
				Log.e(activity.getClassName(), "signed in but no company id!");
			}
		}
	}

}
