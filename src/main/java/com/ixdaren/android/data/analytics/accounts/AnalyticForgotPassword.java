/*
 * Reports a forgot-password request as a tracked action. The constructor used fixes the outcome:
 * no arguments means success, and passing an error code means failure.
 */
package com.ixdaren.android.data.analytics.accounts;

import com.ixdaren.android.data.analytics.AnalyticsBase;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.ACCOUNT_FORGOT_PASSWORD;
import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticForgotPassword extends AnalyticsBase {
	
	private final boolean success;
	private final long errorCode;
	
	public AnalyticForgotPassword() {
		this.success = true;
		this.errorCode = 0;
	}
	
	public AnalyticForgotPassword(long errorCode) {
		this.success = false;
		this.errorCode = errorCode;
	}
	
	@Override
	public HashMap<String, Object> createMap(HashMap<String, Object> map) {
		map = super.createMap(map);
		// Both outcomes write the same key, with the value Success or Failed.
		if (success) {
			map.put(ACCOUNT_FORGOT_PASSWORD, "Success");
		} else {
			map.put(ACCOUNT_FORGOT_PASSWORD, "Failed");
			// The error code goes in as a boxed long rather than a string, and only for failures.
			map.put(PAGE_INFO_ERROR_CODE_KEY, this.errorCode);
		}
		return map;
	}

	@Override
	public Mode getMode() {
		return Mode.TRACK_ACTION;
	}

	@Override
	public String getEventName() {
		return "ForgotPassword";
	}

}
