package com.bribeno.electriccarmall.utils.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

/**
 * Sets up the Baidu OCR service and photographs a certificate into TempFileHelper's file: ID card
 * sides come back with request 102 (the side in "contentType"), business licences with 123.
 */
public class IdCardCapture {
    private static final String TAG = "IdCardCapture";

    public static void initOcr(Context context) {
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken token) {
                Log.i(TAG, "OCR ready");
            }

            @Override
            public void onError(OCRError error) {
                Log.e(TAG, "OCR init failed: " + error.getMessage());
            }
        }, context.getApplicationContext());
    }

    public static void startIdCardFront(Activity activity) {
        capture(activity, "IDCardFront", 102);
    }

    public static void startIdCardBack(Activity activity) {
        capture(activity, "IDCardBack", 102);
    }

    public static void startBusinessLicense(Activity activity) {
        capture(activity, "general", 123);
    }

    private static void capture(Activity activity, String contentType, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", TempFileHelper.getSaveFile(activity)))
                .putExtra("contentType", contentType)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
