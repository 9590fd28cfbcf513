package com.ixdaren.api.model;

/**
 * Ticket states, used both in summaries and as a history filter, matched by constant name.
 */
public enum TicketSummaryStatusType {
    AllPay,
    Cancelled,
    Closed,
    Open,
    OpenPay,
    Pending,
    Unknown,
    UnpaidPrize
}
