/*
 * Global endpoint settings: only the configuration endpoint starts with a value, while the other
 * endpoints and the favourites API key start empty and are public static fields that other code
 * can assign.
 */
package com.ixdaren.api.config;

public class IxdarenConfig {
	public static String apiConfigEndpoint = "https://service.lottery.example/configuration/api/configuration/android/";
	public static String apiDataEndpoint = "";
	public static String apiDataEndpointNew = "";
	public static String apiFavouritesEndpoint = "";
	public static String apiFavouritesApiKey = "";
	public static String apiIamEndpoint = "";
	public static String apiXcsEndpoint = "";
	public static String apiTheLottEndpoint = "";
	public static String apiAkamaiEndpoint = "";

	public static String apiAccountEndpoint = "";

	/**
	 * A final constant, unlike the assignable endpoint fields.
	 */
	public static final int sessionExpireInMinutes = 1;
	
}
