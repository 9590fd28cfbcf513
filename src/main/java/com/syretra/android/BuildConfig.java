package com.syretra.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syretra.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fullProduction";
  public static final int VERSION_CODE = 6080;
  public static final String VERSION_NAME = "6.8.0";
  public static final String FLAVOR_base = "full";
  public static final String FLAVOR_variant = "production";
  /**
   * Support for displaying of on screen tution.
   */
  public static final boolean SUPPORT_TUTORIAL = true;
  /**
   * Provide support to store, display and interact with users play list.
   */
  public static final boolean SUPPORT_PLAY_LIST = true;
  /**
   * Support for repeating transaction is provided.
   */
  public static final boolean SUPPORT_PLAY_IT_AGAIN = false;
  /**
   * Should Lite versions of the app be produced
   */
  public static final boolean IS_LITE = false;
  /**
   * Should the check version logic be executed for this build version
   */
  public static final boolean CHECK_ENABLED = true;
  /**
   * Is app running against the test environment
   */
  public static final boolean IS_TEST_ENVIRONMENT = false;
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_HANDOVER_VERSION = false;
  public static final boolean ENABLE_ENVIRONMENT_SELECTION = false;
  /**
   * Is app running against the dev environment
   */
  public static final boolean IS_DEV_ENVIRONMENT = false;
  /**
   * The suffix of the default server URL.
   */
  public static final String DEFAULT_TEST_ENVIRONMENT = "api.thelott.com";
  public static final boolean ALLOW_ANY_HTTPS_CERTIFICATE = false;
  /**
   * The server side handling of push notifications is done based on this information.
   */
  public static final String PUSH_PAGE_INFO_CHANNEL_VALUE = "Android App";
}
