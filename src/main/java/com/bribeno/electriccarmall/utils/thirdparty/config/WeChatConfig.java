package com.bribeno.electriccarmall.utils.thirdparty.config;

/** App ids registered with WeChat and QQ (placeholders until the app is registered). */
public class WeChatConfig {
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String QQ_APP_ID = "1100000000";
}
