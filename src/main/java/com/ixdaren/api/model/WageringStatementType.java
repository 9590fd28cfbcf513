package com.ixdaren.api.model;

/**
 * Ways statements can be delivered, sent to JSON by constant name.
 */
public enum WageringStatementType {
	Email,
	None,
	Post,
}
