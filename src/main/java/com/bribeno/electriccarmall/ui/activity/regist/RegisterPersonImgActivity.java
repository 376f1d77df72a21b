/*
 * Collects a person's registration images and submits them together with form data handed over by
 * the previous screen. initViews takes the parameter object from the launching intent, builds the
 * image slots and sets the next button from whether all images are uploaded. Signature files
 * arriving as events are uploaded into the signature slot. On next, image URLs are copied from the
 * slots into the parameters and sent. On success other screens are notified, the earlier
 * registration screens and this one are finished, and the success page opens.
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
import com.bribeno.electriccarmall.model.RegisterParamsPBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterPersonImgActivity extends BaseRegisterActivity {
    /**
     * This object is not created here. It must come from the "params" intent extra, and fillImages
     * writes into it.
     */
    private RegisterParamsPBean params;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_person_data_collect;
    }

    @Override
    public void initViews() {
        super.initViews();
        params = (RegisterParamsPBean) getIntent().getSerializableExtra("params");
        LogUtil.log("", this, "paramsPBean=" + params);
        initRecyclerView();

        // Sets the first enabled state of the next button from the inherited upload check.
        ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, checkImagesUploaded());
    }

    @Override
    protected void initRecyclerView() {
        // This slot set includes OTHER, SIGN, IDCARDFRONT, IDCARDBEHIND and ECERTIFICATES, which
        // are the slots fillImages reads.
        RegisterDataBean.addPDefaultDatas(registerDataList, dataMap);
        super.initRecyclerView();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initProtocolView() {
        super.initProtocolView();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }



    @OnClick({R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The URLs are copied into params before the request is built. No field check is
                // made on this screen.
                fillImages();
                submitImages();
                break;
        }
    }

    private void fillImages() {
        params.setOtherImg(dataMap.get(ImageType.OTHER).getImgUrl());
        params.setSignatureImage(dataMap.get(ImageType.SIGN).getImgUrl());
        params.setCertPhoto(dataMap.get(ImageType.IDCARDFRONT).getImgUrl());
        params.setSideCertPhoto(dataMap.get(ImageType.IDCARDBEHIND).getImgUrl());
        params.setBusinessVoucher(dataMap.get(ImageType.ECERTIFICATES).getImgUrl());
    }

    private void submitImages() {
        LoadingDialogUtil.show(getActivity(), "信息提交中");
        ElectricCarMallApi.submitPersonalRegister(application.getToken(),
                params)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // Listeners are notified before the flow screens close. The success page
                        // opens without a page extra.
                        EventBus.getDefault().post(new RegisterRefreshEvent());
                        finishRegisterFlow();
                        openActivity(RegisterSuccessActivity.class);
                    }
                });
    }

    private void finishRegisterFlow() {
        // Asks ActivityStack to finish the license and owner screens of the same flow, then
        // removes this screen as well.
        ActivityStack.getInstance().finishActivity(RegisterLicenseActivity.class);
        ActivityStack.getInstance().finishActivity(RegisterPersonOwnerActivity.class);
        removeCurrentActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(SignEvent args) { //签名对话框返回的事件
        // The signature slot is made the current slot and then passed to uploadImage, so the
        // uploaded file is attached to that slot.
        currentData = dataMap.get(ImageType.SIGN);
        uploadImage(new File(args.getPath()), currentData);
    }
}
