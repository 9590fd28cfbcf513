/*
 * Enum of ways a bet was bought, matched by Gson to JSON by exact constant name.
 */
package com.ixdaren.api.model;

public enum LotteriesPurchaseMethod {
    Undefined, Coupon, QuickPick, RecordedBet, FastSelect, ManualEntry, FreeTicket, BonusTicket, Subscription, Replay
}
