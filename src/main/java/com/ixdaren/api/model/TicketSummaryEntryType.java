package com.ixdaren.api.model;

/**
 * Entry kinds used as a ticket history filter, sent to JSON by constant name.
 */
public enum TicketSummaryEntryType {
    Standard,
    Systems,
    TopUp
}
