/*
 * A form for publishing a battery listing, or editing one that already exists. The user uploads a
 * body photo and a charger photo, picks battery kind, capacity and voltage from options sent by
 * the server, chooses province, city and district, and types a detailed address. initListeners
 * loads the option lists and, when the intent carries an oldfornewServiceId, prefills the form
 * from the server; OnClick routes each tap to a picker, the photo dialog or submit. Picker
 * callbacks, the address watcher and photo uploads write into shared fields and then call
 * updateSubmitButton. submit checks those fields, sends an add or an update request, and on
 * success moves to the success screen.
 */
package com.bribeno.electriccarmall.ui.activity.oldfornew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.ShapeUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.util.timer.TimeUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.picker.area.AreaPicker;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.BatteryBean;
import com.bribeno.electriccarmall.model.BatteryDialogBean;
import com.bribeno.electriccarmall.model.ForNewDetailBean;
import com.bribeno.electriccarmall.model.UploadImgBean;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseCarActivity extends SwipeBackActivity {
    @Bind(R.id.iv_carBody)
    ImageView ivCarBody;
    @Bind(R.id.tv_bodySample)
    TextView tvBodySample;
    @Bind(R.id.iv_carCharger)
    ImageView ivCarCharger;
    @Bind(R.id.tv_chargerSample)
    TextView tvChargerSample;
    @Bind(R.id.tv_Kind)
    TextView tvKind;
    @Bind(R.id.tv_Capacity)
    TextView tvCapacity;
    @Bind(R.id.tv_voltage)
    TextView tvVoltage;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.et_address_detail)
    ClearEditText etAddressDetail;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.ll_Kind)
    LinearLayout llKind;
    @Bind(R.id.ll_Capacity)
    LinearLayout llCapacity;
    @Bind(R.id.ll_voltage)
    LinearLayout llVoltage;

    private AreaPicker areaPicker;
    /**
     * Position 0 is the body image and position 1 the charger image, matching the values of
     * currentImageIndex. initViews fills the list in that order.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Maps an image slot (0 for body, 1 for charger) to its server value. That value is the file
     * path returned by uploadImage, or the stored id from the detail response. submit sends the
     * entries at keys 0 and 1.
     */
    private Map<Integer, String> imageIds = new HashMap<>();
    /**
     * Set by OnClick before the photo dialog opens and read when the upload finishes, so it
     * decides which slot and which ImageView receive the result.
     */
    private int currentImageIndex;
    /**
     * The three option lists are filled by loadBatteryOptions. Each entry pairs a label that is
     * displayed with the dictionary value that is stored and sent to the server.
     */
    private List<BatteryDialogBean> voltageOptions = new ArrayList<>();  // 电压
    private List<BatteryDialogBean> capacityOptions = new ArrayList<>(); // 容量
    private List<BatteryDialogBean> kindOptions = new ArrayList<>();     // 种类
    private String province = "";                                        // 省
    private String city = "";                                            // 市
    private String district = "";                                        // 区
    /**
     * Province, city and district joined with single spaces, for example "P C D". It stays empty
     * until an area is picked or the detail loads, and submit treats empty as no region chosen.
     */
    private String regionText = "";                                      // 省市区拼接字符串
    private String batteryType = "";                                     // 电池形式
    private String batteryVoltage = "";                                  // 电池电压
    private String batteryCapacity = "";                                 // 电池容量
    private String address = "";                                         // 地址
    /**
     * Stays null for a new listing. When the intent supplies it, loadDetail prefills the form and
     * submit calls the update API instead of the add API.
     */
    private String oldForNewServiceId;
    private PickType currentPickType = PickType.KINDTYPE;                // 当前弹窗选择类型，默认选择种类

    /**
     * 弹窗类型
     */
    public enum PickType {
        /**
         * Each value chooses which field a picker selection writes: KINDTYPE writes batteryType,
         * VOLTAGETYPE writes batteryVoltage and CAPACITYTYPE writes batteryCapacity.
         */
        KINDTYPE, VOLTAGETYPE, CAPACITYTYPE
    }

    @Override
    protected BaseActivity getActivity() {
        return ReleaseCarActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_car;
    }

    @Override
    public String getTitleText() {
        return "发布车辆";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PhotoHelper receives the activity and its saved state here, before showPickDialog and
        // getPhotoFile are used later in OnClick and onActivityResult.
        PhotoHelper.init(this, savedInstanceState);
    }

    @Override
    public void initViews() {
        areaPicker = new AreaPicker(getActivity());
        // The order matters: index 0 must be the body view and index 1 the charger view, so that
        // currentImageIndex picks the right preview.
        imageViews.add(ivCarBody);
        imageViews.add(ivCarCharger);
        // Starts with the pale colour, the same one updateSubmitButton uses for the disabled
        // state.
        btnSure.setBackground(ShapeUtil.getRoundRectDrawable(getActivity(), Color.parseColor("#A6E6B9"), 24));
        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps address in step with typing, so the button state reflects the current
                // text.
                address = s.toString().trim();
                updateSubmitButton(btnSure, regionText, address);
            }
        });
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        // The detail request runs only when the intent carries a non-empty service id. The option
        // lists load in both cases.
        if (!ObjectUtil.isEmpty(intent)) {
            oldForNewServiceId = intent.getStringExtra("oldfornewServiceId");
            if (!ObjectUtil.isEmpty(oldForNewServiceId)) {
                loadDetail();
            }
        }
        loadBatteryOptions();
    }

    @OnClick({R.id.btn_sure, R.id.ll_Kind, R.id.ll_Capacity, R.id.ll_voltage, R.id.tv_area,
            R.id.iv_carBody, R.id.tv_bodySample, R.id.iv_carCharger, R.id.tv_chargerSample})
    public void OnClick(View v) {
        // Reads the address from the field before any branch runs, so submit and the area callback
        // use the current text.
        address = etAddressDetail.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_sure: // 提交
                submit();
                break;
            case R.id.ll_Kind: // 种类型号
                // The pick type must be set before the dialog opens, because the shared listener
                // in showPicker reads it when the user makes a choice.
                currentPickType = PickType.KINDTYPE;
                showPicker(kindOptions, tvKind);
                break;
            case R.id.ll_Capacity: // 容量
                currentPickType = PickType.CAPACITYTYPE;
                showPicker(capacityOptions, tvCapacity);
                break;
            case R.id.ll_voltage: // 电压
                currentPickType = PickType.VOLTAGETYPE;
                showPicker(voltageOptions, tvVoltage);
                break;
            case R.id.tv_area: // 地区
                areaPicker.show(new AreaPicker.OnAreaSelectListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSelected(String provinceText, String cityText, String districtText) {
                        province = provinceText;
                        city = cityText;
                        district = districtText;
                        // For example, choosing P, C and D gives "P C D". This string is shown in
                        // tvArea and checked by submit.
                        regionText = province + " " + city + " " + district;
                        tvArea.setText(regionText);
                        updateSubmitButton(btnSure, regionText, address);
                    }
                });
                break;
            case R.id.iv_carBody:
                // Remembers slot 0, so onActivityResult stores the upload as the body photo and
                // shows it in ivCarBody.
                currentImageIndex = 0;
                PhotoHelper.showPickDialog(getActivity(), null);
                break;
            case R.id.tv_bodySample:
                // Passes 0 here and 1 for the charger sample below; the value selects the sample
                // dialog to open.
                DialogHelper.showChargerSampleDialog(getActivity(), 0);
                break;
            case R.id.iv_carCharger:
                // Slot 1 sends the upload result to imageIds key 1 and to the preview in
                // ivCarCharger.
                currentImageIndex = 1;
                PhotoHelper.showPickDialog(getActivity(), null);
                break;
            case R.id.tv_chargerSample:
                DialogHelper.showChargerSampleDialog(getActivity(), 1);
                break;
        }
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        // Fills every form field from the stored listing. The battery values arrive as stored and
        // are shown in the text views exactly as received.
        ElectricCarMallApi.getNewDetail(application.getToken(), oldForNewServiceId)
                .subscribe(new BaseSubscriber<ForNewDetailBean>(getActivity()) {
                    @Override
                    protected void onSuccess(ForNewDetailBean result) {
                        ForNewDetailBean.DataBean detailBean = result.getData();
                        if (detailBean != null) {
                            batteryType = detailBean.getBatteryType();
                            tvKind.setText(batteryType);

                            batteryCapacity = detailBean.getBatteryCapacity();
                            tvCapacity.setText(batteryCapacity);

                            batteryVoltage = detailBean.getBatteryVoltage();
                            tvVoltage.setText(batteryVoltage);

                            province = detailBean.getProvince();
                            city = detailBean.getCity();
                            district = detailBean.getArea();
                            regionText = province + " " + city + " " + district;
                            tvArea.setText(regionText);

                            address = detailBean.getAddress();
                            etAddressDetail.setText(address);

                            // Clears the slots and then puts the stored ids at keys 0 and 1. This
                            // lets the submit button turn active without a new upload.
                            imageIds.clear();
                            imageIds.put(0, detailBean.getEbike32Id());
                            imageIds.put(1, detailBean.getCharger32Id());
                            ImageLoader.loadImage(detailBean.getEbikeImage(), ivCarBody);
                            ImageLoader.loadImage(detailBean.getChargerImage(), ivCarCharger);
                            updateSubmitButton(btnSure, regionText, address);
                        }
                    }
                });
    }

    /**
     * 提交信息
     */
    private void submit() {
        // 图片是否按上传照片
        if (imageIds.size() <= 0) {
            showToast("请先上传照片");
            return;
        }
        // 是否选择地区
        if (ObjectUtil.isEmpty(regionText)) {
            showToast("请选择省市区");
            return;
        }
        // 是否输入地址
        if (ObjectUtil.isEmpty(address)) {
            showToast("请输入详细地址");
            return;
        }
        // Recolours the button now that all three checks have passed.
        updateSubmitButton(btnSure, regionText, address);
        // No service id means a new listing. Otherwise the same fields plus the id go to the
        // update call, and both success paths lead to gotoSuccess.
        if (ObjectUtil.isEmpty(oldForNewServiceId)) {
            ElectricCarMallApi.addOldfornewService(application.getToken(),
                    batteryType, batteryCapacity, batteryVoltage, imageIds.get(0), imageIds.get(1),
                    province, city, district, address)
                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse result) {
                            gotoSuccess();
                        }
                    });
        } else {
            ElectricCarMallApi.updateOldfornewService(application.getToken(),
                    batteryType, batteryCapacity, batteryVoltage, imageIds.get(0), imageIds.get(1),
                    province, city, district, address, oldForNewServiceId)
                    .subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse result) {
                            gotoSuccess();
                        }
                    });
        }
    }


    /**
     * 跳转成功
     */
    private void gotoSuccess() {
        // The current form is removed first, then the success screen is opened.
        removeCurrentActivity();
        openActivity(ReleaseSuccressActivity.class);
    }


    /**
     * 获取电池类型选择选项
     */
    private void loadBatteryOptions() {
        // Called once from initListeners. The three lists are appended to, not replaced, and stay
        // empty until the response arrives; until then showPicker shows a toast instead of a
        // dialog.
        ElectricCarMallApi.getBatteryInfo()
                .subscribe(new BaseSubscriber<BatteryBean>(getActivity()) {
                    @Override
                    protected void onSuccess(BatteryBean result) {
                        BatteryBean.DataBean dataBean = result.getData();
                        if (dataBean != null) {
                            List<BatteryBean.DataBean.BatteryTypesBean> batteryTypeList = dataBean.getBatteryTypes();
                            for (int i = 0; i < batteryTypeList.size(); i++) {
                                BatteryBean.DataBean.BatteryTypesBean bean = batteryTypeList.get(i);
                                // The label is what the dialog shows; the dictionary value is what
                                // a selection stores.
                                kindOptions.add(new BatteryDialogBean(bean.getDictLabel(), bean.getDictValue()));
                            }
                            List<BatteryBean.DataBean.BatteryVoltageBean> voltageList = dataBean.getBatteryVoltage();
                            for (int i = 0; i < voltageList.size(); i++) {
                                BatteryBean.DataBean.BatteryVoltageBean bean = voltageList.get(i);
                                voltageOptions.add(new BatteryDialogBean(bean.getDictLabel(), bean.getDictValue()));
                            }
                            List<BatteryBean.DataBean.BatteryCapacityBean> capacityList = dataBean.getBatteryCapacity();
                            for (int i = 0; i < capacityList.size(); i++) {
                                BatteryBean.DataBean.BatteryCapacityBean bean = capacityList.get(i);
                                capacityOptions.add(new BatteryDialogBean(bean.getDictLabel(), bean.getDictValue()));
                            }
                        }
                    }
                });
    }

    /**
     * 弹窗
     */
    private void showPicker(List<BatteryDialogBean> list, final TextView textView) {
        // An empty list means the options have not loaded yet or the server sent none.
        if (list.size() <= 0) {
            showToast("暂无获取到数据");
        } else {
            DialogHelper.showBatteryDialog(getActivity(), list, new DialogHelper.BatterySelectListener() {
                @Override
                public void onBatterySelected(BatteryDialogBean selectedBean) {
                    // The text view shows the option name, while the matching field, chosen by
                    // currentPickType, gets the dictionary value.
                    textView.setText(selectedBean.getName());
                    switch (currentPickType) {
                        case KINDTYPE:
                            batteryType = selectedBean.getDictValue();
                            break;
                        case CAPACITYTYPE:
                            batteryCapacity = selectedBean.getDictValue();
                            break;
                        case VOLTAGETYPE:
                            batteryVoltage = selectedBean.getDictValue();
                            break;
                    }
                    updateSubmitButton(btnSure, regionText, address);
                }
            });
        }
    }

    /**
     * 更新提交状态
     */
    private void updateSubmitButton(Button button, String... args) {
        // When no image slot is filled, the button is left untouched, so it keeps the pale
        // background set in initViews until a photo or stored image exists.
        if (imageIds.size() > 0) {
            // If ObjectUtil.isEmpty reports the argument array empty, the button gets the pale
            // colour and is disabled. Otherwise it gets the green colour and is enabled.
            if (ObjectUtil.isEmpty(args)) {
                button.setBackground(ShapeUtil.getRoundRectDrawable(getActivity(), Color.parseColor("#A6E6B9"), 24));
                button.setEnabled(false);
            } else {
                button.setBackground(ShapeUtil.getRoundRectDrawable(getActivity(), Color.parseColor("#30C45B"), 24));
                button.setEnabled(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo file is named from the current time formatted down to milliseconds. If no file
        // comes back, nothing is uploaded.
        final File imgFile = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, TimeUtils.formatTime("yyyyMMddHHmmssSSS"));
        // 接口上传
        if (!ObjectUtil.isEmpty(imgFile)) {
            LoadingDialogUtil.showLoading(getActivity(), "上传中...");
            ElectricCarMallApi.uploadImage(application.getToken(), imgFile)
                    .subscribe(new BaseSubscriber<UploadImgBean>(getActivity()) {
                        @Override
                        protected void onSuccess(UploadImgBean result) {
                            // currentImageIndex still holds the slot chosen before the dialog
                            // opened. The server's file path is stored, and the preview is decoded
                            // from the local file rather than downloaded.
                            imageIds.put(currentImageIndex, result.getFilePath());
                            Bitmap originBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                            imageViews.get(currentImageIndex).setImageBitmap(originBitmap);
                            updateSubmitButton(btnSure, regionText, address);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // areaPicker is created in initViews and dismissed here, when the activity is destroyed.
        areaPicker.dismiss();
    }
}
