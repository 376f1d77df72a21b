/*
 * First step of company registration. The user types or scans the business details, and a valid
 * set is packed into a RegisterParamsCBean and passed to RegisterCompanyImgActivity. All six
 * inputs are registered in titleInputMap, so the next button stays disabled until each one is
 * non-empty. A business-license scan through the OCR base class fills the certificate number, name
 * and company address. The et_content_addr_mail input is filled only from an address picker, and
 * the order ids from the launching intent travel in the same parameter object.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.EditTextUtil;
import cn.rallera.cplibrary.widget.picker.dialog.PickerDialog;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.model.RegisterParamsCBean;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

public class RegisterCompanyWordActivity extends BaseRegisterActivity {

    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.et_content_name)
    EditText etContentName;
    @Bind(R.id.tv_title_addr_cpy)
    TextView tvTitleAddrCpy;
    @Bind(R.id.et_content_addr_cpy)
    EditText etContentAddrCpy;
    @Bind(R.id.tv_title_phone)
    TextView tvTitlePhone;
    @Bind(R.id.et_content_phone)
    EditText etContentPhone;
    @Bind(R.id.tv_title_addr_mail)
    TextView tvTitleAddrMail;
    @Bind(R.id.et_content_addr_mail)
    EditText etContentAddrMail;
    @Bind(R.id.tv_title_addr_detail)
    TextView tvTitleAddrDetail;
    @Bind(R.id.et_content_addr_detail)
    EditText etContentAddrDetail;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_title_certificate_no)
    TextView tvTitleCertificateNo;
    @Bind(R.id.et_content_certificate_no)
    EditText etContentCertificateNo;
    /**
     * Kept so that onDestroy can dismiss a picker that is still showing.
     */
    protected PickerDialog pickerView;
    private DialogHelper addressPicker;

    private String orderNo;
    private String orderItemId;
    /**
     * Created once per activity. The order ids are set in initViews, and the form fields are set
     * in fillParams right before each hand-off.
     */
    private RegisterParamsCBean params = new RegisterParamsCBean();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "企业业务";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_company_word;
    }

    @Override
    public void initViews() {
        super.initViews();
        // EditTextUtil.setupInput is applied to the phone and detail-address inputs only.
        EditTextUtil.setupInput(getActivity(), new EditText[]{
                etContentPhone, etContentAddrDetail});

        // This insertion order is the order in which checkInputsFilled scans the inputs.
        titleInputMap.put(tvTitleCertificateNo, etContentCertificateNo);
        titleInputMap.put(tvTitleName, etContentName);
        titleInputMap.put(tvTitleAddrCpy, etContentAddrCpy);
        titleInputMap.put(tvTitlePhone, etContentPhone);
        titleInputMap.put(tvTitleAddrMail, etContentAddrMail);
        titleInputMap.put(tvTitleAddrDetail, etContentAddrDetail);

        // Typing is disabled here, so this input's content only comes from the picker result.
        EditTextUtil.setEditable(false, new EditText[]{
                etContentAddrMail
        });

        EditTextUtil.setUpperCase(new EditText[]{
                etContentCertificateNo
        });

        // Sets the starting state. After this, the watchers call isFormComplete, whose image check
        // passes because this screen adds no image rows. btnNext and the base nextButton both
        // refer to btn_next.
        ButtonStateUtils.setButtonEnabled(getActivity(), btnNext, checkInputsFilled());

        addInputWatchers();

        addressPicker = new DialogHelper();

        Intent intent = getIntent();
        // Missing extras leave these values null, and they are passed on unchanged.
        orderNo = intent.getStringExtra("orderNo");
        orderItemId = intent.getStringExtra("orderItemId");
        params.setOrderNo(orderNo);
        params.setOrderItemId(orderItemId);
    }

    @OnClick({R.id.iv_photo, R.id.btn_next, R.id.et_content_addr_mail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_photo:  //拍摄营业执照
                launchOcrForLicense();
                break;
            case R.id.btn_next:
                // Only the phone length is checked at this point, because the disabled button
                // already prevents empty fields.
                if (isPhoneValid()) {
                    fillParams();
                    Intent intent = new Intent();
                    intent.putExtra("params", params);
                    // RegisterCompanyImgActivity reads this back with getSerializableExtra and
                    // casts it to RegisterParamsCBean.
                    openIntentForClass(intent, RegisterCompanyImgActivity.class);
                }
                break;
            case R.id.et_content_addr_mail:
                // A new picker is built on every tap, and the selected parts p, c and a are joined
                // with no separator.
                pickerView = addressPicker.getPicker(getActivity(), new DialogHelper.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(String p, String c, String a) {
                        etContentAddrMail.setText(p + c + a);
                    }
                });
                pickerView.show();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the most recently created picker, if any, when the activity is destroyed.
        if (pickerView != null) {
            pickerView.dismiss();
        }
    }

    private void launchOcrForLicense() {
        // Only the business-license callback fills fields, and the scanned photo's filePath is not
        // used; the ID-card callback is empty.
        takePhoto(BaseOCRPhotoActivity.CertificateType.BUSINESS_LICENSE, new BaseOCRPhotoActivity.OcrResultCallback() {
            @Override
            public void onIdCardRecognized(IDCardResult result, String filePath, String name, String address) {

            }

            @Override
            public void onBusinessLicenseRecognized(String filePath, String certificateNumber, String companyName, String companyAddress) {
                etContentCertificateNo.setText(certificateNumber);
                etContentName.setText(companyName);
                etContentAddrCpy.setText(companyAddress);
            }
        });
    }

    protected void fillParams() {
        // Every value is trimmed. The live address is the picker text followed directly by the
        // detail text, so picker text "AB" and detail "12" give "AB12".
        params.setAgencyCode(etContentCertificateNo.getText().toString().trim());
        params.setAgencyName(etContentName.getText().toString().trim());
        params.setAgencyAddress(etContentAddrCpy.getText().toString().trim());
        params.setAgencyPhone(etContentPhone.getText().toString().trim());
        params.setLiveAddress(etContentAddrMail.getText().toString().trim() + etContentAddrDetail.getText().toString().trim());
    }

    private boolean isPhoneValid() {
        boolean isValid = true;
        // The trimmed text passes only at exactly 11 characters. A length of 10 or 12, for
        // example, shows a toast and returns false, which stops the move to the next screen.
        if (etContentPhone.getText().toString().trim().length() != 11) {
            showToast("手机号码不对");
            isValid = false;
        }
        return isValid;
    }
}
