/*
 * Enum of ways game numbers were entered, parsed by Gson from constant names.
 */
package com.ixdaren.api.model;

public enum TicketDetailsEntryType {
    Boxed, Pick, Random, Sequential, Standard, System, Unknown
}
