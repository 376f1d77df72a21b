/*
 * Base activity that starts a certificate photo capture, runs OCR on the saved image and hands the
 * extracted fields to a caller-supplied callback. takePhoto stores the callback and starts the
 * capture screen chosen by CertificateType. onActivityResult reads the image from the file
 * TempFileHelper names. It sends ID card captures to recognizeIdCard and business license captures
 * to OcrRecognizer, whose JSON is parsed with Gson. Both paths end in the one ocrCallback field,
 * so takePhoto must run before a result arrives, and each takePhoto call replaces the earlier
 * callback.
 */
package com.bribeno.electriccarmall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.model.BusinessLicenseResultBean;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.utils.ocr.OcrRecognizer;
import com.bribeno.electriccarmall.utils.ocr.IdCardCapture;
import com.bribeno.electriccarmall.utils.ocr.TempFileHelper;
import com.google.gson.Gson;

import java.io.File;

public abstract class BaseOCRPhotoActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OCR support is set up with this activity as context on every creation, ahead of any
        // takePhoto call.
        IdCardCapture.initOcr((Context) getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 102 carries ID card captures, and the result intent only says which side
        // was shot, through its contentType extra.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The image path comes from TempFileHelper.getSaveFile, not from the result
                // intent.
                String filePath = TempFileHelper.getSaveFile(getApplicationContext()).getAbsolutePath();
                // An empty or unrecognised contentType starts no recognition and shows no toast.
                // "IDCardFront" becomes OCR side "front" and "IDCardBack" becomes "back".
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recognizeIdCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recognizeIdCard("back", filePath);
                    }
                }
            }
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // Request code 123 carries business license captures; this branch reads only the saved
            // file, so the result intent is not looked at.
            String filePath = TempFileHelper.getSaveFile(getApplicationContext()).getAbsolutePath();
            OcrRecognizer.recognizeBusinessLicense(this, filePath, new OcrRecognizer.ResultCallback() {
                @Override
                public void onResult(String result) {
                    // A failure while parsing or while walking the nested words_result fields
                    // lands in the catch and shows a failure toast instead of calling back.
                    try {
                        LogUtil.debug("", "", "result=" + result);
                        Gson gson = new Gson();
                        BusinessLicenseResultBean bean = gson.fromJson(result, BusinessLicenseResultBean.class);
                        String code = bean.getWords_result().get社会信用代码().getWords();
                        String name = bean.getWords_result().get单位名称().getWords();
                        String address = bean.getWords_result().get地址().getWords();
                        // The credit code travels in the callback's idCard slot, and the raw JSON
                        // is passed too, so callers can read other fields.
                        ocrCallback.onBusinessLicenseRecognized(result, code, name, address);
                    } catch (Exception e) {
                        LogUtil.error("", "", "识别失败" + e.getMessage());
                        showToast("识别失败");
                    }
                }
            });
        }
    }

    /**
     * Kinds of certificate that takePhoto accepts. The first three start a capture; OTHER only
     * shows a toast.
     */
    public enum CertificateType {
        IDCARDFRONT,       //身份证正面
        IDCARDBACK,        //身份证反面
        BUSINESS_LICENSE, //营业执照
        OTHER             //其它证件
    }

    public interface OcrResultCallback {
        void onIdCardRecognized(IDCardResult result, String idCard, String name, String address);

        void onBusinessLicenseRecognized(String result, String idCard, String name, String address);
    }

    /**
     * Written by each takePhoto call and read later by both asynchronous recognition paths, so it
     * holds only the most recent request's callback.
     */
    private OcrResultCallback ocrCallback;

    protected void takePhoto(CertificateType type, OcrResultCallback callback) {
        ocrCallback = callback;
        if (ObjectUtil.isEmpty(type)) {
            showToast("请先选择证件类型");
        } else {
            switch (type) {
                case IDCARDFRONT:
                    IdCardCapture.startIdCardFront(getActivity());
                    break;
                case IDCARDBACK:
                    IdCardCapture.startIdCardBack(getActivity());
                    break;
                case BUSINESS_LICENSE:
                    IdCardCapture.startBusinessLicense(getActivity());
                    break;
                case OTHER:
                default:
                    showToast("该证件类型暂不支持拍照");
                    break;
            }
        }
    }

    /**
     * Maps a certificate id to a capture type. "01" gives IDCARDFRONT, "P" gives BUSINESS_LICENSE,
     * any other id gives OTHER, and a null bean gives null. No id maps to IDCARDBACK, so a
     * back-side capture must be requested with the enum directly.
     */
    protected CertificateType getCertificateType(CertificateBean certificateBean) {
        CertificateType type = null;
        if (certificateBean != null) {
            switch (certificateBean.getId()) {
                case "01":
                    type = CertificateType.IDCARDFRONT;
                    break;
                case "P":
                    type = CertificateType.BUSINESS_LICENSE;
                    break;
                default:
                    type = CertificateType.OTHER;
                    break;
            }
        }
        return type;
    }

    /**
     * Builds SDK parameters for the image at filePath and sends them to OCR asynchronously.
     * idCardSide is the SDK side string, "front" or "back" as passed from onActivityResult.
     */
    protected void recognizeIdCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);
        OCR.getInstance(getActivity()).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult idCardResult) {
                // A null result is treated like a badly aimed card and only shows a toast.
                if (idCardResult == null) {
                    showToast("识别失败,请对准身份证");
                    return;
                }
                LogUtil.debug("", "", "idCardResult.getIdNumber()=" + idCardResult);
                LogUtil.debug("", "", "idCardResult.getIdNumber()=" + idCardResult.getIdNumber());
                // Name, number and address are each read through getWords on a sub-object. If any
                // of them is absent, the NullPointerException is caught and the user is asked to
                // realign the card, so the callback runs only when all three are present.
                try {
                    String name = idCardResult.getName().getWords();
                    String idNumber = idCardResult.getIdNumber().getWords();
                    String address = idCardResult.getAddress().getWords();
                    ocrCallback.onIdCardRecognized(idCardResult, idNumber, name, address);
                } catch (NullPointerException e) {
                    LogUtil.error("", "", "识别失败" + e.getMessage());
                    showToast("识别失败,请对准身份证");
                }
            }

            @Override
            public void onError(OCRError error) {
                // SDK errors show a toast with the error message and never reach ocrCallback.
                showToast("recognizeIDCard,error" + error.getMessage());
            }
        });
    }
}
