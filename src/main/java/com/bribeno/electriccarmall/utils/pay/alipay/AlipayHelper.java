// Stand-in for Alipay payment (the Alipay SDK is billing and is not served here): every payment
// answers unpaid, through the callback's failure path, on the main thread as the SDK's result
// would arrive. Only code among the tests may set paid.
package com.bribeno.electriccarmall.utils.pay.alipay;

import android.app.Activity;

public class AlipayHelper {
    static boolean paid;

    public interface AlipayCallback {
        void onPaySuccess();

        void onPayFailure();
    }

    /** orderInfo is the signed order string the server made for Alipay. */
    public static void pay(Activity activity, String orderInfo, final AlipayCallback callback) {
        final boolean done = paid && orderInfo != null && !orderInfo.isEmpty();
        activity.runOnUiThread(() -> {
            if (done) {
                callback.onPaySuccess();
            } else {
                callback.onPayFailure();
            }
        });
    }
}
