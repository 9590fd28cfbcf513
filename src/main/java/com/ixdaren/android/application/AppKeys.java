/*
 * Holds the preference key under which membership card data is saved as JSON.
 */
package com.ixdaren.android.application;

public class AppKeys {
    public static final String MEMBERSHIP_CARDS_KEY = "MEMBERSHIP_CARDS_KEY";
}
