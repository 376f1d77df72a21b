// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.OCR), which the Maven registry does not serve.
// Recognition is Baidu's cloud service, which cannot be reached from here: initialisation succeeds with
// a token valid for this process, and every recognition request is answered on the main thread with an
// OCRError (NETWORK_REQUEST_FAILED), so the forms fall back to manual entry. A missing image file is
// reported as such first.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;
import java.util.UUID;

public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AccessToken accessToken;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Makes the token this process uses; valid for 30 days, as the service's tokens are. */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(UUID.randomUUID().toString(), System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(accessToken);
                }
            });
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        recognize(params.getImageFile(), listener);
    }

    private void recognize(File image, OnResultListener<?> listener) {
        OCRError error;
        if (accessToken == null || accessToken.hasExpired()) {
            error = new OCRError(110, "Access token invalid or no longer valid");
        } else if (image == null || !image.isFile()) {
            error = new OCRError(216200, "empty image: " + image);
        } else {
            error = new OCRError(OCRError.NETWORK_REQUEST_FAILED, "Network request failed: the recognition service cannot be reached");
        }
        deliverError(listener, error);
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
