/*
 * Lets the user pick an insurance kind, place an order and then move on to a web cashier page.
 * initListeners reads the launch extras (flag, vehicle number, certificate number, brand id) and
 * loads the available kinds into kindAdapter. A selection calls back onSelected, which records
 * kindId and shows the price. The buy tap copies the two edit texts into carNo and certNo and, by
 * the flag, submits either the plate order or the brandId order. A response with data opens its
 * payment URL and removes this screen, and other taps open agreement pages or scan an ID card to
 * fill the certificate number.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.MoneyUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.baidu.ocr.sdk.model.IDCardResult;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.base.WXBaseWebviewActivity;
import com.bribeno.electriccarmall.model.CertificateBean;
import com.bribeno.electriccarmall.model.NewInsuranceKindBean;
import com.bribeno.electriccarmall.model.PutInsuranceBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.api2.ApiService;
import com.bribeno.electriccarmall.ui.adapter.InsuranceKindAdapter;
import com.bribeno.electriccarmall.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

//多种保险性质，多种购买
public class BuyInsuranceActivity extends BaseOCRPhotoActivity implements InsuranceKindAdapter.InsuranceSelectListener {
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.et_carName)
    ClearEditText etCarName;
    @Bind(R.id.tv_certificate)
    TextView tvCertificate;
    @Bind(R.id.et_insure_certificate_no)
    EditText etInsureCertificateNo;
    @Bind(R.id.iv_insure)
    ImageView ivInsure;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_protocol1)
    TextView tvProtocol1;
    @Bind(R.id.tv_protocol2)
    TextView tvProtocol2;
    @Bind(R.id.tv_protocol3)
    TextView tvProtocol3;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_goBuy)
    TextView tvGoBuy;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * Only the ID card type is offered: initViews fixes this to id "01", and takePhoto derives its
     * scan type from it.
     */
    private CertificateBean certificate = new CertificateBean("", "");
    /**
     * insureType holds the launch flag. With "0" the hint shows and the buy tap calls
     * submitCarOrder, with "1" it calls submitCertificateOrder, and with any other value, null
     * included, the buy tap submits nothing.
     */
    private String insureType, certificateType;
    /**
     * carNo and certNo start from the launch extras. OCR may overwrite certNo, and every buy tap
     * reloads both from the edit texts. kindId stays null until onSelected runs, and both submit
     * paths check for that.
     */
    private String carNo, certNo, kindId,brandId;
    /**
     * Created in initRecyclerView around kindList, with this activity as selection listener. The
     * kinds response dereferences it, so it must exist before that response arrives.
     */
    private InsuranceKindAdapter kindAdapter;
    private List<NewInsuranceKindBean.DataBean> kindList = new ArrayList<>();

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_insurance;
    }

    @Override
    public String getTitleText() {
        return "购买保险";
    }

    @Override
    public String getRightText() {
        return "产品详情";
    }

    @Override
    protected boolean hasRightButton() {
        return true;
    }

    @Override
    public void initViews() {//只用身份证
        tvCertificate.setText("身份证");
        certificateType = "01";
        certificate.setId(certificateType);
        certificate.setName("身份证");
        // The image slot in the title bar is hidden; the right-hand action is tvRight, whose tap
        // opens the product detail page.
        ivTitleRight.setVisibility(View.GONE);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        kindAdapter = new InsuranceKindAdapter(getActivity(), kindList, true, this);
        recyclerView.setAdapter(kindAdapter);
    }

    @Override
    protected void initListeners() {
        // Any extra may be missing. getStringExtra then returns null, the empty checks leave the
        // edit texts unchanged, and a null flag hides the hint.
        Intent intent = getIntent();
        if (intent != null) {
            insureType = intent.getStringExtra("flag");
            carNo = intent.getStringExtra("ebikeNo");
            certNo = intent.getStringExtra("certNo");
            brandId=intent.getStringExtra("registerBrandId");
            Log.i("tag","---registerBrandId="+brandId);
            if (!ObjectUtil.isEmpty(carNo)) {
                etCarName.setText(carNo);
            }
            if (!ObjectUtil.isEmpty(certNo)) {
                etInsureCertificateNo.setText(certNo);
            }
            tvHint.setVisibility("0".equals(insureType) ? View.VISIBLE : View.GONE);
        }
        //加载套餐信息
        ElectricCarMallApi.getInsuranceKinds().subscribe(new BaseSubscriber(getActivity()) {

            @Override
            protected void onSuccess(BaseResponse e) {
                showKinds((NewInsuranceKindBean) e);
            }

            protected void showKinds(NewInsuranceKindBean data) {
                // Passes the fetched kinds to the adapter. kindId and the price label change only
                // when onSelected is called, not here.
                kindAdapter.refreshData(data.getData(), true);
            }
        });
    }

    @OnClick({R.id.tv_protocol1, R.id.tv_protocol2, R.id.tv_protocol3, R.id.iv_insure, R.id.tv_goBuy, R.id.tv_right, R.id.tv_certificate})
    public void OnClick(View view) {
        // Branches on the tapped view's id. tv_certificate is wired to this method but has no
        // case, so tapping it changes nothing and the certificate stays the ID card.
        switch (view.getId()) {
            case R.id.iv_insure:
                // getCertificateType turns the fixed ID card certificate into the scan type. Only
                // the ID card callback acts, storing the recognised number in certNo and in the
                // edit text. The buy tap rereads the edit text, so a user edit made after scanning
                // is what gets submitted.
                takePhoto(getCertificateType(certificate), new OcrResultCallback() {
                    @Override
                    public void onIdCardRecognized(IDCardResult result, String certNo, String name, String cardNo) {
                        // A NullPointerException while storing the result is logged and reported
                        // to the user as a failed recognition, with a toast asking them to aim the
                        // camera again.
                        try {
                            BuyInsuranceActivity.this.certNo = certNo;
                            etInsureCertificateNo.setText(certNo);
                        } catch (NullPointerException e) {
                            LogUtil.e("", "", "识别失败" + e.getMessage());
                            showToast("识别失败,请对准拍摄");
                        }
                    }

                    @Override
                    public void onBusinessLicenseRecognized(String result, String coCode, String coName, String coAddr) {

                    }
                });
                break;
            // Each of the three agreement links opens the shared web view with its own title and
            // its ApiService URL.
            case R.id.tv_protocol1:
                openProtocol("投保须知", ApiService.insuranceNotesAgreementUrl);
                break;
            case R.id.tv_protocol2:
                openProtocol("保险条款", ApiService.insuranceClausesAgreementUrl);
                break;
            case R.id.tv_protocol3:
                openProtocol("偿付能力披露", ApiService.solvencyDisclosureAgreementUrl);
                break;
            case R.id.tv_goBuy:
                // Both inputs are read and trimmed at tap time, so the submit methods check the
                // current text and not the launch extras.
                certNo = etInsureCertificateNo.getText().toString().trim();
                carNo = etCarName.getText().toString().trim();
                if ("0".equals(insureType)) {
                    submitCarOrder();
                } else if ("1".equals(insureType)) {
                    submitCertificateOrder();
                }
                break;
            case R.id.tv_right:
                // Product details open a fixed external page in the same web view activity as the
                // agreements.
                Intent intent = new Intent();
                intent.putExtra("title", "产品详情");
                intent.putExtra("url", "http://www.bigtreebroker.com/istore-mobileweb/pages/istore_wares/wproduct_detail.html?paras=%7B%22id%22:%22KFM0075NFSJMA110000F%22,%22skuCode%22:%22Pk00000556%22,%22skuName%22:%22%E5%B9%B3%E5%AE%89%E9%9D%9E%E6%9C%BA%E5%8A%A8%E8%BD%A6%E7%BB%BC%E5%90%88%E4%BF%9D%E9%99%A9%EF%BC%88%E5%AE%89%E9%AA%91%E5%A4%A9%E4%B8%8B%EF%BC%89%22,%22channelCode%22:%22%22%7D&from=singlemessage&isappinstalled=0");
                openIntentForClass(intent, WXBaseWebviewActivity.class);
                break;
        }
    }


    /**
     * Web pages are started with a title and url extra pair, the same keys openCashier uses.
     */
    private void openProtocol(String title, String url) {
        Intent protocolIntent = new Intent();
        protocolIntent.putExtra("title", title);
        protocolIntent.putExtra("url", url);
        openIntentForClass(protocolIntent, WXBaseWebviewActivity.class);
    }

    private void submitCertificateOrder() {
        // This path sends only the user id, brandId and kindId, so neither edit text is checked
        // here.
        if (ObjectUtil.isEmpty(kindId)) {
            showToast("请选择保险种类");
            return;
        }
        LoadingDialogUtil.showLoading(getActivity(), "正在购买...");
        ElectricCarMallApi.putInsurance4RegisterPlate(application.getUserId2(),brandId,kindId).subscribe(new BaseSubscriber(getActivity()) {

            @Override
            protected void onSuccess(BaseResponse e) {
                onInsuranceResult((PutInsuranceBean) e);
            }

            // Shows the server message, then hands off to openCashier. If the response carries no
            // data, the message is the only feedback and the screen stays open.
            protected void onInsuranceResult(PutInsuranceBean data) {
                showToast(data.getMsg());
                openCashier(data);
            }
        });
    }

    private void submitCarOrder() {
        // The completeness check on certNo and carNo runs before the kind check, so when both fail
        // the fill-in toast is the one shown.
        if (ObjectUtil.isEmpty(certNo, carNo)) {
            showToast("请将信息填写完整");
            return;
        }
        if (ObjectUtil.isEmpty(kindId)) {
            showToast("请选择保险种类");
            return;
        }
        LoadingDialogUtil.showLoading(getActivity(), "正在购买...");
        ElectricCarMallApi.submitInsuranceInfoWithPlate(application.getUserId2(), certNo, carNo, kindId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse e) {
                onInsuranceResult((PutInsuranceBean) e);
            }

            // Unlike submitCertificateOrder, this path shows no server message before opening the
            // cashier.
            protected void onInsuranceResult(PutInsuranceBean data) {
                openCashier(data);
            }
        });
    }

    private void openCashier(PutInsuranceBean e) {
        // When data is null nothing opens and this activity stays. Otherwise the pay URL is loaded
        // in the web view and removeCurrentActivity is called after starting it.
        PutInsuranceBean.DataBean data = e.getData();
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("title", "收银台");
            intent.putExtra("url", data.getPayUrl());
            openIntentForClass(intent, WXBaseWebviewActivity.class);
            removeCurrentActivity();
        }
    }

    @Override
    public void onSelected(String money, String kind) {
        // Records the chosen kind for the submit paths, then shows its price.
        kindId = kind;
        // strip the "元" suffix before parsing the price
        if (!ObjectUtil.isEmpty(money) && money.contains("元")) {
            // For "12.5元" indexOf finds the suffix at 4 and substring keeps "12.5". A value
            // without 元 is parsed as it stands.
            money = money.substring(0, money.indexOf("元"));
        }
        // Float.valueOf parses the text and MoneyUtil.format formats the number. PriceFormatter
        // then styles it with the given sizes and colour before it is set on tvMoney.
        tvMoney.setText(PriceFormatter.formatPrice(MoneyUtil.format(Float.valueOf(money)), 19, 3 + 19, 19, "#FF5201"));
    }
}
