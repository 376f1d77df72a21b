// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which the Maven registry does not serve.
// Mobile QQ is not installed here and nothing else can take a share, so shareToQQ answers the listener
// with an error on the main thread, as the SDK does without QQ; nothing is reported as shared.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Request codes of the QQ share screens, answered through onActivityResultData. */
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    /** Error code of a share that could not be done. */
    public static final int ERROR_UNKNOWN = -6;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNKNOWN, "没有安装手机QQ", "mobile QQ is not installed"));
            }
        });
    }

    /** Hands the result of a QQ share screen to the listener; false when the request was not a QQ one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if ((requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE) || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data == null) {
            listener.onError(new UiError(ERROR_UNKNOWN, "onActivityResult: intent data is null.", null));
        } else {
            listener.onComplete(data.getExtras());
        }
        return true;
    }

    /** Drops answers not yet delivered, so no listener of a closed screen is called. */
    public void releaseResource() {
        handler.removeCallbacksAndMessages(null);
    }
}
