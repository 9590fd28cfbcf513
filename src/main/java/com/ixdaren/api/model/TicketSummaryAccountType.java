package com.ixdaren.api.model;

/**
 * Kinds of account a ticket summary can belong to, matched to JSON by exact constant name.
 */
public enum TicketSummaryAccountType {
    LottoCard,
    LottoCardOnline,
    LottoInternet,
    LottoPlatinum,
    OutletCard,
}
