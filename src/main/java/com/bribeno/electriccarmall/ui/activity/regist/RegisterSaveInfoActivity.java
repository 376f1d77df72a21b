/*
 * Reuses the person registration form to add a new vehicle owner or to edit an existing one.
 * initViews reads an optional masterBean from the Intent, hides the order line, save text,
 * protocol, name icon and next button, fills the form from the bean, and shows a save button. When
 * checkInput(false) passes on save, an empty masterBean leads to saveInfo, which adds an owner;
 * otherwise pickIdCardPhoto updates the owner under the bean's id. Both paths fill params first,
 * and on success they post RegisterRefreshEvent and close the screen.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.view.View;
import android.widget.Button;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.constant.ImageType;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.event.RegisterRefreshEvent;
import com.bribeno.electriccarmall.model.EbikeMasterList;
import com.bribeno.electriccarmall.model.RegisterDataBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑车主信息
 */
public class RegisterSaveInfoActivity extends RegisterPersonActivity {
    /**
     * Null when the screen opens for a new owner. Its emptiness decides between add and update in
     * the save handler.
     */
    private EbikeMasterList.DataBean masterBean;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }


    @Override
    public String getTitleText() {
        return "编辑信息";
    }

    @Override
    public void initViews() {
        super.initViews();

        masterBean = (EbikeMasterList.DataBean) getIntent().getSerializableExtra("masterBean");
        etContentName.setHint("请输入车主姓名");

        llRoot.setVisibility(View.GONE);

        findViewById(R.id.include_order_line).setVisibility(View.GONE);
        findViewById(R.id.tv_save).setVisibility(View.GONE);
        findViewById(R.id.tv_protocol).setVisibility(View.GONE);
        findViewById(R.id.iv_name).setVisibility(View.GONE);
        findViewById(R.id.btn_next).setVisibility(View.GONE);

        fillFromBean(masterBean);
        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setVisibility(View.VISIBLE);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput(false)) {
                    if (ObjectUtil.isEmpty(masterBean)) {//没有车主数据，保存新信息
                        saveInfo();
                    } else {//修改车主
                        pickIdCardPhoto();
                    }
                }
            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // The default entries are added before super.initRecyclerView so the base list is built
        // with them. The last entry is then dropped and the SIGN key removed, which relies on the
        // signature item being last in the list.
        RegisterDataBean.addPDefaultDatasNew(registerDataList, dataMap);
        super.initRecyclerView();
        registerDataList.remove(registerDataList.size() - 1);//去除签字
        dataMap.remove(ImageType.SIGN);
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存信息
     */
    @Override
    protected void saveInfo() {
        // params is filled before the loading dialog and the request, so the request carries the
        // form values as they were at the moment of the click.
        fillParams();
        LoadingDialogUtil.showLoading(getActivity(), "信息保存中");
        ElectricCarMallApi.addEbikeMaster(
                application.getToken(),
                params)
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        showToast("保存成功");
                        EventBus.getDefault().post(new RegisterRefreshEvent());//通知更新
                        removeCurrentActivity();
                    }
                });
    }

    /**
     * 修改车主信息
     */
    protected void pickIdCardPhoto() {
        fillParams();

        LoadingDialogUtil.showLoading(getActivity(), "信息修改中");
        // Unlike saveInfo, this sends masterBean's id along with params, so it needs a non-null
        // masterBean. The save handler calls it only in that case.
        ElectricCarMallApi.updateEbikeMaster(
                application.getToken(),
                params,
                masterBean.getEbikeMasterId())
                .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        showToast("修改成功");
                        EventBus.getDefault().post(new RegisterRefreshEvent());//通知更新
                        removeCurrentActivity();
                    }
                });
    }


    /**
     * 将各个填写项赋值给实体的成员
     */
    @Override
    protected void fillParams() {
        // certificate is read without a null check, so a certificate must be set before this runs.
        params.setCertType(certificate.getId());
        params.setCertName(certificate.getName());
        params.setCertNo(etContentCertificateNo.getText().toString().trim());
        params.setCertAddress(etContentAddrFamily.getText().toString().trim());
        params.setFullname(etContentName.getText().toString().trim());
        params.setMobile(etContentPhone.getText().toString().trim());

        // Each image URL is looked up in dataMap by type. All four types need entries, because get
        // returns null for a missing key and the getImgUrl call on it would then fail.
        params.setCertPhoto(dataMap.get(ImageType.IDCARDFRONT).getImgUrl());
        params.setSideCertPhoto(dataMap.get(ImageType.IDCARDBEHIND).getImgUrl());
        params.setIdcardholder(dataMap.get(ImageType.IDCARDHOLDER).getImgUrl());
        params.setResidence(dataMap.get(ImageType.RESIDENCE).getImgUrl());
    }
}
