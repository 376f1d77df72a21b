/*
 * Runs a stepwise insurance purchase form: an intro panel, a list of insurance kinds, a
 * personal-details panel and a car-details panel, switched by toggling panel visibility in
 * OnClick. onResume loads the kinds from ElectricCarMallApi into InsuranceKindAdapter, which
 * tracks one selected row. readPersonInfo and readCarInfo copy the inputs into string fields, and
 * text watchers use those fields to enable or grey out btnNext1 and btnPay. Personal data can also
 * be filled from an ID-card photo through takePhoto. btn_pay submits everything with putInsurance
 * and opens the returned payment URL in BaseWebviewActivity.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.ListItem;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.base.BaseWebviewActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.model.InsuranceBean;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsureActivity extends BaseOCRPhotoActivity {
    @Bind(R.id.iv_show)
    ImageView ivShow;
    @Bind(R.id.btn_atOnce)
    Button btnAtOnce;
    @Bind(R.id.ll_show)
    LinearLayout llShow;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.ll_kind)
    LinearLayout llKind;
    @Bind(R.id.et_insure_certificate_no)
    EditText etInsureCertificateNo;
    @Bind(R.id.iv_insure)
    ImageView ivInsure;
    @Bind(R.id.et_insure_name)
    EditText etInsureName;
    @Bind(R.id.et_insure_phone)
    EditText etInsurePhone;
    @Bind(R.id.et_insure_carNo)
    EditText etInsureCarNo;
    @Bind(R.id.et_insure_vin)
    EditText etInsureVin;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.ll_enter)
    LinearLayout llEnter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_protocol)
    TextView tvProtocol;
    @Bind(R.id.et_insure_date)
    EditText etInsureDate;
    @Bind(R.id.tv_insure_sex)
    TextView tvInsureSex;
    @Bind(R.id.btn_next1)
    Button btnNext1;
    @Bind(R.id.et_insure_brand)
    EditText etInsureBrand;
    @Bind(R.id.et_insure_model)
    EditText etInsureModel;
    @Bind(R.id.ll_car)
    RelativeLayout llCar;

    private InsuranceKindAdapter kindAdapter;
    /**
     * This list is handed to the adapter as its data. btn_pay indexes it with the adapter's
     * selected position, so it must stay the same list that refreshData clears and refills through
     * getData().
     */
    private List<InsuranceBean.DataBean> insuranceList = new ArrayList<>();
    @Bind(R.id.tv_insure_certificate)
    TextView tvInsureCertificate;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;


    /**
     * Holds the last certificate type picked in the dialog. It is null until the picker is used
     * and is passed to getCertificateType when taking the ID photo.
     */
    private CertificateBean certificate;
    private String certificateNo;//证件号码
    private String personName;//姓名
    private String birthDate;//生日
    private String gender;//性别
    private String certificateId;//证件类型id
    private String phone;//手机号
    private String certificateName;//证件名称
    private String vin; //车架号
    private String model;//车型
    private String carNo;//车牌号
    private String brand;//品牌
    /**
     * Set from the selected kind's BASE_CODE only when btn_pay is pressed. It is null when no row
     * is selected, which blocks submission.
     */
    private String baseCode;//保险种类
    /**
     * Holds "1" or "2" as set by updateSexCode. It is sent as the first value to putInsurance and
     * is never read back from the views.
     */
    private String sexCode;//性别代码

    @Override
    protected BaseActivity getActivity() {
        return InsureActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insure;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected boolean hasRightButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All four step buttons start orange and enabled. They turn grey only after a watcher or
     * dialog calls updateButtonState, so the empty checks in OnClick still guard a form nobody has
     * touched.
     */
    @Override
    public void initViews() {
        ivTitleRight.setBackgroundResource(R.drawable.bar_more);
        btnAtOnce.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FF6A00"), 24.0F));
        btnNext.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FF6A00"), 24.0F));
        btnNext1.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FF6A00"), 24.0F));
        btnPay.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FF6A00"), 24.0F));

        // The protocol string resource is rendered as HTML, so any markup in it is shown styled
        // rather than as raw text.
        String inhtml = String.format(getResources().getString(R.string.insure_protocol));
        tvProtocol.setText(Html.fromHtml(inhtml));


        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        kindAdapter = new InsuranceKindAdapter(R.layout.item_insure_kind, insuranceList);
        recyclerView.setAdapter(kindAdapter);
    }

    @Override
    protected void initListeners() {

        // An int extra of 1 hides btnAtOnce. In this code, btnAtOnce is the only control that
        // hides llShow and reveals the kind list.
        Intent intent = getIntent();
        if (intent != null) {
            int type = intent.getIntExtra("", 0);
            if (type == 1) {
                btnAtOnce.setVisibility(View.GONE);
            }
        }

        bindInputWatchers();

    }

    @Override
    protected void onResume() {
        super.onResume();


        // This runs on every resume, so returning from another screen reloads the kinds.
        // refreshData with true replaces the adapter's rows instead of appending to them.
        ElectricCarMallApi.getInsuranceOrderTypeForUser(application.getToken()).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                showInsurance((InsuranceBean) response);
            }

            protected void showInsurance(InsuranceBean data) {
                kindAdapter.refreshData(data.getData(), true);
            }
        });

    }


    @OnClick({R.id.iv_insure, R.id.btn_pay, R.id.btn_atOnce, R.id.btn_next, R.id.tv_insure_certificate,
            R.id.tv_insure_sex, R.id.btn_next1, R.id.iv_title_right})
    public void OnClick(View view) {
        // Every view listed in @OnClick arrives here and is told apart by id. The panel cases move
        // forward one step by hiding the current panel and showing the next one.
        switch (view.getId()) {
            case R.id.iv_insure:
                // getCertificateType receives the picked certificate, which is still null if the
                // certificate picker hasn't been used yet.
                takePhoto(getCertificateType(certificate), new OcrResultCallback() {
                    @Override
                    public void onIdCardRecognized(IDCardResult result, String xnumber, String xname, String type) {
                        // A missing OCR field throws NullPointerException partway through. For
                        // example, if getGender() returns null, birthDate is already reassigned
                        // but etInsureDate keeps its old text. Each setText on an EditText below
                        // fires the person watcher, which re-reads every field from the views.
                        // tvInsureSex is set before etInsureDate so that the first watcher run
                        // already sees the new gender, and the last setText leaves the fields
                        // matching the views.
                        try {
                            birthDate = PriceFormatter.formatDate(result.getBirthday().getWords());
                            gender = result.getGender().getWords();
                            updateSexCode(gender);
                            tvInsureSex.setText(gender);
                            etInsureDate.setText(birthDate);

                            certificateNo = xnumber;
                            personName = xname;
                            etInsureCertificateNo.setText(xnumber);
                            etInsureName.setText(xname);

                        } catch (NullPointerException e) {
                            LogUtil.log("", "", "" + e.getMessage());
                            showToast("");
                        }
                    }

                    @Override
                    public void onBusinessLicenseRecognized(String uccode, String tyxdm, String ini, String le) {

                    }
                });


                break;
            case R.id.btn_pay:

                // Only the car fields are re-read here; the personal fields still hold what the
                // earlier step or the watchers last read.
                readCarInfo();

                // Example: with kinds [A, B, C] and B checked, position is 1 and baseCode becomes
                // B's BASE_CODE. With nothing checked, position is -1 and baseCode is null, which
                // fails the check below.
                int position = kindAdapter.getSelectedPosition();
                if (position != -1) {
                    baseCode = insuranceList.get(position).getBASE_CODE();
                } else {
                    baseCode = null;
                }

                if (ObjectUtil.hasEmpty(new String[]{vin, carNo, brand, model, baseCode})) {
                    showToast("");
                    return;
                }

                // Brand and model are sent joined with no separator; for example, brand "X" and
                // model "Y" are sent as "XY".
                ElectricCarMallApi.putInsurance(application.getToken(), sexCode, birthDate, certificateNo, personName, certificateId, "",
                        brand + model, vin, carNo, baseCode, phone, "").subscribe(new BaseSubscriber(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        openPayPage((PutInsuranceBean) response);
                    }

                    protected void openPayPage(PutInsuranceBean data) {

                        // If the response carries no data, nothing happens and the user stays on
                        // the car panel.
                        PutInsuranceBean.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            Intent intent= new Intent();
                            intent.putExtra("title","");
                            intent.putExtra("url",dataBean.getPayUrl());
                            openIntentForClass(intent,BaseWebviewActivity.class);

                            removeCurrentActivity();
                        }


                    }
                });


                break;

            case R.id.btn_atOnce:
                llShow.setVisibility(View.GONE);
                llKind.setVisibility(View.VISIBLE);

                break;

            case R.id.btn_next:
                llKind.setVisibility(View.GONE);
                llEnter.setVisibility(View.VISIBLE);

                break;

            case R.id.tv_insure_certificate:

                // The picker updates both the field and the label. It then re-checks btnNext1
                // itself, because tvInsureCertificate has no text watcher.
                DialogHelper.showCertificatePicker(getActivity(), new DialogHelper.CertificateSelectListener() {
                    @Override
                    public void onCertificateSelected(CertificateBean certificate) {
                        InsureActivity.this.certificate = certificate;
                        tvInsureCertificate.setText(certificate.getName());
                        certificateId = certificate.getId();
                        certificateName = certificate.getName();

                        updateButtonState(btnNext1, certificateNo, personName, birthDate, phone, certificateName, gender);
                    }
                });

                break;


            case R.id.tv_insure_sex:

                // tvInsureSex has no watcher either, so the chosen option updates sexCode, gender
                // and the label and then re-checks btnNext1 here.
                DialogHelper.showTwoOptionDialog(getActivity(), new DialogHelper.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(ListItem item) {
                        String name = item.getName();
                        updateSexCode(name);
                        gender = name;
                        tvInsureSex.setText(gender);
                        updateButtonState(btnNext1, certificateNo, personName, birthDate, phone, certificateName, gender);
                    }
                });


                break;

            case R.id.btn_next1:

                // The values are re-read first because btnNext1 starts enabled and may be tapped
                // before any watcher has run.
                readPersonInfo();
                if (ObjectUtil.hasEmpty(new String[]{certificateNo, personName, birthDate, phone, certificateName, gender})) {
                    showToast("");
                    return;
                }

                llEnter.setVisibility(View.GONE);
                llCar.setVisibility(View.VISIBLE);


                break;

            case R.id.iv_title_right:
                DialogHelper.showMorePopup(getActivity(), ivTitleRight, DialogHelper.PopupType.INSURANCE, "", "");


                break;


        }
    }

    /**
     * Any other name, including null, leaves sexCode at its previous value. For example, picking
     * the second option after the first changes sexCode from "1" to "2", but an unrecognised OCR
     * word keeps the earlier code.
     */
    private void updateSexCode(String sexName) {
        if ("男".equals(sexName)) {
            sexCode = "1";
        } else if ("女".equals(sexName)) {
            sexCode = "2";
        }


    }


    /**
     * Each value is trimmed, so input made only of spaces becomes an empty string.
     */
    private void readCarInfo() {
        vin = etInsureVin.getText().toString().trim();
        carNo = etInsureCarNo.getText().toString().trim();
        brand = etInsureBrand.getText().toString().trim();
        model = etInsureModel.getText().toString().trim();
    }

    /**
     * The certificate name and gender come from TextViews filled by the dialogs or by OCR, not
     * typed in by the user.
     */
    private void readPersonInfo() {
        certificateNo = etInsureCertificateNo.getText().toString().trim();
        personName = etInsureName.getText().toString().trim();
        birthDate = etInsureDate.getText().toString().trim();
        phone = etInsurePhone.getText().toString().trim();
        certificateName = tvInsureCertificate.getText().toString().trim();
        gender = tvInsureSex.getText().toString().trim();
    }


    /**
     * The four personal EditTexts get the person watcher and the four car EditTexts get the car
     * watcher. Each watcher re-checks only its own step's button.
     */
    private void bindInputWatchers() {
        List<EditText> editTexts = new ArrayList<>();
        editTexts.add(etInsureCertificateNo);
        editTexts.add(etInsureName);
        editTexts.add(etInsureDate);
        editTexts.add(etInsurePhone);

        for (int i = 0; i < editTexts.size(); i++) {
            addPersonInfoWatcher(editTexts.get(i));
        }


        List<EditText> carEditTexts = new ArrayList<>();
        carEditTexts.add(etInsureVin);
        carEditTexts.add(etInsureCarNo);
        carEditTexts.add(etInsureBrand);
        carEditTexts.add(etInsureModel);

        for (int i = 0; i < carEditTexts.size(); i++) {
            addCarInfoWatcher(carEditTexts.get(i));
        }

    }

    private void addPersonInfoWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All six personal values are re-read, so an edit in any one field re-checks the
                // whole step against current view contents.
                readPersonInfo();
                updateButtonState(btnNext1, certificateNo, personName, birthDate, phone, certificateName, gender);
            }
        });
    }


    private void addCarInfoWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                readCarInfo();
               // btnPay's state does not include baseCode; a missing kind selection is only caught
               // when btn_pay is pressed.
               updateButtonState(btnPay, vin, carNo, brand, model);
            }
        });
    }


    /**
     * The button turns grey and disabled when ObjectUtil.hasEmpty reports an empty value.
     * Otherwise it gets the orange enabled style that initViews gave it.
     */
    private void updateButtonState(Button button, String... s) {
        if (ObjectUtil.hasEmpty(s)) {
            button.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#D4D4D4"),
                    24.0F));
            button.setEnabled(false);
        } else {
            button.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FF6A00"),
                    24.0F));
            button.setEnabled(true);
        }
    }



    /**
     * 保险产品列表
     */
    public class InsuranceKindAdapter extends BaseQuickAdapter<InsuranceBean.DataBean, BaseViewHolder> {

        /**
         * This flag is true while convertItem sets the checkbox state itself. The listener still
         * updates the selection, but it skips notifyDataSetChanged, so binding a row never starts
         * another full rebind.
         */
        private boolean suppressCallback;
        /**
         * Holds at most one position, because checking a row clears the map first.
         */
        private Map<Integer, Boolean> checkedPositions = new HashMap<>();
        /**
         * A value of -1 means no row is selected; getSelectedPosition passes this value to
         * btn_pay.
         */
        private int selectedPosition = -1;

        public InsuranceKindAdapter(int layoutResId, List<InsuranceBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsuranceBean.DataBean item) {

            convertItem(helper, item);

        }

        /**
         * Example with three rows: checking row 1 makes the map {1} and selectedPosition 1. The
         * rebind then unchecks rows 0 and 2 without changing anything, since removing an absent
         * key leaves the map non-empty. Checking row 2 moves both to 2, and unchecking row 2
         * empties the map and resets selectedPosition to -1.
         */
        protected void convertItem(BaseViewHolder helper, InsuranceBean.DataBean item) {

            LinearLayout itemView = (LinearLayout) helper.getView(R.id.ll_item_insure);
            itemView.setBackground(ShapeUtil.createRoundDrawable(getActivity(), Color.parseColor("#FFFFFF"),
                    8.0F));

            helper.setText(R.id.cb_item_insure, item.getINSURANCE_NAME())
                    .setText(R.id.tv_item_price, PriceFormatter.formatPrice(item.getTOTAL_PREMIUM(), 12, 20));

            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_item_insure);

            // The listener captures this bind-time position. It is attached before setChecked, so
            // the callback that setChecked fires uses this row's position and not a listener left
            // over from the view's previous row.
            final int position = helper.getAdapterPosition();
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedPositions.clear();
                        checkedPositions.put(position, true);
                        selectedPosition = position;
                    } else {
                        checkedPositions.remove(position);
                        if (checkedPositions.size() == 0) {
                            selectedPosition = -1;
                        }
                    }
                    if (!suppressCallback) {
                        notifyDataSetChanged();
                    }
                }
            });
            suppressCallback = true;
            if (checkedPositions != null && checkedPositions.containsKey(position)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            suppressCallback = false;

        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * With isRefresh, the current rows are cleared first, so a null or empty result leaves the
         * list empty. Without it, new rows are appended. The adapter is notified in every case.
         */
        public void refreshData(final List<InsuranceBean.DataBean> data, boolean isRefresh) {
            if (isRefresh) {
                getData().clear();
            }
            if (data != null && data.size() > 0) {
                getData().addAll(data);
            }
            notifyDataSetChanged();
        }

    }
}
