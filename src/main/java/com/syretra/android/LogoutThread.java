/*
 * Logs a customer out in the three stages of an AsyncTask. On the UI thread it captures the
 * signed-in flag, session key and customer id, clears the customer session and, by default,
 * restarts to the home screen. In the background it posts a logoff request carrying the captured
 * session key, but only if the customer was signed in. Back on the UI thread it records the logout
 * in analytics, sets the bottom tab bar to logged out, resets the login tutorial flag and calls
 * the optional completion listener. The local session is cleared before the server call, so the
 * local logout stands whatever the server returns.
 */
package com.syretra.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.ixdaren.analytics.AnalyticsUtil;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.android.utility.OnCompleteListener;
import com.ixdaren.api.json.logoff.logoffRequest;
import com.ixdaren.base_activity_refactor.FrontPageRefactor;
import com.syretra.android.common.Common;

import org.json.JSONObject;

public class LogoutThread extends AsyncTask<String, Void, Void>
{
    private final Activity activity;
    private final boolean goToHomeScreen;
    private OnCompleteListener onCompleteListener;

    private boolean isSignedIn = false;
    private String session;
    private String customerId;

    public LogoutThread(Activity activity)
    {
        this.activity = activity;
        this.goToHomeScreen = true;
    }

    public LogoutThread(Activity activity, boolean goToHomeScreen)
    {
        this.activity = activity;
        this.goToHomeScreen = goToHomeScreen;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener)
    {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    protected void onPreExecute() {
        try
        {
            // These values are read before clear() so that the background post and the analytics
            // call use what was current at logout time.
            isSignedIn = Syretra.getIsSignedOn();
            session = Syretra.getSessionKey();
            customerId = Syretra.getCustomerId();

            // clear session regardless of server response
            Syretra.getCustomerSessionManager().clear();
            if (goToHomeScreen) {
                FrontPageRefactor.restartToHome(activity);
            }
        }
        catch (Exception ex)
        {

            // An exception without a message is dropped without being logged.
            if(ex.getMessage() != null)
            {
                Log.e("the Lott", "Error onPreExecute Logout" + Log.getStackTraceString(ex));
            }
        }
    }

    @Override
    protected Void doInBackground(String... arg0)
    {
        try
        {
            if (isSignedIn)
            {
                // sign out
                String url = Syretra.configManager.getServiceEndPoint(
                    "IxdarenAPITransactions", "Logout");

                Gson gson = new Gson();

                logoffRequest logOffRequest = new logoffRequest();
                logOffRequest.SessionId = session;
                String logOffJson = gson.toJson(logOffRequest);
                JsonPost.PostJsonWithoutRefresh(new JSONObject(logOffJson), url);
            }
        }
        catch (Exception ex)
        {
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v)
    {
        cleanUserData();
    }

    private synchronized void cleanUserData()
    {
        AnalyticsUtil.trackLogoutSuccess(customerId);
        session = null;
        notifyActivityTaskCompleted();
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    private void notifyActivityTaskCompleted() {
        Common.setBottomTabBarStateToLoggedOut(activity);
        Syretra.getCustomerSessionManager().setLoginTutorialDisplayed(false);
    }
}
