// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk.model.GeneralResult), which the Maven registry does not
// serve: a general text answer, read from its JSON.
package com.baidu.ocr.sdk.model;

public class GeneralResult extends ResponseResult {
}
