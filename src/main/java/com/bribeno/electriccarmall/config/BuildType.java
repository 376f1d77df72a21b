package com.bribeno.electriccarmall.config;

/**
 * Build types; BaseApplication turns debug logging off for RELEASE.
 */
public enum BuildType {
    DEBUG, RELEASE
}
