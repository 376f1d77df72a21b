/*
 * Shows a short toast for each outcome of a Tencent QQ UI call, with the returned object or the
 * error message in the text.
 */
package com.bribeno.electriccarmall.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareListener implements IUiListener{
    private Context context;
    public ShareListener(Context context){
        this.context =context;
    }

    @Override
    public void onComplete(Object o) {
        Toast.makeText(context, "onComplete: " + o.toString(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        Toast.makeText(context, "onError: " + uiError.errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel() {
        // The cancel toast is skipped only while WXShareHelper.reqType, the value shareToQq also
        // sends as req_type, equals 5.
        if (WXShareHelper.reqType != 5) {
            Toast.makeText(context, "onCancel: ", Toast.LENGTH_SHORT).show();
        }
    }
}
