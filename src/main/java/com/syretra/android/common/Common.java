/*
 * Static helpers shared by screens: they fill the home banner from the selected config, start and
 * decode barcode ticket scans, check connectivity, refresh the spendable balance and update the
 * bottom bar, and fill the draw headers of lotto screens. The two balance refresh paths share one
 * synchronized flag, so a refresh can't start while another is in progress. The other helpers are
 * independent and each works only on the views or activity it is given. A scan is started by
 * doTicketScan, and the caller must then pass the returned activity result to launchScanResult.
 */
package com.syretra.android.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.crittercism.app.Crittercism;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;
import com.ixdaren.analytics.Analytics;
import com.ixdaren.android.activity.BottomBarActivity;
import com.ixdaren.android.activity.scan_activities.TicketScanActivity;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.data.analytics.home.AnalyticClickHomeBanner;
import com.ixdaren.android.data.sharedprefrenceaccess.SharedPrefRepository;
import com.ixdaren.android.extension.DrawExt;
import com.ixdaren.android.lotto_product_attr.lotto_theme.LottoThemeProvider;
import com.ixdaren.android.receiver.BalanceSender;
import com.ixdaren.android.usercase.account.AccountUserCase;
import com.ixdaren.android.utility.AndroidHelper;
import com.ixdaren.android.utility.DateTimeUtil;
import com.ixdaren.android.utility.JavaUtil;
import com.ixdaren.api.ResponseUtil;
import com.ixdaren.api.json.balance.RefreshBalanceThread;
import com.ixdaren.api.json.history.TicketHistoryJSON;
import com.ixdaren.api.json.lotto.GetLotteriesBetDetailsJSON;
import com.ixdaren.api.json.lotto.LottoOpenDrawsJSON;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.model.HomeScreenBannerDetails;
import com.ixdaren.base_activity_refactor.ScanTicketRefactor;
import com.syretra.android.BaseActivity;
import com.syretra.android.Pop_Up;
import com.syretra.android.R;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class Common {
    /**
     * Shared by both balance refresh paths; it is set when a refresh starts, and
     * doRefreshBalance's callbacks clear it, so overlapping requests are skipped rather than
     * queued.
     */
    private static boolean isRefreshingBalance;

    /**
     * Both accessors and the refresh methods are static synchronized, so they share the class
     * monitor and the check-then-set in doRefreshBalance cannot interleave with another caller.
     */
    public static synchronized boolean isRefreshingBalance() {
        return isRefreshingBalance;
    }

    public static synchronized void setIsRefreshingBalance(boolean isRefreshingBalance) {
        Common.isRefreshingBalance = isRefreshingBalance;
    }

    /**
     * Shows the banner only when a banner is selected and today falls between its start and end
     * dates; every other case, including any exception thrown while theming or filling it, leaves
     * the frame hidden.
     */
    public static void setupHomeScreenBanner(final Activity activity){
        final LinearLayout bannerFrame = activity.findViewById(R.id.ubet_banner_layout);
        ImageView imageView = activity.findViewById(R.id.ubet_banner_icon);
        TextView leftTextView = activity.findViewById(R.id.ubet_banner_left_text);
        TextView rightTextView = activity.findViewById(R.id.ubet_banner_right_text);

        final HomeScreenBannerDetails homeScreenBannerDetails = Syretra.configManager.getSelectedHomeScreenBannerDetails();
        try {
            if(homeScreenBannerDetails == null){
                bannerFrame.setVisibility(View.GONE);
            }else if(DateTimeUtil.isDatesWithinRange(homeScreenBannerDetails.getStartDate(), homeScreenBannerDetails.getEndDate())) {
                bannerFrame.setVisibility(View.VISIBLE);
                // The background comes from the theme for the banner's company and product, so if
                // either lookup throws, the catch hides the banner.
                bannerFrame.setBackgroundResource(LottoThemeProvider.getCompanyThemeFactory(homeScreenBannerDetails.getCompany())
                        .getProductThemeColor(homeScreenBannerDetails.getProduct()).getProductTile());
                String iconUrl = homeScreenBannerDetails.getIconUrl();
                //load icon
                if(JavaUtil.isValidStr(iconUrl)) {
                    // Picasso loads the icon asynchronously; when the URL isn't valid the image
                    // view is hidden instead.
                    Picasso.with(activity).load(iconUrl).into(imageView);
                }else{
                    imageView.setVisibility(View.GONE);
                }
                AndroidHelper.setTextIfNotNull(leftTextView, homeScreenBannerDetails.getLeftText());
                AndroidHelper.setTextIfNotNull(rightTextView, homeScreenBannerDetails.getRightText());

                // The disclosure arrow on the right text only appears when there is an action URL,
                // with 4 dp converted to pixels as its padding.
                if(JavaUtil.isEmptyStr(homeScreenBannerDetails.getActionUrl())){
                    rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else{
                    rightTextView.setCompoundDrawablePadding(AndroidHelper.dpToPx(4));
                    rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.disclosure_indicator, 0);
                }

                // The click handler is registered on the whole frame through
                // InstrumentationCallbacks and captures this banner's details object.
                InstrumentationCallbacks.setOnClickListenerCalled(bannerFrame, v -> onClickHomeBanner(homeScreenBannerDetails, activity));
            }else{
                bannerFrame.setVisibility(View.GONE);
            }
        }catch (Exception e){
            //if anything went wrong, just don't show it
            bannerFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the click analytics event before opening the action URL in the default browser.
     */
    private static void onClickHomeBanner(HomeScreenBannerDetails homeScreenBannerDetails, Activity activity) {
        new AnalyticClickHomeBanner(homeScreenBannerDetails.getActionUrl(), homeScreenBannerDetails.getCompany(), homeScreenBannerDetails.getProduct()).sendAnalytics();
        AndroidHelper.openUrlWithDefaultBrowser(activity, homeScreenBannerDetails.getActionUrl());
    }

    /**
     * Starts the barcode scanner from the fragment with the custom capture screen, accepting only
     * CODE_128 and showing no prompt text; the result comes back as an activity result for
     * launchScanResult.
     */
    public static void doTicketScan(Fragment fragment) {
		IntentIntegrator.forSupportFragment(fragment)
				.setCaptureActivity(TicketScanActivity.class)
				.setDesiredBarcodeFormats(getTicketScanBarcodeFormat())
				.setPrompt("")
				.initiateScan();
	}

	private static Collection<String> getTicketScanBarcodeFormat() {
		return Collections.singleton("CODE_128");
	}

	/**
	 * Ignores results for other request codes. On success, the 11 characters at indices 2 to 12 of
	 * the scanned text become the serial number, e.g. "0012345678901" gives 12345678901; text
	 * shorter than 13 characters, null text or non-digits leave the serial at 0. A cancelled scan
	 * is only logged and tracked as a failed scan action.
	 */
	public static void launchScanResult(int requestCode, int resultCode, Intent intent, Activity activity, SharedPrefRepository sharedPrefRepository)
	{
		if (requestCode == IntentIntegrator.REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
				String contents = scanResult.getContents();

				// TicketDetail is an inner class, so it needs an enclosing TicketHistoryJSON
				// instance; only SerialNumber is filled before the bet details are loaded.
				TicketHistoryJSON.TicketDetail ticketDetail = (new TicketHistoryJSON()).new TicketDetail();

				long ticketSerialNumber = 0;
				try {
					if (contents.length() >= 13)
					{
						ticketSerialNumber = Long.parseLong(contents.substring(2, 13));
					}
				}catch(Exception e){}

				ticketDetail.SerialNumber = ticketSerialNumber;
				ScanTicketRefactor.loadTicketBetDetails(ticketDetail, activity);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				//handle scan failure
				Log.i("App", "Scan unsuccessful");
				HashMap<String, Object> ticketScanFailedAnalyticMap = new HashMap<String,Object>();
				ticketScanFailedAnalyticMap.put("lotto.scanTicket", "Failed");
				Analytics.trackAction("LottoTicketScan", ticketScanFailedAnalyticMap);
			}
		}
	}


	/**
	 * Null is a no-op, and any exception from dismissing is swallowed, so callers can dismiss
	 * without checking the dialog's state.
	 */
	public static void dismissDialog(ProgressDialog progressDialog){
		if(progressDialog == null){
			return;
		}
		try{
			progressDialog.dismiss();
		}catch(Exception e){}
	}

	/**
	 * Returns a device-derived string built from the lengths of Build fields.
	 */
	public static String getSemiUniqueString(){
		// Each Build field contributes the last digit of its length, e.g. a 7-character MODEL adds
		// '7', giving the fixed prefix plus 13 digits, 15 characters in all; devices whose fields
		// have the same lengths yield the same string.
		String m_szDevIDShort = "35" +
		         (Build.BOARD.length()%10)+ (Build.BRAND.length()%10) +
		         (Build.CPU_ABI.length()%10) + (Build.DEVICE.length()%10) +
		         (Build.DISPLAY.length()%10) + (Build.HOST.length()%10) +
		         (Build.ID.length()%10) + (Build.MANUFACTURER.length()%10) +
		         (Build.MODEL.length()%10) + (Build.PRODUCT.length()%10) +
		         (Build.TAGS.length()%10) + (Build.TYPE.length()%10) +
		         (Build.USER.length()%10) ;

		    return m_szDevIDShort;
	}


	/**
	 * Returns true if the mobile or Wi-Fi network is connected or connecting; a null activity
	 * returns false without checking anything.
	 */
	public static boolean isInternetOn(Activity activity, boolean showPopUpIfNotOn) {
	      // get Connectivity Manager object to check connection
		if(activity!=null){
			ConnectivityManager connec =
			                   (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

			 // Check for network connections
			 NetworkInfo nInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			 NetworkInfo wInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if ( isOnline(nInfo) || isOnline(wInfo) ) {

			   Log.i("INTERNET", "on");

	           return true;
			} else if ( isOffline(nInfo)  && isOffline(wInfo) ){
			   Log.i("INTERNET", "off");
			   // The no-connection pop-up opens only when the caller asks for it and the global
			   // flag shows none is already up; the flag is set before starting it, so repeated
			   // checks don't stack pop-ups.
			   if(showPopUpIfNotOn && !Syretra.isPopUpShowing){
					Syretra.isPopUpShowing = true;
                    Intent openPopUpIntent = new Intent(activity, Pop_Up.class);
                    openPopUpIntent.putExtra("Title", "No Internet Connection");
                    openPopUpIntent.putExtra("Message", "Check Internet Connection.");
                    activity.startActivity(openPopUpIntent);
               }
			   return false;
			} else {
               // Any other combination, such as one network suspended and the other absent, also
               // returns false but shows no pop-up.
               Log.i("INTERNET", "wifi=" + String.valueOf(wInfo));
               return false;
			}
        }
		return false;
	}

	/**
	 * A missing NetworkInfo counts as offline, since getNetworkInfo returns null for a network
	 * type the device doesn't support.
	 */
	private static boolean isOffline(NetworkInfo nInfo) {
		return nInfo == null ||
			   nInfo.getState() == NetworkInfo.State.DISCONNECTED ||
			   nInfo.getState() == NetworkInfo.State.DISCONNECTING;
	}

	private static boolean isOnline(NetworkInfo nInfo) {
		return nInfo != null && nInfo.isConnectedOrConnecting();
	}

    /**
     * Passes an empty weak reference, so no caller callback runs and a failure falls back to a
     * toast.
     */
    public static synchronized void doRefreshBalanceViaRetrofit(final Context context){
        doRefreshBalance(context, new WeakReference<>(null));
    }
    /**
     * Starts a refresh only if none is in progress; a call during a refresh returns at once and
     * its callback is never invoked. The caller's callback is held weakly, so a finished screen
     * can be collected; if it is gone when the result arrives, success still updates the stored
     * balance and an error shows a toast.
     */
    public static synchronized void doRefreshBalance(final Context context, final WeakReference<AccountUserCase.IGetBalance> callbackRef) {
        if(!isRefreshingBalance()){
            setIsRefreshingBalance(true);
            AccountUserCase.IGetBalance balanceCallback = new AccountUserCase.IGetBalance() {
                @Override
                public void onSuccess(BigDecimal spendableBalance) {
                    // The flag is cleared first, so a callback that starts another refresh is not
                    // skipped; the stored balance is updated before the success broadcast and
                    // before the caller is told.
                    setIsRefreshingBalance(false);
                    Syretra.setLotteriesSpendableBalance(spendableBalance);
                    new BalanceSender(context).sendSuccess(spendableBalance);

                    AccountUserCase.IGetBalance callback = callbackRef.get();
                    if(callback != null){
                        callback.onSuccess(spendableBalance);
                    }
                }
                @Override
                public void onError(ResponseUtil.TheLottThrowable throwable) {
                    setIsRefreshingBalance(false);

                    AccountUserCase.IGetBalance callback = callbackRef.get();
                    if(callback != null){
                        callback.onError(throwable);
                    }else {
                        Toast.makeText(context, "Balance refresh failed...", Toast.LENGTH_LONG).show();
                    }
                    // The failure broadcast is sent whether or not a caller callback was present.
                    new BalanceSender(context).sendFailure();
                }
            };
            // The start broadcast goes out before the request, so listeners get the start before
            // either outcome.
            new BalanceSender(context).sendStart();
            Syretra.getAccountRepository().getBalance(balanceCallback);
        }
    }

    /**
     * Uses the same flag as doRefreshBalance, so neither path starts while the other is marked as
     * running; when the thread completes, the bottom bar is updated for the current sign-in state.
     */
    public static synchronized void doRefreshBalanceAndUpdateMenu(final Activity activity) {
        if(!isRefreshingBalance()){
            setIsRefreshingBalance(true);
            RefreshBalanceThread refreshBalanceThread = new RefreshBalanceThread(activity, activity.getApplicationContext(), null, new BaseActivity.AndThen() {
                @Override
                public void doThis() {
                    onResumeUpdateBalance(activity);
                }
            });

            refreshBalanceThread.execute();
        }
    }

    /**
     * Chooses the logged-in or logged-out bottom bar from the sign-in state; any exception is only
     * logged.
     */
    public static void onResumeUpdateBalance(Activity activity) {
        try {
            if(Syretra.getIsSignedOn()){
                setBottomTabBarStateToLoggedIn(activity);
            }else{
                setBottomTabBarStateToLoggedOut(activity);
            }
        }catch (Exception e){
            Log.e("onResumeUpdateBalance", e.getMessage(), e);
        }
    }

    /**
     * The activity must be a BottomBarActivity; any other activity causes a ClassCastException
     * that is caught, printed and reported as a handled exception.
     */
    public static synchronized void setBottomTabBarStateToLoggedIn(Activity activity) {
        try {
            ((BottomBarActivity) activity).onLoginMenuChange();
        } catch (Exception e) {
            e.printStackTrace();
            Crittercism.logHandledException(e);
        }
    }

    public static synchronized void setBottomTabBarStateToLoggedOut(Activity activity) {
        try {
            ((BottomBarActivity) activity).onLogoutMenuChange();
        } catch (Exception e) {
            e.printStackTrace();
            Crittercism.logHandledException(e);
        }
    }

    /**
     * Returns the method name of the frame right after the first frame named getStackTrace, or
     * null if no frame follows one; given Thread.currentThread().getStackTrace(), this is the
     * method that took the trace.
     */
    public static String trace(StackTraceElement[] stackTraceElements) {
        boolean getStackTraceCalled = false;
        for(StackTraceElement stackTraceElement : stackTraceElements){
            if(getStackTraceCalled){
                return stackTraceElement.getMethodName();
            }
            getStackTraceCalled = stackTraceElement.getMethodName().equals("getStackTrace");
        }
        return null;
    }

    /**
     * Case-insensitive membership test; a null matchee, a null array or an empty list of matchers
     * returns false.
     */
    public static boolean matchesOneOf(String matchee, String ... matchers){
        if(matchee == null || matchers == null){
            return false;
        }
        for(String matcher : matchers){
            if(matcher.equalsIgnoreCase(matchee)){
                return true;
            }
        }
        return false;
    }

	//set the draw header of a lotto activity
	public static void setLottoActivityDrawHeader(BaseActivity activity, LottoOpenDrawsJSON.LottoDraw selectedLottoDraw) {
		// Seven is the default draw count, used to work out the end draw and end date.
		setLottoActivityDrawHeader(activity, selectedLottoDraw, 7);
	}

	public static void setLottoActivityDrawHeader(BaseActivity activity, LottoOpenDrawsJSON.LottoDraw selectedLottoDraw, int setForLifeDraw) {
		// Draws the header without bet details, then hides the icon layout, so the icon loaded by
		// the four-argument version isn't shown.
		setLottoActivityDrawHeader(activity, selectedLottoDraw, null, setForLifeDraw);

		//hide lotto image and caption icon in lotto topbar
		LinearLayout lottoIconLayout = (LinearLayout)activity.findViewById(R.id.layout_lotto_icon);
		if (lottoIconLayout != null) {
			lottoIconLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns without change if the activity or draw is null; views are looked up by id, and most
	 * are skipped when the layout lacks them.
	 */
	public static void setLottoActivityDrawHeader(BaseActivity activity, LottoOpenDrawsJSON.LottoDraw selectedLottoDraw, GetLotteriesBetDetailsJSON.BetDetail betDetail, int setForLifeDraw) {
		if ((activity == null) || (selectedLottoDraw == null))
		{
			return;
		}

		TextView lottoTitleTextView = (TextView)activity.findViewById(R.id.text_title);
		if (lottoTitleTextView != null) {
			if (selectedLottoDraw.isSetForLife()) {
				lottoTitleTextView.setText("Set for Life");
			}else {
				// Other draws show their display name with any trailing amount removed by DrawExt.
				lottoTitleTextView.setText(DrawExt.removeTrailingAmount(selectedLottoDraw.getDrawDisplayName()));
			}
		}
		ImageView lottoIconImageView = (ImageView)activity.findViewById(R.id.image_lotto_icon);
		if (lottoIconImageView != null) {
			activity.loadImageOnImageView(selectedLottoDraw.DrawLogoUrl, lottoIconImageView);
		}

		if (selectedLottoDraw.isSetForLife()) {
			TextView subtitleTextView = (TextView)activity.findViewById(R.id.text_subtitle);
			TextView subtitle2TextView = (TextView)activity.findViewById(R.id.text_subtitle_2);
			if (subtitleTextView != null) {
				String dayOfTheWeek = (selectedLottoDraw.DrawDate != null) ? selectedLottoDraw.DrawDate.dayOfWeekAndDateFormat() : "";
				subtitleTextView.setText("Starts "+dayOfTheWeek+", Draw "+(selectedLottoDraw.DrawNumber));
			}
			if (subtitle2TextView != null) {
				String dayOfTheWeek = "";
				if (selectedLottoDraw.DrawDate != null)
				{
					// The last draw falls setForLifeDraw - 1 days and draws after the first, e.g.
					// draw 1000 with 7 draws ends six days later at draw 1006.
					DateOnly dateToUse = new DateOnly(selectedLottoDraw.DrawDate.getMyDateWithDeltaDay(setForLifeDraw - 1));
					dayOfTheWeek = dateToUse.dayOfWeekAndDateFormat();
				}
				// The end line is only made visible when a date string was produced.
				if ((dayOfTheWeek != null) && (dayOfTheWeek.length() > 0)) {
					subtitle2TextView.setVisibility(View.VISIBLE);
					subtitle2TextView.setText("Ends " + dayOfTheWeek + ", Draw " + (selectedLottoDraw.DrawNumber + setForLifeDraw - 1));
				}
			}
			if(betDetail != null){
				TextView subtitle3TextView = (TextView)activity.findViewById(R.id.text_subtitle_3);
				subtitle3TextView.setVisibility(View.VISIBLE);
				// Shows the game count times the draw count, e.g. 2 games over 7 draws reads "2
				// SETS X 7 Days".
				subtitle3TextView.setText(betDetail.GameCount + " SETS X " + setForLifeDraw + " Days");
			}
		} else {
			TextView subtitleTextView = (TextView)activity.findViewById(R.id.text_subtitle);
			if (subtitleTextView != null) {
				// Lucky lottery draws and draws without a date show only the draw number, without
				// the date and comma.
				String dayOfTheWeek = (selectedLottoDraw.DrawDate != null && !selectedLottoDraw.isLuckyLottery()) ? selectedLottoDraw.DrawDate.dayOfWeekAndDateFormat() + ", " : "";
				subtitleTextView.setText(dayOfTheWeek + "Draw " + (selectedLottoDraw.DrawNumber));
			}
		}
	}

	//returns formatted ordinal number string from 1 to inf
	public static String getOrdinalNumber(int num){
		// Negative input gives an empty string, and 4 and above get "th", e.g. 5 gives "5th"; 1, 2
		// and 3 get their own suffixes.
		String ordinalNum = "";
		if (num < 0)
			return ordinalNum;
		else if (num >= 4 )
			ordinalNum = num+"th";
		else {
			if (num == 1)
				ordinalNum = "1st";
			else  if (num == 2)
				ordinalNum = "2nd";
			else
				ordinalNum = "3rd";
		}
		return ordinalNum;
	}
}
