/*
 * Error numbers for specific account, session, password and ticket failures; locked and suspended
 * accounts each have a TAGS and a LOKI code, and the constants mix int and long types.
 */
package com.ixdaren.api;

public class IxdarenErrorCode {
    public static final long ACCOUNT_LOCKED_TAGS = 108;
    public static final long ACCOUNT_LOCKED_LOKI = 3108;
    public static final int INVALID_CREDENTIALS = 3100;
    public static final long ACCOUNT_SUSPENDED_TAGS = 109;
    public static final long ACCOUNT_SUSPENDED_LOKI = 3109;
    public static final int SESSION_TIMEOUT = 2003;
    public static final long BLACKLISTED_PASSWORD = 3002;
    public static final long BLACKLISTED_ACCOUNT = 3322;
    public static final int TICKET_EXCEEDS_PLAYABLE_LIMIT = 173;
}
