/*
 * Runs the form for publishing a used electric vehicle. Text fields and a three-column image grid
 * collect the listing, while location and brand are read-only fields filled through a city picker
 * and a brand dialog whose callbacks write into publishParams. Tapping a grid cell records it as
 * selectedImage and opens the photo picker; the result comes back through onActivityResult, is
 * uploaded, and on success gets its URL and is inserted or redrawn in imageList. Confirm runs
 * checkInput, then submitPublish copies the text fields in, sends the request, posts a
 * list-refresh event and opens the success screen with the new vehicle's id.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.EditTextUtil;
import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.StatusBarUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.util.photo.PhotoHelper;
import cn.rallera.cplibrary.util.timer.TimeUtils;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.picker.city.CityPicker;
import cn.rallera.cplibrary.widget.recycler.ScrollEnabledGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.event.RefreshOldCarListEvent;
import com.bribeno.electriccarmall.model.AddVehicleBean;
import com.bribeno.electriccarmall.model.BrandWithPinYinBean;
import com.bribeno.electriccarmall.model.OrderEvaluateImgBean;
import com.bribeno.electriccarmall.model.PublishOldCarParams;
import com.bribeno.electriccarmall.model.UploadImgBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.adapter.OrderImageAdapter;
import com.bribeno.electriccarmall.utils.BrandSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 发布旧车
 */
public class ReleaseOldCarActivity extends SwipeBackActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.et_title)
    ClearEditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.et_location)
    EditText etLocation;
    @Bind(R.id.et_brand)
    EditText etBrand;
    @Bind(R.id.et_price)
    ClearEditText etPrice;
    @Bind(R.id.et_phone)
    ClearEditText etPhone;
    @Bind(R.id.et_address_detail)
    ClearEditText etAddressDetail;

    protected List<EditText> editTexts = new ArrayList<>(); //编辑框的集合
    private CityPicker cityPicker;
    private BrandSelectDialog brandSelector;

    /**
     * Backs the image grid and is passed to PublishOldCarParams; its last entry is the add-photo
     * tile, with uploaded pictures inserted in front of it.
     */
    private List<OrderEvaluateImgBean> imageList = new ArrayList<>();
    private OrderImageAdapter imageAdapter;
    /**
     * Cell last tapped in the grid; onActivityResult and addImage both read it to decide whether a
     * result adds a new picture (tile tapped) or replaces an existing one.
     */
    private OrderEvaluateImgBean selectedImage;
    /**
     * Built in initListeners; the pickers store province, city, area and brand id in it as they
     * are chosen, and submitPublish adds the text fields just before sending.
     */
    private PublishOldCarParams publishParams;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_old_car;
    }

    @Override
    public String getTitleText() {
        return "发布旧车";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the saved state to PhotoHelper before any photo result arrives.
        PhotoHelper.init(this, savedInstanceState);
    }

    @Override
    public void initViews() {
        StatusBarUtil.setColor(getActivity(), R.color.green);
        initEditTexts();
        initRecyclerView();   //初始化RecyclerView
    }

    /**
     * 初始化编辑框
     */
    private void initEditTexts() {
        // Brand and location can't be typed into, so their values only come from the dialogs,
        // which also store the parts and ids that submitPublish relies on.
        EditTextUtil.setEditable(false, new EditText[]{etBrand, etLocation});
        initLocationListeners();
    }

    @Override
    protected void initListeners() {
        //初始化省市区
        cityPicker = new CityPicker(getActivity());
        cityPicker.setThemeColor(getResources().getColor(R.color.main_color));
        cityPicker.setDefault("江苏省", null, null);
        //初始化品牌对话框
        brandSelector = new BrandSelectDialog();
        // publishParams stays null until this runs; the location and brand callbacks that write
        // into it only fire on user clicks.
        publishParams = new PublishOldCarParams(imageList);
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                removeCurrentActivity();
                break;
            case R.id.btn_confirm:
                // Nothing is sent unless every check passes; checkInput itself shows the toast for
                // the first failing field.
                if (checkInput()) submitPublish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择或拍照
        if (selectedImage == null) {
            // The screen was recreated while picking, so the result is added as a new image
            // through the add-photo tile at the end of the list.
            selectedImage = imageList.get(imageList.size() - 1);
        }
        // A tap on the add-photo tile yields a new TYPE_PIC bean named by the current time to the
        // millisecond, so each new picture gets its own file name. A tap on an existing picture
        // reuses that picture's name and bean.
        if (selectedImage.getType() == OrderEvaluateImgBean.Type.TYPE_CAMERA) {
            String name = TimeUtils.formatTime("yyyyMMddHHmmssSSS");
            File file = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, name);
            if (!ObjectUtil.isEmpty(file)) {
                uploadImage(file, new OrderEvaluateImgBean(OrderEvaluateImgBean.Type.TYPE_PIC, file.getAbsolutePath(), name));
            }
        } else {
            File file = PhotoHelper.getPhotoFile(this, requestCode, resultCode, data, selectedImage.getName() + "");
            if (!ObjectUtil.isEmpty(file)) {
                uploadImage(file, selectedImage);
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollEnabledGridLayoutManager(getActivity(), 3));
        imageAdapter = new OrderImageAdapter(getActivity(), imageList, recyclerView);
        recyclerView.setAdapter(imageAdapter);
        // updateCameraItem is called once after the adapter is built and again after each
        // insertion in addImage, keeping the add-photo tile in step with the list.
        imageAdapter.updateCameraItem();
        imageAdapter.notifyDataSetChanged();
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped item is remembered here; what happens next depends on that
                // item's type when the picked photo returns.
                selectedImage = imageList.get(position);
                PhotoHelper.showPickDialog(getActivity(), null);
            }
        });
    }

    //添加图片
    private void addImage(OrderEvaluateImgBean imgBean) {
        // The check uses selectedImage, not imgBean. A new picture is inserted just before the
        // trailing tile, so [A, tile] becomes [A, B, tile]; a replaced picture already sits in the
        // list, so only a redraw is needed.
        if (selectedImage.getType() == OrderEvaluateImgBean.Type.TYPE_CAMERA) {
            imageList.add(imageList.size() - 1, imgBean);
            imageAdapter.updateCameraItem();
        }
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 上传图片
     */
    protected void uploadImage(File file, final OrderEvaluateImgBean image) {
        // The bean gets its server URL and enters the list only inside onSuccess, so a failed
        // upload leaves imageList unchanged.
        LoadingDialogUtil.showLoading(getActivity(), "图片上传中");
        //上传
        ElectricCarMallApi.uploadImage(application.getToken(), file)
                .subscribe(new BaseSubscriber<UploadImgBean>(getActivity()) {
                    @Override
                    protected void onSuccess(UploadImgBean bean) {
                        //添加图片
                        image.setUrl(bean.getFilePath());
                        addImage(image);
                    }
                });
    }

    public boolean checkInput() {
        // Returns false without checking fields when the user is not logged in. Otherwise the
        // checks run in form order and the first failure shows its toast; price and detailed
        // address are not checked and may be empty.
        if (application.isLoggedIn(getActivity())) {
            if (ObjectUtil.isEmpty(etTitle.getText().toString().trim())) {
                showToast("请填写标题");
            } else if (ObjectUtil.isEmpty(etContent.getText().toString().trim())) {
                showToast("请填写详情");
            } else if (ObjectUtil.isEmpty(etLocation.getText().toString().trim())) {
                showToast("请选择交易地点");
            } else if (ObjectUtil.isEmpty(etBrand.getText().toString().trim())) {
                showToast("请选择车辆品牌");
            } else if (ObjectUtil.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() != 11) {
                showToast("请填写正确的联系电话");
            } else if (imageList.size() < 2) {
                showToast("请至少上传一张图片");
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化地点的监听
     */
    protected void initLocationListeners() {
        //选择品牌
        etBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectBrand(etBrand.getText().toString().trim());
            }
        });
        //选择地点
        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityPicker.show(new CityPicker.OnCitySelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String province, String city, String area) {
                        // The three parts are stored separately for submission, while the field
                        // shows them joined with no separator.
                        publishParams.setProvince(province);
                        publishParams.setCity(city);
                        publishParams.setArea(area);
                        etLocation.setText(province + city + area);
                    }
                });
            }
        });
    }

    //提交数据
    private void submitPublish() {
        // Location and brand id are already in publishParams from the pickers; only the free-text
        // fields are copied here, each trimmed.
        publishParams.setTitle(etTitle.getText().toString().trim());
        publishParams.setContent(etContent.getText().toString().trim());
        publishParams.setAddress(etAddressDetail.getText().toString().trim());
        publishParams.setPrice(etPrice.getText().toString().trim());
        publishParams.setMobile(etPhone.getText().toString().trim());
        LoadingDialogUtil.showLoading(getActivity(), "旧车发布中...");
        ElectricCarMallApi.submitPublish(application.getToken(), publishParams)
                .subscribe(new BaseSubscriber<AddVehicleBean>(getActivity()) {
                    @Override
                    protected void onSuccess(AddVehicleBean bean) {
                        // Posted before leaving so subscribers of RefreshOldCarListEvent learn
                        // that a vehicle was added.
                        EventBus.getDefault().post(new RefreshOldCarListEvent());
                        Intent intent = new Intent();
                        // The id from the response goes under usedElectricVehicleId, the key
                        // ReleaseCarSuccessActivity reads and forwards to the detail screen.
                        intent.putExtra("usedElectricVehicleId", bean.getData().getUsedElectricVehicleId());
                        openIntentForClass(intent, ReleaseCarSuccessActivity.class);
                        removeCurrentActivity();
                    }
                });
    }

    //选择品牌
    public void selectBrand(String currentBrandName) {
        brandSelector.show(getActivity(), currentBrandName, new com.bribeno.electriccarmall.utils.DialogHelper.BrandSelectListener() {
            @Override
            public void onBrandSelected(BrandWithPinYinBean bean) {
                // A selection without a brand id is rejected with a toast, leaving the field and
                // publishParams as they were.
                if (!ObjectUtil.isEmpty(bean.getBrandId())) {
                    publishParams.setBrandId(bean.getBrandId());
                    etBrand.setText(bean.getName());
                } else {
                    showToast("请选择准确的车辆品牌");
                }
            }
        });
    }
}
