/*
 * Sends a GET to the subclass's getURL through HttpHelper and passes the raw body to
 * BaseRequestTask for parsing.
 */
package com.syretra.android;

import android.app.Activity;
import android.util.Log;

import com.ixdaren.api.json.JSONObjBase;

public abstract class BaseGETRequestTask<T extends JSONObjBase> extends BaseRequestTask<T> {

    public BaseGETRequestTask(Activity newActivity) {
        super(newActivity);
    }

    @Override
    protected String getResponseWithAppropriateMethod() {
        String response = null;

        try {
            String _url = getURL();

            HttpHelper helper = new HttpHelper();
            response = helper.performGet(_url);


        } catch (Exception e) {
            // A failure is only logged and null is returned; the error field is left unset.
            Log.e("BaseGETRequestTask", (e.getMessage() != null ? e.getMessage() : "unknown error"));
        }

        return response;
    }
}//end-class
