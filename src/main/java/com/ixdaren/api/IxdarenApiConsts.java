/*
 * Shared constants for the HTTP client timeout, API timestamp patterns, time zones, token request
 * parameters and the default user agent.
 */
package com.ixdaren.api;

import java.util.TimeZone;

public class IxdarenApiConsts {

    //HTTP
    public static final long CLIENT_TIMEOUT_SEC = 20;

    //TheLott Date Format & Timezones
    public static final String API_TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * The trailing z makes the pattern read or write a general time zone name after the seconds.
     */
    public static final String API_TIMESTAMP_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ssz";
    public static final TimeZone TIMEZONE_UTC = TimeZone.getTimeZone("UTC");
    /**
     * Captured once when the class loads, so a later change to the JVM default time zone is not
     * reflected here.
     */
    public static final TimeZone TIMEZONE_LOCAL = TimeZone.getDefault();

    //IAM
    public static final String IAM_API_CLIENT_ID = "lott_android";
    public static final String IAM_API_GRANT_TYPE = "password";
    /**
     * Space-separated, the form in which OAuth 2 scope lists are sent.
     */
    public static final String IAM_API_SCOPE = "lott_id lott_api offline_access";
    public static final String REFRESH_GRANT_TYPE = "refresh_token";

    //User Agent
    public static final String DEFAULT_USER_AGENT = "Android";
}
