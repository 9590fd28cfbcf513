/*
 * Runs a request and turns its response into a typed result. doTask asks the subclass for the
 * response, returns null for a recognized error page, then parses the body with Gson using shared
 * date adapters. A successful result that carries a session id updates the app's session key.
 * Subclasses supply the URL, the transport and the final Gson call, and the optional where index
 * lets a task pick a variant, with negative values meaning none.
 */
package com.syretra.android;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.json.JSONObjBase;
import com.ixdaren.api.json.racing.DateOnly;
import com.ixdaren.api.json.racing.DateParser;
import com.ixdaren.api.json.sports.DateTimeSerializer;

import java.io.Reader;
import java.io.StringReader;
import java.util.Date;

public abstract class BaseRequestTask<T extends JSONObjBase> extends BaseTask<T> {
    /**
     * Holds the exception from a failed request for subclasses; this class never sets or clears
     * it.
     */
    protected Exception error = null;

    public BaseRequestTask(Activity _activity) {
        super(_activity);
    }

    protected abstract String getURL();

    /**
     * By default ignores where and calls the plain overload; subclasses override it to vary the
     * request by index.
     */
    protected String getResponseWithAppropriateMethod(int where) {
        return getResponseWithAppropriateMethod();
    }

    protected abstract String getResponseWithAppropriateMethod();

    protected abstract T useGsonAndReaderToParseObj(Gson gson, Reader reader);

    /**
     * Builds Gson from getGsonBuilder plus the subclass hook, trims the leading characters, parses
     * through the subclass, and records a session id from a successful result.
     */
    protected T getGSONObjFromResponse(String finalJsonResponse) {

        //Gson
        GsonBuilder gsonBuilder = getGsonBuilder();

        doCustomGsonBuilderConfigurationStuff(gsonBuilder);

        Gson gson = gsonBuilder.create();

        //######Gson Parsed Object
        // handle BOM at the start of the JSON (byte order mark), which crashes GSON

        if (finalJsonResponse != null
                && finalJsonResponse.length() > 0) {
            int firstChar = finalJsonResponse.charAt(0);

            if (firstChar != '{') // if begins with anything other than '{'
            {
                // A response that does not start with '{' loses its first three characters, so
                // "xyz{...}" becomes "{...}".
                finalJsonResponse = finalJsonResponse.substring(3);
            }
        }

        // A null response reaches the reader unchanged; StringReader throws on null, and doTask
        // catches that and returns null.
        T baseSeg = useGsonAndReaderToParseObj(gson, new StringReader(finalJsonResponse));

        // The session key changes only for a successful result with a non-empty session id;
        // otherwise the stored key is kept.
        if (baseSeg != null && baseSeg.Success) {
            if (baseSeg.CustomerSession != null
                    && baseSeg.CustomerSession.SessionId != null
                    && baseSeg.CustomerSession.SessionId.length() > 0) {
                Syretra.setSessionKey(baseSeg.CustomerSession.SessionId);
            }
        }

        return baseSeg;
    }

    /**
     * Date fields go through DateTimeSerializer set to GMT and DateOnly fields through DateParser.
     * Subclasses add adapters through the hook below instead of replacing these.
     */
    protected GsonBuilder getGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(DateOnly.class, new DateParser());

        DateTimeSerializer ser = new DateTimeSerializer();
        ser.theTimeZone = "GMT";
        gsonBuilder.registerTypeAdapter(Date.class, ser);

        return gsonBuilder;
    }

    protected void doCustomGsonBuilderConfigurationStuff(GsonBuilder gsonBuilder) {

    }

    @Override
    protected T doTask() {
        return doTask(-1);
    }

    @Override
    protected T doTask(int where) {

        // A non-negative where selects the indexed overload; doTask() passes -1, so the plain one
        // runs.
        String response = where >= 0 ? getResponseWithAppropriateMethod(where) : getResponseWithAppropriateMethod();

        // check for error HTML
        if(response != null) {
            // The length check guards the 19-character substring, which is the length of
            // "HTTP_RESPONSE_ERROR". A response is rejected only if it starts with that text and
            // also contains the request-error title.
            if(response.length() >= 19)
                if(response.substring(0,19).equals("HTTP_RESPONSE_ERROR"))
                    if(response.indexOf("<title>Request Error</title>") != -1)
                    {
                        Log.d(getClassName(), this.getURL() + " request failed " + response);
                        return null;
                    }
        }

        // Parse failures are logged and become null, the same result as a rejected error page.
        try {
            return getGSONObjFromResponse(response);
        } catch(Exception ex) {
            Log.e("BaseRequestTask", "Could not convert json to object", ex);
        }

        return null;
    }
}//end-class
