/*
 * Holds the server base URL and the image base URL in static fields, filled from the build
 * environment. Callers call getInstance first, because that is what sets both URLs. Only then do
 * they read getBaseUrl, which returns null before that first call.
 */
package com.bribeno.electriccarmall.base2;

import com.bribeno.electriccarmall.config.AppEnvironment;

public class ApiConfig {

    private static String baseUrl;
    private static String imgBaseUrl;
    private static ApiConfig instance;

    public static String getBaseUrl() {
        return baseUrl;
    }

    private static void setBaseUrl(String baseUrl) {
        ApiConfig.baseUrl = baseUrl;
    }

    private static void setImgBaseUrl(String imgBaseUrl){
        ApiConfig.imgBaseUrl = imgBaseUrl;
    }

    /**
     * Creates the single instance lazily but reruns initUrls on every call, so the URLs follow the
     * current AppEnvironment value each time.
     */
    public static ApiConfig getInstance() {
        if (instance==null) {
            instance = new ApiConfig();
        }
        initUrls();
        return instance;
    }

    private static void initUrls() {

        // RELEASE and LOCAL each set both URLs; an environment matching neither case leaves them
        // as they were.
        switch (AppEnvironment.environment){
            case RELEASE://线上环境
                setBaseUrl("https://api.shop.example/");
                setImgBaseUrl("");
                break;
            case LOCAL://本地环境 (the system property mall.server.url can point it at another server)
                // When the system property is set it replaces the local default base URL; the
                // image URL stays fixed in this branch.
                setBaseUrl(System.getProperty("mall.server.url", "http://203.0.113.10:8888/"));
                setImgBaseUrl("http://203.0.113.10:8030/dianImg/");
                break;
        }
    }
}
