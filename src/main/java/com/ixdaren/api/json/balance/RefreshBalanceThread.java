/*
 * A single-use AsyncTask. doInBackground posts the stored session key to the balance endpoint and
 * records the outcome in a field. onPostExecute reads that field on the UI thread, sets the
 * tab-bar state and the balance text or shows a failure toast, and then runs the optional
 * callback.
 */
package com.ixdaren.api.json.balance;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixdaren.android.application.Syretra;
import com.syretra.android.BaseActivity;
import com.syretra.android.JsonPost;
import com.syretra.android.common.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches balances off the UI thread and stores them through Syretra's static setters.
 * onPostExecute then updates the tab bar and the balance text on the UI thread.
 */
public class RefreshBalanceThread extends AsyncTask<String, Void, Void>
{
	public final static String EXTRA_UPDATED_BALANCE = "updatedBalance";
	public final static String ACTION_REFRESH_BALANCE = "com.ixdaren.android.ACTION_REFRESH_BALANCE";

	Activity activity;
	Context context;

	/**
	 * Optional, and run after both success and failure.
	 */
	private final BaseActivity.AndThen andThen;
	
	/**
	 * Written on the worker thread and read in onPostExecute, and AsyncTask makes the write
	 * visible there. It stays false on a null reply, a false Success or an exception thrown before
	 * the flag is set.
	 */
	private boolean successful = false;

	TextView text_balance;
	
	public RefreshBalanceThread(Activity activity, Context context, TextView text_balance, BaseActivity.AndThen andThen)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.text_balance = text_balance;
		this.andThen = andThen;
	}
	
	@Override
	protected Void doInBackground(String... arg0)
	{
		// Arguments passed to execute are ignored; the request carries only the current session
		// key.
		BalanceRequest balanceRequest = new BalanceRequest();
		balanceRequest.SessionId = Syretra.getSessionKey();
		
		Gson gJS = new Gson();
		String json_str = gJS.toJson(balanceRequest, BalanceRequest.class);
		
		String url = Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Funds/Balance");
		JSONObject o1;

		try
		{
			// Gson builds the string, and org.json parses it back into the JSONObject that
			// PostJSON takes.
			o1 = new JSONObject(json_str);

			String output = JsonPost.PostJSON(o1, url);

			if(output != null)
			{
				BalanceResponse response = gJS.fromJson(output, BalanceResponse.class);
				if (response != null && response.Success)
				{
					successful = true;
					
					Syretra.setLotteriesSpendableBalance(response.Balance.LotteriesSpendableBalance);
					Syretra.setSharedBalance(response.Balance.SharedBalance);
					Syretra.setWageringAndLotteriesBalance(response.Balance.WageringBalance, response.Balance.LotteriesBalance);

					// The reply may carry a new session id; only a non-empty one replaces the
					// stored key.
					if (response.CustomerSession != null && response.CustomerSession.SessionId != null && response.CustomerSession.SessionId.length() > 0)
					{
						Syretra.setSessionKey(response.CustomerSession.SessionId);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			// Failures are only logged; the user sees them through the toast in onPostExecute.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		// Cleared on every outcome, so a later refresh is not blocked.
		Common.setIsRefreshingBalance(false);

		if (successful)
		{
			if (Syretra.getIsSignedOn())
			{
				Common.setBottomTabBarStateToLoggedIn(activity);

				if (text_balance != null)
				{
					// The cast requires the activity to be a BaseActivity, which formats the
					// amount.
					text_balance.setText(((BaseActivity) activity).formatCurrency(Syretra.getLotteriesSpendableBalance()));
				}
			}
			else
			{
				Common.setBottomTabBarStateToLoggedOut(activity);
			}
		}
		else
		{
			Toast.makeText(context, "Balance refresh failed...", Toast.LENGTH_SHORT).show();
		}

		if(andThen != null)
		{
			andThen.doThis();
		}
		
		// Drops the activity reference once the task has finished.
		activity = null;
	}
}
