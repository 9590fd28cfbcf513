/*
 * Ways a ticket was paid, or that it is unpaid, matched to JSON by exact constant name.
 */
package com.ixdaren.api.model;

public enum TicketPaymentMethod {
    Paid,
    PaidAtRetailer,
    PaidByCheque,
    PaidByEFT,
    PaidOnlineAccount,
    PaidRetailToOnlineAccount,
    Unpaid,
}
