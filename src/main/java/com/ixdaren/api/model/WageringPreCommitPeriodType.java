package com.ixdaren.api.model;

/**
 * Periods a wagering pre-commitment can cover, including None, sent to JSON by constant name.
 */
public enum  WageringPreCommitPeriodType {
	Daily,
	Monthly,
	None,
	Weekly
}
