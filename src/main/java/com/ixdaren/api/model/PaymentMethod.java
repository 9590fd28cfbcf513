/*
 * Enum of payout methods, parsed by Gson from exact constant names.
 */
package com.ixdaren.api.model;

import java.io.Serializable;

public enum PaymentMethod implements Serializable {
    Cheque, AfterAutoPay, ImmediatelyAfterDraw, BankAccount
}
