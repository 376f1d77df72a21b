/*
 * Shows one listing's details: a looping image pager with a page counter, its creation time and
 * address, a battery summary, and back, share and edit controls. initListeners reads the listing
 * id and edit flag from the launching Intent, sets the edit button's visibility, then requests the
 * detail with the user's token. The success callback fills the text views and passes the two
 * images to showImages, which builds the pager and keeps tvCountPic in step with the selected
 * page. OnClick, wired by the view binder, routes back, share and edit taps; the edit tap opens
 * ReleaseCarActivity with the same id.
 */
package com.bribeno.electriccarmall.ui.activity.person.other;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.widget.rollviewpager.RollPagerView;

import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.base.SwipeBackActivity;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.model.ForNewDetailBean;
import com.bribeno.electriccarmall.ui.activity.oldfornew.ReleaseCarActivity;
import com.bribeno.electriccarmall.ui.adapter.CarDetailImageLoopAdapter;
import com.bribeno.electriccarmall.utils.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class ForNewDetailActivity extends SwipeBackActivity {
    @Bind(R.id.rollPagerView)
    RollPagerView rollPagerView;
    @Bind(R.id.tv_count_pic)
    TextView tvCountPic;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_battery)
    TextView tvBattery;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_product_back)
    ImageView ivProductBack;
    @Bind(R.id.iv_product_car)
    ImageView ivProductCar;
    @Bind(R.id.iv_product_etc)
    ImageView ivProductEtc;
    @Bind(R.id.btn_edit)
    Button btnEdit;

    /**
     * Listing id read from the launching Intent. It is used for the detail request and handed on
     * to the edit screen, and it is null when the extra is absent.
     */
    private String serviceId;
    private String isEdit;
    /**
     * Response data kept after a successful load; null before the reply arrives or when the reply
     * carries no data.
     */
    private ForNewDetailBean.DataBean detailData;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_new_detail;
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
        // The car icon is hidden from the start, and nothing shown here makes it visible again.
        ivProductCar.setVisibility(View.GONE);
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            serviceId = intent.getStringExtra("oldfornewServiceId");
            isEdit = intent.getStringExtra("isEdit");
        }

        // Calling equals on the literal keeps a missing extra from throwing. '0' shows the edit
        // button, '1' hides it, and any other value, null included, leaves the layout's default.
        if ("0".equals(isEdit)) {
            btnEdit.setVisibility(View.VISIBLE);
        } else if ("1".equals(isEdit)) {
            btnEdit.setVisibility(View.GONE);
        }

        // The request completes asynchronously, so the views below are filled only when onSuccess
        // runs.
        ElectricCarMallApi.getNewDetail(application.getToken(), serviceId).subscribe(new BaseSubscriber(getActivity()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                // BaseSubscriber is used raw, so the response is cast here, and this depends on
                // getNewDetail returning a ForNewDetailBean.
                handleResult((ForNewDetailBean) response);
            }

            protected void handleResult(ForNewDetailBean bean) {
                detailData = bean.getData();
                // Without data the text views keep their layout text and the image pager is never
                // set up.
                if (detailData != null) {
                    tvTime.setText(detailData.getCreateTime());
                    tvAddress.setText(detailData.getAddress());
                    // Builds four labelled lines: battery type, capacity, voltage, and the
                    // province, city and area joined by single spaces.
                    tvBattery.setText("电池类型：" + detailData.getBatteryType()
                            + "\n电池容量：" + detailData.getBatteryCapacity()
                            + "\n电池电压：" + detailData.getBatteryVoltage()
                            + "\n所在地址：" + detailData.getProvince()
                            + " " + detailData.getCity()
                            + " " + detailData.getArea());

                    // The pager list always holds exactly two entries, ebike then charger, so the
                    // counter starts at '1/2'.
                    List<String> list = new ArrayList<>();
                    list.add(detailData.getEbikeImage());
                    list.add(detailData.getChargerImage());
                    showImages(list);
                }
            }
        });
    }

    @OnClick({R.id.btn_edit, R.id.iv_product_back, R.id.iv_product_etc})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                Intent intent = new Intent();
                intent.putExtra("oldfornewServiceId", serviceId);
                openIntentForClass(intent, ReleaseCarActivity.class);
                break;
            case R.id.iv_product_back:
                removeCurrentActivity();
                break;
            case R.id.iv_product_etc:
                // Sharing is offered only when checkLogin returns true for this activity.
                if (application.checkLogin(getActivity())) {
                    DialogHelper.showShareDialog(getActivity(), "10", "");
                }
                break;
            default:

                break;
        }
    }

    private void showImages(final List<String> images) {
        CarDetailImageLoopAdapter adapter = new CarDetailImageLoopAdapter(getActivity(), rollPagerView, images);
        rollPagerView.setAdapter(adapter);
        rollPagerView.setHintView(null);
        tvCountPic.setText("1/" + images.size());
        rollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The looping pager can report positions past the list end, so the index is
                // wrapped: with two images, position 5 gives 5 % 2 + 1 = 2 and the text '2/2'.
                tvCountPic.setText(arg0 % images.size() + 1 + "/" + images.size());
            }
        });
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
