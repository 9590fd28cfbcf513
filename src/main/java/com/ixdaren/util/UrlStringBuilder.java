/*
 * Splits a URL string into its protocol, host and optional port prefix and the text after it, and
 * returns null for malformed URLs or URLs with nothing after the host.
 */
package com.ixdaren.util;

import java.net.MalformedURLException;
import java.net.URL;

class UrlStringBuilder {
    private final String fullUrl;

    UrlStringBuilder(String fullUrl) {
        this.fullUrl = fullUrl;
    }
    
    public UrlStringModel build() {
        URL url;
        try {
            url = new URL(fullUrl);
        } catch (MalformedURLException e) {
            return null;
        }
        String hostUrl = url.getProtocol() + "://" + url.getHost();
        if(url.getPort() > 0) {
            hostUrl = hostUrl + ":" + url.getPort();
        }
        if(fullUrl.length() > hostUrl.length()) {
            String rest = fullUrl.substring(hostUrl.length() + 1);
            if(rest.startsWith("/")) {
                rest = rest.substring(1);
            }
            return new UrlStringModel(hostUrl, rest);
        }
        return null;
    }
}
