/*
 * Final step of company registration. It receives the parameters collected on the previous screen,
 * shows the photo and signature rows, and submits everything when the next button is tapped.
 * Photos come through the base class's pick-and-upload flow, while a signature arrives as a
 * SignEvent and is uploaded to the SIGN row. On successful submission it posts
 * RegisterRefreshEvent, closes the earlier registration screens and itself, and opens
 * RegisterSuccessActivity.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import cn.rallera.cplibrary.util.ActivityStack;
import cn.rallera.cplibrary.util.LogUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.constant.ImageType;
import com.bribeno.electriccarmall.event.RegisterRefreshEvent;
import com.bribeno.electriccarmall.event.SignEvent;
import com.bribeno.electriccarmall.model.RegisterDataBean;
import com.bribeno.electriccarmall.model.RegisterParamsCBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterCompanyImgActivity extends BaseRegisterActivity {


    /**
     * Read from the params extra in initViews; fillParams adds the image URLs just before
     * submission.
     */
    private RegisterParamsCBean paramsBean;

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
        return R.layout.activity_register_person_data_collect;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Expects the RegisterParamsCBean that RegisterCompanyWordActivity puts under params.
        paramsBean = (RegisterParamsCBean) getIntent().getSerializableExtra("params");
        LogUtil.print("", this, "paramsCBean=" + paramsBean);
        initRecyclerView();

        // Only images decide the button here, because this screen registers no text inputs.
        ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, checkImagesUploaded());
    }

    @Override
    protected void initRecyclerView() {
        // Default rows go into both the list and the type lookup before the adapter is created
        // over the list.
        RegisterDataBean.addDefaultDatas(registerDataList, dataMap);
        super.initRecyclerView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initProtocolView() {
        super.initProtocolView();

        // The base initViews calls initProtocolView before this class runs initRecyclerView, so
        // recyclerView must be found here or the list setup would be skipped.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                fillParams();
                submitInfo();
                break;
        }
    }

    private void fillParams() {
        // Copies the server URLs of the four typed rows into the request; the button only becomes
        // enabled once every needed row has a URL.
        paramsBean.setOtherImg(dataMap.get(ImageType.OTHER).getImgUrl());
        paramsBean.setSignatureImage(dataMap.get(ImageType.SIGN).getImgUrl());
        paramsBean.setCharteredImage(dataMap.get(ImageType.BUSINESS_LICENSE).getImgUrl());
        paramsBean.setBusinessVoucher(dataMap.get(ImageType.ECERTIFICATES).getImgUrl());
    }

    private void submitInfo() {
        LoadingDialogUtil.showLoading(getActivity(), "信息提交中");
        ElectricCarMallApi.submitAgencyRegister(application.getToken(), paramsBean)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        // Listeners for RegisterRefreshEvent are notified before this flow closes.
                        EventBus.getDefault().post(new RegisterRefreshEvent());
                        finishRegisterFlow();
                        openActivity(RegisterSuccessActivity.class);
                    }
                });
    }

    /**
     * Closes the license and company-text screens left on the stack and then this one, so none of
     * the finished forms remain behind the success screen.
     */
    private void finishRegisterFlow() {
        ActivityStack.getInstance().finishActivity(RegisterLicenseActivity.class);
        ActivityStack.getInstance().finishActivity(RegisterCompanyWordActivity.class);
        removeCurrentActivity();
    }

    /**
     * Receives a signature file path on the main thread, makes the SIGN row the current target,
     * and uploads the file to it through the same path used for photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SignEvent eventBus) {

        currentData = dataMap.get(ImageType.SIGN);
        uploadImage(new File(eventBus.getPath()), currentData);

    }
}
