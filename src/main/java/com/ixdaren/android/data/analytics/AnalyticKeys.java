/*
 * Collects the string keys under which analytics events store values in the map sent to the
 * provider. AnalyticsBase subclasses import them statically, so each event uses the same key
 * spelling.
 */
package com.ixdaren.android.data.analytics;

public class AnalyticKeys {
	// set up all the analytic keys
	public static final String ANALYTICS_EVENT_TYPE_KEY = "analytics.eventType";
	public static final String ANALYTICS_EVENT_NAME_KEY = "analytics.eventName";
	public static final String CUSTOMER_ID_KEY = "customer.id";
	public static final String FAVOURITE_PRODUCT_KEY = "favourite.product";
	public static final String FAVOURITE_TYPE_KEY = "favourite.type";
	public static final String FAVOURITE_ID_KEY = "favourite.Id";
	public static final String LOTTO_COMPANY_KEY = "lotto.company";
	/**
	 * Shared by the forgot-password, prize-preference and web-page-load events, each of which puts
	 * it only when the outcome is a failure.
	 */
	public static final String PAGE_INFO_ERROR_CODE_KEY = "pageinfo.errorcode";
	public static final String PAGE_INFO_URL_KEY = "pageinfo.url";
	public static final String PAGE_INFO_PRODUCT_ID_KEY = "pageinfo.product";
	public static final String PAGE_INFO_COMPANY_ID_KEY = "pageinfo.company";
	public static final String PAGE_INFO_CHANNEL_KEY = "pageinfo.channel";
	public static final String ACCOUNT_FORGOT_PASSWORD = "account.forgotPassword";
	public static final String EDIT_FAVOURITE_SUCCESS_KEY = "editfavourite.success";
	public static final String DELETE_FAVOURITE_SUCCESS_KEY = "deletefavourite.success";
	public static final String NAVIGATION_STATE_KEY = "navigation.state";

}
