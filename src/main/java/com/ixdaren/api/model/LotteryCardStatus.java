/*
 * Enum of card states, parsed by Gson from their exact constant names.
 */
package com.ixdaren.api.model;

public enum LotteryCardStatus {
    Active, NotActive, Cancelled
}
