/*
 * Reports a prize-preference change as a tracked action, carrying the chosen option and whether
 * the change succeeded.
 */
package com.ixdaren.android.data.analytics.accounts;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticSetPrizePreferences extends AnalyticsBase {
	private String option;
	private boolean success;
	private String errorCode;

	public AnalyticSetPrizePreferences(String option, boolean success, String errorCode) {
		this.option = option;
		this.success = success;
		this.errorCode = errorCode;
	}
	
	@Override
	public HashMap<String, Object> createMap(HashMap<String, Object> map) {
		map = super.createMap(map);
		// The error code appears only on failure; on success it is left out even when one was
		// passed in.
		if (!success) {
			map.put(PAGE_INFO_ERROR_CODE_KEY, this.errorCode);
		}
		// The flag is sent as the text true or false, not as the Success or Failed labels used by
		// the forgot-password event.
		map.put(SETPRIZE_SUCCESS_KEY, String.valueOf(this.success));
		map.put(PURGE_PRIZES_TO_ACCOUNT_KEY, option);
		return map;
	}

	@Override
	public Mode getMode() {
		return Mode.TRACK_ACTION;
	}

	@Override
	public String getEventName() {
		return "SetPrizePreferences";
	}
	
	// key for prize
	private static final String SETPRIZE_SUCCESS_KEY = "setprize.success";
	private static final String PURGE_PRIZES_TO_ACCOUNT_KEY = "purge.prizestoaccount";

}
