/*
 * Holds the string keys that name address parts: two address lines, suburb, state and postcode.
 */
package com.ixdaren.api.util;

public class ApiConst {
    public static final String KEY_ADDRESS1 = "Address1";
    public static final String KEY_SUBURB = "Suburb";
    public static final String KEY_STATE_ABBR = "State";
    public static final String KEY_POST_CODE = "Postcode";
    public static final String KEY_ADDRESS2 = "Address2";
}
