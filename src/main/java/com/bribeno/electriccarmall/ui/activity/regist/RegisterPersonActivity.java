/*
 * Shows the form a person fills in to register an ordered vehicle, collecting text fields, a
 * certificate type and uploaded images. initViews lays out the form, pairs titles with inputs,
 * builds the image slots in dataMap and reads the order item from the intent. Clicks are routed
 * through onViewClicked. Next and save both run checkInput and then fillParams before calling the
 * server. Photo recognition and a saved-owner list can prefill the fields, and a signature file
 * arriving as an event is uploaded into the signature slot. The certificate text and the
 * certificate object are always set together, which fillParams relies on.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.DensityUtil;
import cn.rallera.cplibrary.util.EditTextUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.imageview.RoundImageView;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.constant.ImageType;
import com.bribeno.electriccarmall.constant.RegisterDictType;
import com.bribeno.electriccarmall.event.RegisterRefreshEvent;
import com.bribeno.electriccarmall.event.SignEvent;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.model.DoneOrderListBean;
import com.bribeno.electriccarmall.model.EbikeMasterList;
import com.bribeno.electriccarmall.model.RegisterDataBean;
import com.bribeno.electriccarmall.model.RegisterParamsPBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most state, such as dataMap, titleInputMap, adapter, nextButton and currentData, is inherited
 * from BaseRegisterActivity. This class supplies the layout, the slot set and the request logic.
 */
public class RegisterPersonActivity extends BaseRegisterActivity {
    @Bind(R.id.et_content_phone)
    EditText etContentPhone;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.et_content_name)
    EditText etContentName;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.iv_product)
    RoundImageView ivProduct;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_product_parameter)
    TextView tvProductParameter;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.tv_title_certificate_no)
    TextView tvTitleCertificateNo;
    @Bind(R.id.et_content_certificate_no)
    EditText etContentCertificateNo;
    @Bind(R.id.et_content_certificate)
    EditText etContentCertificate;
    @Bind(R.id.tv_title_addr_family)
    TextView tvTitleAddrFamily;
    @Bind(R.id.et_content_addr_family)
    EditText etContentAddrFamily;
    @Bind(R.id.tv_title_certificate)
    TextView tvTitleCertificate;
    @Bind(R.id.tv_title_phone)
    TextView tvTitlePhone;

    /**
     * This request object is shared by submitRegister and saveInfo. The order fields set in
     * initViews stay in it across calls, and fillParams overwrites the rest each time.
     */
    protected RegisterParamsPBean params = new RegisterParamsPBean();
    /**
     * The chosen certificate type. It is set only by the picker or by fillFromBean, and each of
     * them also writes the certificate text.
     */
    protected CertificateBean certificate;

    /**
     * The order item arrives from the intent extra "bean" and may be absent. In that case the
     * order fields in params are never set.
     */
    private DoneOrderListBean.DataBean orderItem;
    private DialogHelper picker;
    /**
     * The id of the last saved owner picked from the list. It is passed back to the dialog when
     * the list is opened again.
     */
    private String ebikeMasterId;


    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    public String getTitleText() {
        return "填写信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_person;
    }

    @Override
    public void initViews() {
        // The base setup runs first so the inherited views and collections exist before they are
        // used below.
        super.initViews();
        EditTextUtil.setupInput(getActivity(), new EditText[]{etContentPhone});
        // The inline button is hidden. The root is then given full width, zero margins, and 12dp
        // top and 20dp bottom padding, which DensityUtil converts to pixels.
        btn.setVisibility(View.GONE);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, 0, 0, 0);
        llRoot.setPadding(0, DensityUtil.dp2px(getActivity(), 12.0F), 0, DensityUtil.dp2px(getActivity(), 20.0F));
        llRoot.setLayoutParams(params1);
        // Only name, phone, certificate type and certificate number are paired here. The address
        // pair is not registered.
        titleInputMap.put(tvTitleName, etContentName);
        titleInputMap.put(tvTitlePhone, etContentPhone);
        titleInputMap.put(tvTitleCertificate, etContentCertificate);
        titleInputMap.put(tvTitleCertificateNo, etContentCertificateNo);
        // The certificate box cannot be typed into. Its text can come only from the picker or a
        // saved owner, and both also set the certificate field.
        EditTextUtil.setEditable(false, new EditText[]{etContentCertificate});
        EditTextUtil.setUpperCase(new EditText[]{etContentCertificateNo});
        // Sets the first enabled state of the next button. addInputWatchers is then added to keep
        // that state current as the inputs change.
        ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, isFormComplete());
        addInputWatchers();
        initRecyclerView();
        picker = new DialogHelper();
        // When an order item is present, its order number, item id and brand number go into
        // params, and the product card shows its image, name and specifications.
        orderItem = (DoneOrderListBean.DataBean) getIntent().getSerializableExtra("bean");
        if (null != orderItem) {
            params.setOrderNo(orderItem.getOrderNo());
            params.setOrderItemId(orderItem.getOrderItemId());
            params.setRegisterBrandNo(orderItem.getRegisterBrandNo());
            ImageLoader.loadImage(orderItem.getSkuImage(), ivProduct);
            tvProductTitle.setText(orderItem.getProductName());
            tvProductParameter.setText(orderItem.getSpecifications());
        }
    }

    @Override
    protected void initRecyclerView() {
        // Adds the image slots to the list and map before the base class builds the list from
        // them. Later code calls methods directly on dataMap.get results for IDCARDFRONT,
        // IDCARDBEHIND, IDCARDHOLDER, RESIDENCE and SIGN, so it relies on these entries existing.
        RegisterDataBean.addPDefaultDatasNew(registerDataList, dataMap);
        super.initRecyclerView();
    }


    @Override
    protected void initProtocolView() {
        super.initProtocolView();
        // recyclerView is assigned only after the base protocol view is set up.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }


    @OnClick({R.id.btn_next, R.id.iv_photo, R.id.iv_name, R.id.tv_save, R.id.et_content_certificate})
    public void onViewClicked(View view) {
        // Next checks the form together with image completeness and submits the registration. Save
        // checks only the form and stores the person as a reusable owner.
        switch (view.getId()) {
            case R.id.btn_next://提交信息
                if (checkInput(true)) {
                    submitRegister();
                }
                break;
            case R.id.iv_photo:// 拍照识别
                pickIdCardPhoto();
                break;
            case R.id.iv_name:// 选择常用车主
                chooseHistoryUser();
                break;
            case R.id.et_content_certificate:// 证件类型
                // The picker lists the types under the registerPlateType dictionary name. The
                // chosen bean becomes certificate, and its name is shown in the box.
                DialogHelper.showCertificatePickerById(getActivity(), RegisterDictType.registerPlateType.name(), new DialogHelper.CertificateSelectListener() {
                    @Override
                    public void onCertificateSelected(CertificateBean certificateBean) {
                        certificate = certificateBean;
                        etContentCertificate.setText(certificateBean.getName());
                    }
                });
                break;
            case R.id.tv_save://保存信息
                if (checkInput(false)) {
                    saveInfo();
                }
                break;
        }
    }

    private void pickIdCardPhoto() {
        // The recognition type is derived from the current certificate. A recognized ID card fills
        // the number, name and address. A business license result is ignored on this screen.
        takePhoto(getCertificateType(certificate), new BaseOCRPhotoActivity.OcrResultCallback() {
            @Override
            public void onIdCardRecognized(IDCardResult res, String cardNo, String name, String address) {
                etContentCertificateNo.setText(cardNo);
                etContentName.setText(name);
                etContentAddrFamily.setText(address);
            }

            @Override
            public void onBusinessLicenseRecognized(String plateNum, String owner, String vin, String electricPlatePhotoUrl) {
            }
        });
    }

    protected void fillParams() {
        // This needs certificate to be set. checkInput's non-empty certificate text check covers
        // that, because the text is only ever written together with certificate.
        params.setCertType(certificate.getId());
        params.setCertNo(etContentCertificateNo.getText().toString().trim());
        params.setCertName(etContentCertificate.getText().toString().trim());
        params.setCertAddress(etContentAddrFamily.getText().toString().trim());

        params.setFullname(etContentName.getText().toString().trim());
        params.setMobile(etContentPhone.getText().toString().trim());
        // RESIDENCE and SIGN are not checked by checkInput, so their URLs may still be empty when
        // they are copied into the request.
        params.setCertPhoto(dataMap.get(ImageType.IDCARDFRONT).getImgUrl());
        params.setSideCertPhoto(dataMap.get(ImageType.IDCARDBEHIND).getImgUrl());
        params.setIdcardholder(dataMap.get(ImageType.IDCARDHOLDER).getImgUrl());
        params.setResidence(dataMap.get(ImageType.RESIDENCE).getImgUrl());
        params.setSignatureImage(dataMap.get(ImageType.SIGN).getImgUrl());
    }

    /**
     * 验证输入内容的合法性
     * */
    protected boolean checkInput(boolean checkImages) {
        // Each check shows its own toast, and the first one that fails ends the chain with false.
        // The order is name, phone, certificate type, certificate number, the three ID photos,
        // phone length, and then image completeness when checkImages is true.
        boolean result = false;
        if (ObjectUtil.isEmpty(etContentName.getText().toString().trim())) {
            showToast("您还没有填写姓名呢！");
        } else if (ObjectUtil.isEmpty(etContentPhone.getText().toString().trim())) {
            showToast("您还没有填写电话号码哦！");
        } else if (ObjectUtil.isEmpty(etContentCertificate.getText().toString().trim())) {
            showToast("您还没有选择证件类型呢！");
        } else if (ObjectUtil.isEmpty(etContentCertificateNo.getText().toString().trim())) {
            showToast("您还没有填写证件号呢！");
        } else if (ObjectUtil.isEmpty(dataMap.get(ImageType.IDCARDFRONT).getImgUrl())) {
            showToast("您还没有上传身份证正面照片呢！");
        } else if (ObjectUtil.isEmpty(dataMap.get(ImageType.IDCARDBEHIND).getImgUrl())) {
            showToast("您还没有上传身份证反面照片呢！");
        } else if (ObjectUtil.isEmpty(dataMap.get(ImageType.IDCARDHOLDER).getImgUrl())) {
            showToast("您还没有上传手持身份证正面照片呢！");
        } else if (etContentPhone.getText().toString().trim().length() != 11) {
            showToast("手机号码不对");
        } else if (checkImages && !checkImagesUploaded()) {
            showToast("您的图片信息不完善!");
        } else {
            result = true;
        }
        return result;
    }

    protected void fillFromBean(EbikeMasterList.DataBean dataBean) {
        // An empty bean leaves the form untouched.
        if (ObjectUtil.isEmpty(dataBean)) {
            return;
        }
        etContentName.setText(dataBean.getFullname());
        EditTextUtil.moveCursorToEnd(etContentName);
        etContentPhone.setText(dataBean.getMobile());
        etContentCertificate.setText(dataBean.getCertName());
        etContentCertificateNo.setText(dataBean.getCertNo());
        etContentAddrFamily.setText(dataBean.getCertAddress());
        // Four image slots are filled from the saved owner. The signature slot keeps whatever it
        // held before.
        dataMap.get(ImageType.IDCARDFRONT).setImgUrl(dataBean.getCardBefore());
        dataMap.get(ImageType.IDCARDBEHIND).setImgUrl(dataBean.getCardAfter());
        dataMap.get(ImageType.IDCARDHOLDER).setImgUrl(dataBean.getHandCardImage());

        dataMap.get(ImageType.RESIDENCE).setImgUrl(dataBean.getLiveImage());
        // Refreshes the list so the image cells show the URLs just written into dataMap.
        adapter.notifyDataSetChanged();
        // certificate is rebuilt from the saved type and name, so fillParams has an id even though
        // the picker was never used.
        certificate = new CertificateBean(dataBean.getCertType(), dataBean.getCertName());
    }

    private void submitRegister() {
        // The request is filled before the loading dialog and the call, so it carries the current
        // form values.
        fillParams();
        LoadingDialogUtil.show(getActivity(), "信息提交中");
        ElectricCarMallApi.submitPersonalRegister(application.getToken(),
                params)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Other screens listening for RegisterRefreshEvent are told first. This
                        // screen is then replaced by the success page, opened as PAGE2. On failure
                        // the form stays open.
                        EventBus.getDefault().post(new RegisterRefreshEvent());
                        Intent intent = new Intent();
                        intent.putExtra("page", RegisterSuccessActivity.PageType.PAGE2);
                        openIntentForClass(intent, RegisterSuccessActivity.class);
                        removeCurrentActivity();
                    }
                });
    }

    protected void saveInfo() {
        // Sends the same params as a submit, including any order fields. On success the user stays
        // on the form with a toast.
        fillParams();
        LoadingDialogUtil.show(getActivity(), "信息保存中");
        ElectricCarMallApi.addEbikeMaster(application.getToken(),
                params)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        showToast("保存成功");
                    }
                });
    }

    private void chooseHistoryUser() {
        // Fetches the saved owners. A null or empty list shows a toast instead of the dialog.
        // Picking an owner records its id and prefills the form from it.
        LoadingDialogUtil.show(getActivity(), "");
        ElectricCarMallApi.getEbikeMasters(application.getToken())
                .subscribe(new BaseSubscriber<EbikeMasterList>(getActivity()) {
                    @Override
                    protected void onSuccess(EbikeMasterList data) {
                        if (data.getData() != null && data.getData().size() > 0) {
                            DialogHelper.showEbikeMasterDialog(getActivity(), ebikeMasterId, data.getData(), new DialogHelper.EbikeSelectListener() {
                                @Override
                                public void onSelect(EbikeMasterList.DataBean dataBean) {
                                    ebikeMasterId = dataBean.getEbikeMasterId();
                                    fillFromBean(dataBean);
                                }
                            });
                        } else {
                            showToast("您还没保存过用户信息");
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SignEvent args) { //签名对话框返回的事件
        // The signature slot is made the current slot and then passed to uploadImage, so the
        // uploaded file is attached to that slot. The handler runs on the main thread because it
        // leads to UI updates.
        currentData = dataMap.get(ImageType.SIGN);
        uploadImage(new File(args.getPath()), currentData);
    }

}
