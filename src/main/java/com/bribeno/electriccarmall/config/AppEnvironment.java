package com.bribeno.electriccarmall.config;

/**
 * The server environment ApiConfig builds its URLs for, and the type of this build.
 * LOCAL reads its base URL from the system property mall.server.url (see ApiConfig).
 */
public enum AppEnvironment {
    LOCAL, RELEASE;

    public static AppEnvironment environment = LOCAL;
    public static BuildType buildType = BuildType.DEBUG;
}
