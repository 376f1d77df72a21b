// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.OcrResponseResult), which the Maven registry does
// not serve: a business-licence answer, read from its JSON.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult extends ResponseResult {
}
