package com.ixdaren.api.model;

/**
 * How a ticket was issued, matched to JSON by exact constant name.
 */
public enum TicketSummaryTicketType {
    BonusTicket,
    ExchangeTicket,
    FreeTicket,
    NormalTicket
}
