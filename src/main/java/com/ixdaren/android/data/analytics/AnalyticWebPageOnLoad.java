/*
 * Reports a web page load as a tracked action. Callers set the public success and errorCode fields
 * after construction, before the map is built.
 */
package com.ixdaren.android.data.analytics;

import java.util.HashMap;

import static com.ixdaren.android.data.analytics.AnalyticKeys.PAGE_INFO_ERROR_CODE_KEY;

public class AnalyticWebPageOnLoad extends AnalyticsBase {
	
	public String pageName;
	public String errorCode;
	public boolean success;
	
	public AnalyticWebPageOnLoad(String page) {
		pageName = page;
	}
	
	/** Will add the page name to the map as expected in the page info header */
	@Override
	public HashMap<String, Object> createMap(HashMap<String, Object> map) {
		map =  super.createMap(map);
		// The error code is added only on failure, and success defaults to false, so an event
		// whose flag was never set reports as failed.
		if (!success) {
			map.put(PAGE_INFO_ERROR_CODE_KEY, errorCode);
		}
		map.put(ANALYTICS_PAGE_NAME_KEY, pageName);
		map.put("load.success", this.success);
		return map;
	}
	
	@Override
	public String getEventName() {
		return "WebPageOnLoad";
	};
	
	@Override
	public Mode getMode() {
		return Mode.TRACK_ACTION;
	}

	private static final String ANALYTICS_PAGE_NAME_KEY = "pageinfo.pagename";

}
