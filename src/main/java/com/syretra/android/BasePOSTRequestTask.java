package com.syretra.android;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.model.RefreshTokenException;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Sends name-value params when getPOSTParams returns non-null. Otherwise it sends the request
 * object as JSON.
 */
public abstract class BasePOSTRequestTask<T extends JSONObjBase> extends BaseRequestTask<T> {

    public BasePOSTRequestTask(Activity newActivity) {
        super(newActivity);
    }

    protected abstract HashMap<String, Object> getPOSTParams();

    protected abstract Object getRequestObj();

    /**
     * Default ignores where; override this to send a different body per index.
     */
    protected Object getRequestObj(int where) {
        return getRequestObj();
    }

    // Uses either the JSON POST or the name-value POST, depending on what getRequestObj and getPOSTParams return
    @Override
    protected String getResponseWithAppropriateMethod() {

        // -1 means no index, which selects the plain getRequestObj().
        return getResponseWithAppropriateMethod(-1);
    }

    @Override
    protected String getResponseWithAppropriateMethod(int where) {
        String response = null;

        try {
            String url = getURL();
            HashMap<String, Object> postParams = getPOSTParams();

            // A non-null map always wins, and getRequestObj is then never called.
            if (postParams != null) {
                response = JsonPost.PostParams(postParams, url);
            } else {
                // Build the JSON object to pass parameters
                JSONObject holder = null;

                Gson gson = new Gson();

                Object reqObj = where >= 0 ? getRequestObj(where) : getRequestObj();

                // A String is sent as-is. Other objects go through Gson, then JSONObject, so they
                // must serialize to a JSON object, not an array or primitive.
                if (reqObj instanceof String)
                    response = JsonPost.PostJSON((String) reqObj, url);
                else {
                    String tmpStr = gson.toJson(reqObj);
                    holder = new JSONObject(tmpStr);

                    response = JsonPost.PostJSON(holder, url);
                }
            }

        } catch (Exception e) {
            // Kept for handleSessionExpired. The response stays null.
            error = e;


            Log.e("BasePOSTRequestTask", "POST request failed", e);
        }

        return response;
    }

    /**
     * Shows the session expired alert if the request failed because the token could not be refreshed.
     *
     * @return - Returns true if a session expire was handled otherwise returns false.
     */
    public boolean handleSessionExpired(boolean isLogout) {

        if (error != null && error instanceof RefreshTokenException) {

            if (activity != null && activity instanceof BaseActivity) {
                BaseActivity currentActivity = (BaseActivity) activity;

                currentActivity.showSessionExpiredAlert(isLogout);
                return true;
            }
        }

        return false;
    }
}
