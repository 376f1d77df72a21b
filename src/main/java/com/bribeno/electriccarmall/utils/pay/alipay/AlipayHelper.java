// Stand-in for Alipay payment (the Alipay SDK is billing and is not served here): every payment
// answers unpaid, through the callback's failure path, on the main thread as the SDK's result
// would arrive.
package com.bribeno.electriccarmall.utils.pay.alipay;

import android.app.Activity;

public class AlipayHelper {

    public interface AlipayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    /** orderInfo is the signed order string the server made for Alipay. */
    public static void pay(Activity activity, String orderInfo, final AlipayCallback callback) {
        activity.runOnUiThread(callback::onPayFailure);
    }
}
