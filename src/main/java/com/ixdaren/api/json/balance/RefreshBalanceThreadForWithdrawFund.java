/*
 * Runs the same balance fetch as RefreshBalanceThread, but shows a spinner dialog from
 * onPreExecute until onPostExecute, and has separate callbacks for success and failure. The user
 * can cancel the dialog, which cancels the task. AsyncTask then skips onPostExecute, so neither
 * callback runs and no toast appears.
 */
package com.ixdaren.api.json.balance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
 * Refreshes the balance while showing a cancellable progress dialog.
 */
public class RefreshBalanceThreadForWithdrawFund extends AsyncTask<String, Void, Void>
{
	Activity activity;
	Context context;
	ProgressDialog _progressDialog;
	private boolean successful = false;
	TextView text_balance;
	/**
	 * Null selects the default message.
	 */
	private final String dialogTextOverride;
	private final BaseActivity.AndThen failAndThen;
	private final BaseActivity.AndThen successAndthen;
	

	public RefreshBalanceThreadForWithdrawFund(Activity activity, Context context, TextView text_balance, String dialogTextOverride, 
			BaseActivity.AndThen failAndThen, BaseActivity.AndThen successAndthen)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.text_balance = text_balance;
		this.dialogTextOverride = dialogTextOverride;
		this.failAndThen = failAndThen;
		this.successAndthen = successAndthen;
	}

	@Override
	protected void onPreExecute()
	{
		// Without an activity no dialog is shown and _progressDialog stays null, which
		// onPostExecute checks before dismissing.
		if(activity != null)
		{
			_progressDialog = new ProgressDialog(activity);
			_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_progressDialog.setMessage(dialogTextOverride == null ? "Refreshing Balance..." : dialogTextOverride);
			_progressDialog.setCancelable(true);
			_progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					// The flag is cleared here because onPostExecute does not run after cancel;
					// cancel(true) also interrupts the worker thread.
					Common.setIsRefreshingBalance(false);
					cancel(true);
					Common.dismissDialog(_progressDialog);
				}
			});

			_progressDialog.show();
		}
	}

	@Override
	protected Void doInBackground(String... params)
	{
		BalanceRequest balanceRequest = new BalanceRequest();
		// Arguments passed to execute are ignored; only the stored session key is sent.
		balanceRequest.SessionId = Syretra.getSessionKey();
		
		Gson gJS = new Gson();
		String json_str = gJS.toJson(balanceRequest, BalanceRequest.class);
		
		
		String url = Syretra.configManager.getServiceEndPoint("IxdarenAPITransactions", "Funds/Balance");
		JSONObject o1;

		try
		{
			// The Gson string is parsed back into a JSONObject because PostJSON takes one.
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

					// Only a non-empty session id from the server replaces the stored key.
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
			// Errors are logged and swallowed, and the successful flag alone decides which path
			// onPostExecute takes.
			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
		Common.setIsRefreshingBalance(false);

		// Each outcome runs only its own callback: success runs after the UI update, failure after
		// the toast.
		if (successful)
		{
			if (Syretra.getIsSignedOn())
			{
				Common.setBottomTabBarStateToLoggedIn(activity);

				// The cast requires a BaseActivity, which formats the amount.
				if (text_balance != null && activity != null)
				{
					text_balance.setText(((BaseActivity) activity).formatCurrency(Syretra.getLotteriesSpendableBalance()));
				}
			}
			else
			{
				Common.setBottomTabBarStateToLoggedOut(activity);
			}
			
			if(successAndthen != null)
			{
				successAndthen.doThis();
			}
		}
		else
		{
			Toast.makeText(context, "Balance refresh failed...", Toast.LENGTH_SHORT).show();
			
			if(failAndThen != null)
			{
				failAndThen.doThis();
			}
		}
		
		// Dismissed after the callbacks, so the spinner stays up while they run.
		if(_progressDialog != null)
		{
			Common.dismissDialog(_progressDialog);
		}

		// Drops the activity reference; an AsyncTask runs only once.
		activity = null;
	}

	private void notifyActivityTaskCompleted()
	{
	}
}
