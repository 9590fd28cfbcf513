package com.ixdaren.api.util;

/**
 * Base64 decoding with the flags of android.util.Base64 (8 = URL_SAFE alphabet), which does the
 * work.
 */
public class Base64 {

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
