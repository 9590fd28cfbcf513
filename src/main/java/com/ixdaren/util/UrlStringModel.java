/*
 * Holds a URL split into host prefix and remaining path; buildFrom returns null when the split
 * fails.
 */
package com.ixdaren.util;

public class UrlStringModel {
    public final String hostUrl;
    public final String restUrl;

    public UrlStringModel(String hostUrl, String restUrl) {
        this.hostUrl = hostUrl;
        this.restUrl = restUrl;
    }

    public static UrlStringModel buildFrom(String fullUrl) {
        return new UrlStringBuilder(fullUrl).build();
    }
}
