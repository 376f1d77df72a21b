package com.bribeno.electriccarmall.utils.pay.weixin;

import android.content.Context;

import com.bribeno.electriccarmall.utils.thirdparty.config.WeChatConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat Pay through the WeChat SDK; the answer comes back to WXPayEntryActivity. */
public class PayConfig {
    public static final String APP_ID = WeChatConfig.WX_APP_ID;

    public static boolean isWeixinInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID).isWXAppInstalled();
    }

    /** Hands the server's prepay order to WeChat, which asks the user to pay. */
    public static void startWeixinPay(Context context, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }
}
