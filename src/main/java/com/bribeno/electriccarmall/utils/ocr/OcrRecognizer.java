package com.bribeno.electriccarmall.utils.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.ResponseResult;

import java.io.File;

/**
 * Sends a photo to the Baidu OCR service. The callback gets the answer's JSON, or the error message
 * when recognition fails (which the callers' JSON parsing then reports as a failure).
 */
public class OcrRecognizer {

    public interface ResultCallback {
        void onResult(String result);
    }

    public static void recognize(Context context, String filePath, ResultCallback callback) {
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeGeneralBasic(params, listener(callback));
    }

    public static void recognizeBusinessLicense(Context context, String filePath, ResultCallback callback) {
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(new File(filePath));
        OCR.getInstance(context).recognizeBusinessLicense(params, listener(callback));
    }

    private static <T extends ResponseResult> OnResultListener<T> listener(final ResultCallback callback) {
        return new OnResultListener<T>() {
            @Override
            public void onResult(T result) {
                callback.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                callback.onResult(error.getMessage());
            }
        };
    }
}
