/*
 * Enum of subscription kinds, matched by Gson to JSON by constant name.
 */
package com.ixdaren.api.model;

public enum SubscriptionType {
    None, Indefinitely, Weekly, Jackpot, SuperdrawAndMegadraw, SuperDraw, MegaDraw,
}
