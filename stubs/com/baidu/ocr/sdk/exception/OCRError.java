// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.exception.OCRError), which the Maven registry does not
// serve: a failed OCR request.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** The recognition service could not be reached. */
    public static final int NETWORK_REQUEST_FAILED = 283504;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
