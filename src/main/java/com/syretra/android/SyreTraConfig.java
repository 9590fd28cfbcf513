package com.syretra.android;

/**
 * Compile-time Constants to configure the App
 */
public final class SyreTraConfig {
    /**
     * Allow invalid/self-signed certificates.<br />
     * Note: This should be set to "true" for development purposes only, and "false" for production code!
     */
    public static final boolean ALLOW_ANY_HTTPS_CERTIFICATE = false;

    /**
     * Enable logging output
     */
    public static final boolean LOGGING = false;

    /**
     * Enable configuring the environment the App connects to
     */
    public static final boolean ENVIRONMENT_SELECTION = false;

    /**
     * The default environment to connect.<br />
     * This environment is only set, if {@link #ENVIRONMENT_SELECTION} is false
     */
    public static final String DEFAULT_TEST_ENVIRONMENT = "api.betting.example";

    /**
     * Build used for the test-room app
     */
    public static final boolean TESTROOM_ENVIRONMENT = false;

    /**
     * Mark a developmentbuild
     */
    public static final boolean DEV_ENVIRONMENT = false;

    /**
     * Append a version string to the handover text
     */
    public static final boolean SHOW_HANDOVER_VERSION = false;
}
