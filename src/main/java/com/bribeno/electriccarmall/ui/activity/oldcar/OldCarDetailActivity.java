/*
 * Detail screen for one used electric vehicle. The vehicle id arrives in the usedElectricVehicleId
 * intent extra. loadVehicleDetail requests the vehicle with the user's token, and
 * showVehicleDetail receives the response's data. showVehicleDetail stores that data in
 * vehicleData, fills the text views and the avatar, and builds an image carousel from a
 * comma-separated URL list. vehicleData stays null until a non-empty response arrives. After that,
 * the call button dials the stored mobile number and, for a logged-in user, records the contact on
 * the server.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.imageview.CircleImageView;
import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.GetVehicleByIdBean;
import com.bribeno.electriccarmall.ui.adapter.CarDetailImageLoopAdapter;
import com.bribeno.electriccarmall.utils.DialogHelper;
import com.bribeno.electriccarmall.utils.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class OldCarDetailActivity extends SwipeBackActivity {
    @Bind(R.id.iv_product_back)
    ImageView ivProductBack;
    @Bind(R.id.iv_product_car)
    ImageView ivProductCar;
    @Bind(R.id.iv_product_etc)
    ImageView ivProductEtc;
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_count_pic)
    TextView tvCountPic;
    @Bind(R.id.tv_carName)
    TextView tvCarName;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.tv_releaseTime)
    TextView tvReleaseTime;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.btn_call)
    Button btnCall;

    private String vehicleId;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_car_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        //ivProductCar隐藏
        ivProductCar.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        // If the extra is missing or empty, loadVehicleDetail returns at once, with no request and
        // no loading dialog.
        vehicleId = getIntent().getStringExtra("usedElectricVehicleId");
        loadVehicleDetail(vehicleId);
    }

    @OnClick({R.id.iv_product_back, R.id.iv_product_etc, R.id.btn_call})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_product_back:
                removeCurrentActivity();
                break;
            case R.id.iv_product_etc:
                // The share dialog opens only when checkLogin passes. It receives "8" as given,
                // together with the vehicle id.
                if (application.checkLogin(getActivity())) {
                    DialogHelper.showShareDialog(getActivity(),"8",vehicleId);
                }
                break;
            case R.id.btn_call:
                // vehicleData is null until showVehicleDetail runs, so a tap before the response
                // arrives is ignored.
                if (ObjectUtil.isEmpty(vehicleData)) break;
                callPhone(vehicleData.getMobile());
                // recordContact reads vehicleData, which the guard above has already found
                // non-empty.
                recordContact();
                break;
        }
    }

    /**
     * Written only by showVehicleDetail, and only with non-empty data.
     */
    GetVehicleByIdBean.DataBean vehicleData;

    private void setupImageRoller(String imagesUrls) {
        if (ObjectUtil.isEmpty(imagesUrls)) return;
        // Example: "a.jpg,b.jpg," gives two URLs, because String.split drops trailing empty
        // strings. The counter then starts as 1/2.
        final List<String> Images = Arrays.asList(imagesUrls.split(","));
        CarDetailImageLoopAdapter adapter = new CarDetailImageLoopAdapter(getActivity(),rollPagerView, Images);
        rollPagerView.setAdapter(adapter);
        rollPagerView.setHintView(null);
        tvCountPic.setText(1 + "/" + Images.size());
        rollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The position is taken modulo the list size, so positions at or past it map back
                // into range. With 3 images, position 4 shows 2/3.
                tvCountPic.setText((position%Images.size()+1) + "/" + Images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 记录打电话
     */
    private void recordContact() {
        // The contact is recorded only for logged-in users. The response is ignored.
        if (application.isLogin()) {
            ElectricCarMallApi.addContact(application.getToken(), vehicleData.getUsedElectricVehicleId()).subscribe(new BaseSubscriber<BaseResponse>(getActivity()) {
                @Override
                protected void onSuccess(BaseResponse baseResponse) {
                }


            });
        }
    }

    /**
     * 加载二手车详情
     *
     * @param vehicleId
     */
    private void loadVehicleDetail(String vehicleId) {
        if (ObjectUtil.isEmpty(vehicleId)) return;
        // The loading dialog is shown before the request is subscribed.
        LoadingDialogUtil.showLoading(getActivity(), "");
        ElectricCarMallApi.getVehicleById(application.getToken(), vehicleId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                //加载二手车详情
                handleVehicle((GetVehicleByIdBean) data);
            }

            protected void handleVehicle(GetVehicleByIdBean getVehicleByIdBean) {
                showVehicleDetail(getVehicleByIdBean.getData());
            }
        });
    }

    public void showVehicleDetail(GetVehicleByIdBean.DataBean data) {
        // Empty data returns before vehicleData is assigned, so the call button stays inactive.
        if (ObjectUtil.isEmpty(data)) return;
        vehicleData = data;
        // The carousel is built from the vehicle image string. setupImageRoller returns early when
        // that string is empty, leaving the counter unset.
        setupImageRoller(data.getElectricVehicleImage());
        // City and area are joined with two spaces, for example "CityA  AreaB".
        tvCity.setText(data.getCity() + "  " + data.getArea());
        tvCarName.setText(data.getTitle());
        tvBrand.setText(data.getBrandName());
        tvAddr.setText(data.getAddress());
        // The price is turned into its string form, because setText here takes text.
        tvPrice.setText(data.getPrice() + "");
        tvUserName.setText(data.getNickName());
        tvReleaseTime.setText(data.getPublishTime());
        tvContent.setText(data.getContent());
        ImageLoader.loadImage(getActivity(), data.getHeadImage(), ivHead);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
