/*
 * Request body for logging off, carrying only the session identifier.
 */
package com.ixdaren.api.json.logoff;

public class logoffRequest {
    public String SessionId;
}
