/*
 * Collects the first registration step for an individual vehicle owner and hands the result to the
 * image step. initViews sets up the inputs, links each title to its input in titleInputMap, and
 * copies orderNo and orderItemId from the launching Intent into registerParams. Clicks on the
 * certificate and living-address fields open pickers whose callbacks write the choice back to the
 * screen, and the photo view runs ID card recognition that fills the number, name and household
 * address. On next, fillParams copies the inputs into registerParams, which is sent as the
 * "params" extra to RegisterPersonImgActivity.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.EditTextUtil;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.model.RegisterParamsPBean;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;

/**
 * 车主是个人，第一步
 */
public class RegisterPersonOwnerActivity extends BaseRegisterActivity {
    @Bind(R.id.tv_title_certificate)
    TextView tvTitleCertificate;
    @Bind(R.id.et_content_certificate)
    EditText etContentCertificate;
    @Bind(R.id.tv_title_certificate_no)
    TextView tvTitleCertificateNo;
    @Bind(R.id.et_content_certificate_no)
    EditText etContentCertificateNo;
    @Bind(R.id.tv_title_addr_family)
    TextView tvTitleAddrFamily;
    @Bind(R.id.et_content_addr_family)
    EditText etContentAddrFamily;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.et_content_name)
    EditText etContentName;
    @Bind(R.id.tv_title_phone)
    TextView tvTitlePhone;
    @Bind(R.id.et_content_phone)
    EditText etContentPhone;
    @Bind(R.id.tv_title_addr_live)
    TextView tvTitleAddrLive;
    @Bind(R.id.et_content_addr_live)
    EditText etContentAddrLive;
    @Bind(R.id.tv_title_addr_detail)
    TextView tvTitleAddrDetail;
    @Bind(R.id.et_content_addr_detail)
    EditText etContentAddrDetail;

    /**
     * Stays null until a type is chosen in the certificate picker. The next button will not
     * continue while it is null, and fillParams reads its id.
     */
    private CertificateBean certificate;
    private String orderItemId;
    private String orderNo;
    /**
     * Kept as a field so onDestroy can dismiss a picker that is still showing. Each click on the
     * living-address field replaces it with a new dialog.
     */
    protected cn.rallera.cplibrary.widget.picker.dialog.PickerDialog pickerDialog;
    /**
     * Created once per activity and filled in two stages: the order identifiers in initViews, then
     * the form values in fillParams just before it goes into the Intent.
     */
    private RegisterParamsPBean registerParams = new RegisterParamsPBean();
    private DialogHelper pickerHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_person_step1;
    }

    @Override
    public void initViews() {
        super.initViews();
        EditTextUtil.setupInput(getActivity(), new EditText[]{etContentPhone, etContentAddrDetail});

        titleInputMap.put(tvTitleCertificate, etContentCertificate);
        titleInputMap.put(tvTitleCertificateNo, etContentCertificateNo);
        titleInputMap.put(tvTitleAddrFamily, etContentAddrFamily);
        titleInputMap.put(tvTitleName, etContentName);
        titleInputMap.put(tvTitlePhone, etContentPhone);
        titleInputMap.put(tvTitleAddrLive, etContentAddrLive);
        titleInputMap.put(tvTitleAddrDetail, etContentAddrDetail);

        // The certificate type and living address can only be set through their pickers, so these
        // two inputs are made non-editable while still taking clicks.
        EditTextUtil.setEditable(false, new EditText[]{etContentCertificate,etContentAddrLive});

        EditTextUtil.setUpperCase(new EditText[]{etContentCertificateNo});
        // Sets the next button's starting state from checkInputsFilled, before the input watchers
        // are added.
        ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, checkInputsFilled());

        addInputWatchers();

        pickerHelper = new DialogHelper();

        // If an extra is missing, orderNo or orderItemId is null, and that null is stored in
        // registerParams as it is.
        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        orderItemId = intent.getStringExtra("orderItemId");
        registerParams.setOrderNo(orderNo);
        registerParams.setOrderItemId(orderItemId);
    }

    /**
     * A single handler serves all four clickable views and dispatches on the view id. The
     * certificate and address cases only open pickers; nothing goes into registerParams until the
     * next button passes its checks.
     */
    @OnClick({R.id.et_content_certificate, R.id.et_content_addr_live, R.id.btn_next,R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_content_certificate:
                DialogHelper.showCertificatePicker(getActivity(), new DialogHelper.CertificateSelectListener() {
                    @Override
                    public void onCertificateSelected(CertificateBean bean) {
                        certificate = bean;
                        etContentCertificate.setText(certificate.getName());
                    }
                });
                break;
            case R.id.et_content_addr_live:
                pickerDialog = pickerHelper.getPicker(getActivity(), new DialogHelper.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(String province, String city, String area) {
                        // The three parts are joined with no separator: province A, city B and
                        // area C give "ABC". fillParams later appends the detail text to this in
                        // the same way.
                        etContentAddrLive.setText(province + city + area);
                    }
                });
                pickerDialog.show();
                break;
            case R.id.btn_next:
                // Only the certificate selection and the phone are checked before moving on.
                // Every other field goes into the params as typed.
                if (certificate == null) {
                    showToast("请选择证件类型");
                } else if (isPhoneValid()) {
                    // fillParams is reached only after the certificate null check, so
                    // certificate.getId() inside it does not see null on this path.
                    fillParams();
                    Intent intent = new Intent();
                    intent.putExtra("params", registerParams);
                    openIntentForClass(intent, RegisterPersonImgActivity.class);
                }
                break;
            case R.id.iv_photo://拍照
                scanIdCard();
                break;
        }
    }

    /**
     * OCR识别身份证
     */
   private void scanIdCard() {
        // getCertificateType receives whatever certificate holds at the moment of the tap,
        // including null if no type has been picked yet.
        this.takePhoto(getCertificateType(certificate), new BaseOCRPhotoActivity.OcrResultCallback() {
            @Override
            public void onIdCardRecognized(IDCardResult idCardResult, String idCardNum, String ownerName, String idCardAddress) {
                etContentCertificateNo.setText(idCardNum);
                etContentName.setText(ownerName);
                etContentAddrFamily.setText(idCardAddress);
            }

            // Only ID card results are used on this screen, so a business licence result changes
            // nothing.
            @Override
            public void onBusinessLicenseRecognized(String companyName, String companyType, String leglPersonName, String companyCreditOri) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A picker opened from this screen is dismissed together with the activity.
        if (pickerDialog != null) {
            pickerDialog.dismiss();
        }
    }

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 将各个填写项赋值给实体的成员
     */
    protected void fillParams() {
        // Every text is trimmed before it is stored. The living address is the picker text
        // followed directly by the detail text, so "ABC" and "Room 5" give "ABCRoom 5".
        registerParams.setCertType(certificate.getId());
        registerParams.setCertNo(etContentCertificateNo.getText().toString().trim());
        registerParams.setCertAddress(etContentAddrFamily.getText().toString().trim());
        registerParams.setFullname(etContentName.getText().toString().trim());
        registerParams.setMobile(etContentPhone.getText().toString().trim());
        registerParams.setLiveAddress(etContentAddrLive.getText().toString().trim() + etContentAddrDetail.getText().toString().trim());
    }

    /**
     * Valid means exactly 11 characters after trimming; the characters themselves are not checked.
     * On failure it shows a toast and returns false, so " 1380013800 " trims to 10 characters and
     * fails.
     */
    private boolean isPhoneValid() {
        boolean isValid = true;
        if (etContentPhone.getText().toString().trim().length() != 11) {
            showToast("手机号码不对");
            isValid = false;
        }
        return isValid;
    }
}
