/*
 * Shared base for the registration screens. It links a protocol text, a list of photo rows and a
 * set of required text inputs to one next button, and keeps that button's enabled state in step
 * with how complete the form is. Tapping a row stores it in currentData, then opens either
 * SignActivity or the photo picker. The picker result comes back through onActivityResult, which
 * uploads the file and, on success, writes the local path and server URL onto that same row.
 * Subclasses fill registerDataList, dataMap and titleInputMap before calling initRecyclerView and
 * addInputWatchers.
 */
package com.bribeno.electriccarmall.ui.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseOCRPhotoActivity;
import com.bribeno.electriccarmall.base.BaseWebviewActivity;
import com.bribeno.electriccarmall.constant.ImageType;
import com.bribeno.electriccarmall.model.RegisterDataBean;
import com.bribeno.electriccarmall.model.UploadImgBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.api2.ApiService;
import com.bribeno.electriccarmall.ui.adapter.RegisterDataAdapter;
import com.bribeno.electriccarmall.utils.ButtonStateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 * 登记基类
 *
 */
public abstract class BaseRegisterActivity extends BaseOCRPhotoActivity {

    /**
     * Rows handed to the adapter; the positions reported by item clicks are indexes into this
     * list.
     */
    protected List<RegisterDataBean> registerDataList = new ArrayList();  //图片显示数据
    protected RegisterDataAdapter adapter;
    protected RecyclerView recyclerView;
    protected Button nextButton;
    /**
     * Row that the next photo or signature belongs to. It is set on each item click and read when
     * a camera, album or signature result arrives, so only one pending pick is tracked at a time.
     */
    protected RegisterDataBean currentData;
    /**
     * Lookup from image type to its row, so a subclass can reach a specific row such as the
     * signature row directly.
     */
    protected HashMap<ImageType, RegisterDataBean> dataMap = new HashMap();   //所有图片对应的需要上传的类型

    /**
     * A LinkedHashMap keeps insertion order, so checks walk the inputs in the order subclasses
     * registered them; only the EditText values are read here.
     */
    protected Map<TextView, EditText> titleInputMap = new LinkedHashMap<>(); //title和输入框对应

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PhotoHelper receives the activity and its saved state before any pick dialog can be
        // opened.
        PhotoHelper.init(this, savedInstanceState);
    }

    @Override
    public String getTitleText() {
        return "登记信息";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews() {
        initProtocolView();
    }



    /**
     * Finds the next button and, when the layout has a protocol TextView, renders the protocol
     * string as HTML. A tap on that text opens BaseWebviewActivity with title and url extras.
     * Overrides must call super so that nextButton gets assigned.
     */
    protected void initProtocolView() {
        nextButton = (Button) getActivity().findViewById(R.id.btn_next);
        TextView tvProtocol = (TextView) getActivity().findViewById(R.id.tv_protocol);
        // Layouts without tv_protocol skip the link entirely.
        if (tvProtocol != null) {
            String protocolString = getResources().getString(R.string.register_protocol);
            tvProtocol.setText(Html.fromHtml(String.format(protocolString)));
            tvProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("title", "《上牌用户服务协议》");
                    intent.putExtra("url", ApiService.yierServiceAgreementUrl);
                    openIntentForClass(intent, BaseWebviewActivity.class);
                }
            });
        }
    }

    /**
     * rv设置
     */
    protected void initRecyclerView() {
        // Does nothing while recyclerView is unassigned, so a subclass must find the view before
        // this runs.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With nested scrolling off, the list does not scroll on its own inside its parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setFocusableInTouchMode(false);

            adapter = new RegisterDataAdapter(getActivity(), registerDataList);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The clicked row becomes the target of the coming result. A SIGN row opens
                    // SignActivity and any other row shows the camera or album choice.
                    currentData = registerDataList.get(position);
                    if (currentData.getDataType() == ImageType.SIGN) {
                        openActivity(SignActivity.class);
                    } else {
                        PhotoHelper.showPickDialog(getActivity(), null);
                    }
                }
            });
        }
    }

    /**
     * 检查输入框是否填充好了
     */
    protected boolean checkInputsFilled() {
        // Returns false at the first empty registered input. With no inputs registered, the loop
        // never runs and the result is true.
        boolean isValid = true;
        for (Map.Entry<TextView, EditText> entry : titleInputMap.entrySet()) {
            if (ObjectUtil.isEmpty(entry.getValue().getText().toString().toString())) {
                isValid = false;
                break;
            }
        }
        return isValid;
    }

    /**
     * 检查图片是否上传成功
     */
    protected boolean checkImagesUploaded() {
        // Only rows marked isNeeded count, and an optional row without imgUrl does not block.
        // Example: rows [needed with URL, optional empty, needed empty] return false at the third
        // row. An empty list returns true.
        boolean isValid = true;
        for (int i = 0; i < registerDataList.size(); i++) {
            if (registerDataList.get(i).isNeeded()) { //要求必传，检查图片imgUrl
                if (ObjectUtil.isEmpty(registerDataList.get(i).getImgUrl())) { //imgUrl为空，验证失败
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * Inputs are checked first, and the && skips the image scan once any input is empty.
     */
    protected boolean isFormComplete() {
        return checkInputsFilled() && checkImagesUploaded();
    }

    /**
     * 添加输入框变化处理监听
     */
    protected void addInputWatchers() {
        for (Map.Entry<TextView, EditText> entry : titleInputMap.entrySet()) {
            entry.getValue().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit re-evaluates the whole form, so the button reflects every input
                    // and every required image, not only this field.
                    ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, isFormComplete());
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera or album results are handled; cancelled picks and other request
        // codes end after super.
        if ((requestCode == PhotoHelper.REQUEST_CAMERA
                || requestCode == PhotoHelper.REQUEST_ALBUM) && resultCode == RESULT_OK) {
            // No row was chosen, so the photo has no target.
            if (currentData == null)
                return;
            // The row's name is passed to PhotoHelper together with the result data.
            File file = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, currentData.getName());
            if (file != null) {
                uploadImage(file, currentData);
            }
        }
    }

    /**
     * 设置拍照item的相关数据
     */
    public void setItemUploaded(RegisterDataBean data, String filePath, String imgUrl) {
        // Stores both paths on the row; the server URL is the value checkImagesUploaded tests. The
        // button state set here depends on images alone, not on text inputs.
        data.setFilePath(filePath);
        data.setImgUrl(imgUrl);
        adapter.notifyDataSetChanged();
        ButtonStateUtils.setButtonEnabled(getActivity(), nextButton, checkImagesUploaded());
    }

    /**
     * Shows a loading dialog and uploads the file with the app token. On success, the returned
     * server path is written to the given row through setItemUploaded. The row is captured as a
     * parameter, so a later change to currentData does not redirect this result.
     */
    protected void uploadImage(final File file, final RegisterDataBean data) {
        LoadingDialogUtil.showLoading(getActivity(), "图片上传中");
        ElectricCarMallApi.uploadImage(application.getToken(), file)
                .subscribe(new BaseSubscriber<UploadImgBean>(getActivity()) {
                    @Override
                    protected void onSuccess(final UploadImgBean upload) {
                        onUploadSuccess(upload);
                    }

                    protected void onUploadSuccess(final UploadImgBean upload) {
                        setItemUploaded(data, file.getAbsolutePath(), upload.getFilePath());
                    }
                });
    }

}
