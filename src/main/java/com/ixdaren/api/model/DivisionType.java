package com.ixdaren.api.model;

/**
 * Gson and valueOf accept only these exact names, so renaming a constant changes the text
 * accepted.
 */
public enum DivisionType {
    Cash,
    CashHighWin,
    FreeTicket,
    None
}
