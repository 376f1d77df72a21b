/*
 * Lets the user choose an address in one of three ways: tap a saved address, locate the device
 * with tv_go, or pick a search suggestion that the PoiSearchActivity parent passes to
 * onAddressSelected. All three end in finishWithAddress. When the "isNearby" extra is empty it
 * posts the result on EventBus; otherwise it returns the result with setResult code 2, and then it
 * closes the activity. The saved addresses reload on every onResume while the user is logged in.
 * The city, taken from the Intent or from a CitySelectHolder event, sets the header and the city
 * used for search.
 */
package com.bribeno.electriccarmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseActivity;
import com.bribeno.electriccarmall.event.AssociateAddressHolder;
import com.bribeno.electriccarmall.event.CitySelectHolder;
import com.bribeno.electriccarmall.model.AddressBean;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.BaseResponse;
import com.bribeno.electriccarmall.base2.BaseSubscriber;
import com.bribeno.electriccarmall.ui.activity.person.setting.NewAddressActivity;
import com.bribeno.electriccarmall.ui.adapter.AddressAdapter;
import com.bribeno.electriccarmall.utils.location.LocationBean;
import com.bribeno.electriccarmall.utils.location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationActivity extends PoiSearchActivity {

    @Bind(R.id.ll_other)
    View ll_other;
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_myAddress)
    TextView tvMyAddress;
    @Bind(R.id.ll_myAddress)
    LinearLayout llMyAddress;

    private LocationHelper locationHelper;
    private AddressAdapter addressAdapter;
    /**
     * One list instance is shared with AddressAdapter, and item clicks read it by position, so it
     * must hold the entries the adapter is showing.
     */
    private List<AddressBean.DataBean> addressList = new ArrayList<>();

    private ImageView emptyImage;
    private TextView emptyText;
    private Button emptyButton;

    /**
     * Inflated once in initPopup and handed to the adapter, which shows it when there are no
     * addresses.
     */
    private View emptyView;
    private String cityName;
    private String titleAddress;
    /**
     * Only whether this is empty matters. It decides how finishWithAddress delivers the result.
     */
    private String isNearby;

    @Override
    protected BaseActivity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public String getTitleText() {

        return "请选择地址";
    }

    @Override
    public String getRightText() {
        return null;
    }

    @Override
    public void initViews() {
        locationHelper = LocationHelper.getInstance(getActivity(), application);
        // initPopup must run first, because hidePopup passes emptyView to the adapter and would
        // otherwise pass null.
        initPopup();
        hidePopup();
        bindSearchInput(etSearch, new View[]{ll_other});
    }

    private void initPopup() {
        // With a null root the inflated layout's own params are not applied, so the image's params
        // are set by hand below.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (Button) emptyView.findViewById(R.id.btn_empty);
        emptyImage.setImageResource(R.drawable.empty_no_loc);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 30 is in pixels, not dp, so the image's top gap changes with screen density.
        lp.setMargins(0, 30, 0, 0);
        emptyImage.setLayoutParams(lp);
        emptyText.setText("啊哦！还没有收货地址～");
        emptyButton.setText("立即添加");
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(NewAddressActivity.class);
            }
        });
    }

    private void hidePopup() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Clearing before the adapter is built means each call starts from an empty, shared list.
        addressList.clear();
        addressAdapter = new AddressAdapter(getActivity(), R.layout.item_address, addressList);
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setEmptyView(emptyView);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AddressBean.DataBean dataBean = addressList.get(position);
                // An empty longitude or latitude string becomes "0" and so 0.0. For example, a
                // null storeLon gives a longitude of 0.0. Any other non-numeric text makes
                // parseDouble throw NumberFormatException. Longitude is passed before latitude,
                // the same order finishWithAddress takes.
                finishWithAddress(dataBean.getAdress(),
                        Double.parseDouble(ObjectUtil.isEmpty(dataBean.getStoreLon()) ? "0" : dataBean.getStoreLon()),
                        Double.parseDouble(ObjectUtil.isEmpty(dataBean.getStoreLat()) ? "0" : dataBean.getStoreLat()));
            }
        });
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        if (intent != null) {
            cityName = intent.getStringExtra("cityName");
            titleAddress = intent.getStringExtra("titleAddress");
            isNearby = intent.getStringExtra("isNearby");
        }
        // The header shows the passed city or the failure text. getSearchCity also uses cityName.
        if (!ObjectUtil.isEmpty(cityName)) {
            tvLocation.setText(cityName);
        } else {
            tvLocation.setText("定位失败");
        }
        // Without a passed title address, the header is filled from the cached location, with
        // silent set so that no toast appears on opening.
        if (!ObjectUtil.isEmpty(titleAddress)) {
            tvAddress.setText(titleAddress);
        } else {
            updateLocation(true);
        }
    }


    @OnClick({R.id.tv_location, R.id.tv_go, R.id.tv_add, R.id.tv_myAddress})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.et_location:
                openCitySelect();
            case R.id.tv_location:
                openCitySelect();
                break;
            case R.id.tv_go:
                // The loading dialog is dismissed in both callbacks, success and failure.
                LoadingDialogUtil.showLoading(getActivity(), "定位中...");
                locationHelper.startLocation(this, true).setCallback(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationSuccess(AMapLocation aMapLocation) {
                        // updateLocation only refreshes the header from the application cache and
                        // shows a toast. The address and coordinates returned come from this fresh
                        // fix, not from the cache.
                        updateLocation(false);
                        LoadingDialogUtil.dismiss();
                        finishWithAddress(aMapLocation.getAddress(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    }

                    @Override
                    public void onLocationFailed() {
                        showToast("定位失败");
                        LoadingDialogUtil.dismiss();
                    }
                });
                break;
            case R.id.tv_add:
                // checkLogin gates adding an address. The saved list itself loads only in
                // onResume, when isLogin is true.
                if (application.checkLogin(getActivity())) {
                    openActivity(NewAddressActivity.class);
                }
                break;
        }

    }

    /**
     * Runs each time the activity returns to the front, for example after NewAddressActivity, so a
     * newly saved address shows up. When logged out, no request is made and the list keeps its
     * current contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (application.isLogin()) {
            LoadingDialogUtil.showLoading(getActivity(), "查询地址中...");
            ElectricCarMallApi.getAddressList(application.getUserId2())
                    .subscribe(new BaseSubscriber(getActivity()) {
                        @Override
                        protected void onSuccess(BaseResponse data) {
                            AddressBean bean = (AddressBean) data;
                            handleResult(bean);
                        }

                        protected void handleResult(AddressBean data) {
                            addressAdapter.refreshAddresses(data.getData(), true);
                        }
                    });
        }
    }

    /**
     * An empty city code in the cached LocationBean counts as failure: the header shows "定位失败" and
     * the address line is hidden. Otherwise the header shows the cached city and address. silent
     * only suppresses the toast.
     */
    private void updateLocation(boolean silent) {
        LocationBean locationBean = application.getCache();
        if (ObjectUtil.isEmpty(locationBean.getCityCode())) {
            if (!silent) {
                showToast("重新定位失败");
            }
            tvLocation.setText("定位失败");
            tvAddress.setVisibility(View.GONE);
        } else {
            if (!silent) {
                showToast("重新定位成功");
            }
            tvLocation.setText(locationBean.getCity());
            tvAddress.setText(locationBean.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Packs the address and coordinates into an AssociateAddresswBean. With isNearby empty the
     * bean goes out as an AssociateAddressHolder event; otherwise it is a Serializable extra under
     * "AssociateAddresswBean" with result code 2, which the caller must match. The activity closes
     * either way.
     */
    private void finishWithAddress(String tAddress, double longitude, double latitude) {
        AssociateAddresswBean result = new AssociateAddresswBean();
        result.setTitleAddress(tAddress);
        result.setLongitude(longitude);
        result.setLatitude(latitude);
        if (ObjectUtil.isEmpty(isNearby)) {
            EventBus.getDefault().post(new AssociateAddressHolder(result));
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("AssociateAddresswBean", result);
            intent.putExtras(bundle);
            setResult(2, intent);
        }
        removeCurrentActivity();
    }

    /**
     * Delivered on the main thread. It replaces cityName, so later searches use the selected city
     * as well as the header showing it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comEventBus(CitySelectHolder holder) {
        cityName = holder.city().getCityName();
        tvLocation.setText(cityName);
    }

    @Override
    protected String getSearchCity() {
        // Falls back to the parent's city when none was passed or selected.
        return ObjectUtil.isEmpty(cityName) ? super.getSearchCity() : cityName;
    }

    @Override
    protected void onAddressSelected(AssociateAddresswBean tipItem) {
        String tAddress = tipItem.getTitleAddress();
        tvAddress.setText(tAddress);
        finishWithAddress(tipItem.getName(), tipItem.getLongitude(), tipItem.getLatitude());
    }


}
