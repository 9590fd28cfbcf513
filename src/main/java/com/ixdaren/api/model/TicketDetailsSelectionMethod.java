/*
 * Enum of ways a ticket's selections were made, parsed by Gson from constant names.
 */
package com.ixdaren.api.model;

public enum TicketDetailsSelectionMethod {
    BonusTicket, FreeTicket, Instant, InternetCombination, Marked, QuickPick, Recorded, TopUp
}
