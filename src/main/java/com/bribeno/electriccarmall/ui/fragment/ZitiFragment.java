/*
 * Lists pickup points for one store near a location, lets the user mark a single row and confirm,
 * and posts the chosen row as a DeliverySelection on EventBus before closing the screen.
 * newInstance packs position and storeId into the arguments, and initArgs reads them back.
 * setupOtherViews builds the adapter over dataList, and initData then hands that same list and
 * adapter to a PageLoader, whose Callback shows the empty view or retries. loadData always sends
 * the current cityName, longitude, latitude and storeId, so onAddressSelected only swaps the
 * coordinates and reloads page one. pageLoader stays null until initData runs.
 */
package com.bribeno.electriccarmall.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.rallera.cplibrary.util.ObjectUtil;
import cn.rallera.cplibrary.util.dialog.LoadingDialogUtil;
import cn.rallera.cplibrary.widget.edittext.ClearEditText;
import cn.rallera.cplibrary.widget.recycler.ScrollTopPoiLinearLayoutManager;
import cn.rallera.cplibrary.widget.statelayout.StateLayout;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.base.BaseFragment;
import com.bribeno.electriccarmall.base.BaseRecyclerListFragment;
import com.bribeno.electriccarmall.event.DeliverySelection;
import com.bribeno.electriccarmall.model.AssociateAddresswBean;
import com.bribeno.electriccarmall.model.ZitiBean;
import com.bribeno.electriccarmall.api.ElectricCarMallApi;
import com.bribeno.electriccarmall.base2.PageLoader;
import com.bribeno.electriccarmall.ui.activity.product.DeliveryMethodActivity;
import com.bribeno.electriccarmall.utils.EmptyViewUtils;
import com.bribeno.electriccarmall.utils.location.LocationBean;
import com.bribeno.electriccarmall.utils.location.LocationHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ZitiFragment extends BaseRecyclerListFragment {

    @Bind(R.id.et_search)
    ClearEditText etSearch;
    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.tv_go)
    TextView tvGo;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.btn_sure)
    Button btnSure;

    @Bind(R.id.state_layout)
    StateLayout stateLayout;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_other)
    View ll_other;

    private LocationHelper locationHelper;
    private ZitiAdapter adapter;
    @Bind(R.id.et_location)
    TextView tvLocation;
    /**
     * Shared by the adapter and the PageLoader; the adapter's selectedIndex is an index into this
     * list.
     */
    private List<ZitiBean.DataBean> dataList = new ArrayList<ZitiBean.DataBean>();
    /**
     * Not a list position: it is only carried back to the receiver inside DeliverySelection.
     */
    private int position;
    private String cityName;
    /**
     * Boxed values: when the cache has no coordinate, String.valueOf picks its Object overload and
     * the request carries the text "null".
     */
    private Double longitude;
    private Double latitude;
    private PageLoader pageLoader;

    private String storeId;

    /**
     * Use this factory so initArgs finds both keys; an absent "position" would read back as 0 and
     * an absent "storeId" as null.
     */
    public static ZitiFragment newInstance(int position, String storeId) {
        ZitiFragment fragment = new ZitiFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        position = bundle.getInt("position");
        storeId = bundle.getString("storeId");
    }

    @Override
    protected BaseFragment getFragment() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ziti;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getCurrentPage() {
        // Depends on initData having created pageLoader; called earlier it throws a
        // NullPointerException.
        return pageLoader.getPageIndex();
    }

    @Override
    protected void loadData(int maxID, int page) {
        if (page == 1 && adapter != null) {
            // A first-page load replaces the list, so the marked row no longer applies.
            adapter.setSelectedIndex(-1);
            adapter.notifyDataSetChanged();
        }
        // The two empty strings fill fixed slots of the request; pageLoader is passed along with
        // the same list and adapter it was built with.
        ElectricCarMallApi.getZitiList(activity, cityName, maxID, page, "", "", String.valueOf(longitude), String.valueOf(latitude), storeId, pageLoader);

    }

    @Override
    protected void setupOtherViews() {
        recyclerView.setLayoutManager(new ScrollTopPoiLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps dataList itself, so rows the PageLoader puts into that list are what
        // the adapter shows.
        adapter = new ZitiAdapter(R.layout.item_ziti, dataList);
    }

    /**
     * Besides the base setup, this casts the host to DeliveryMethodActivity to attach the search
     * input, so the fragment only works inside that activity.
     */
    @Override
    protected void initViews() {
        super.initViews();
        locationHelper = LocationHelper.getInstance(activity, application);
        //地址输入框搜索
        ((DeliveryMethodActivity) getActivity()).bindSearchInput(etSearch, ll_other, btnSure);

    }

    @Override
    public void initData() {
        // true keeps the first fill of the location labels silent; only a manual relocation shows
        // a toast.
        refreshLocation(true);
        // cityName is taken from the application's token value and sent as the city argument of
        // every request.
        String token22 = application.getToken();
        cityName = token22;

        // The starting coordinates come from the last cached location; onAddressSelected may
        // replace them later.
        Double longitude = application.getCache().getLongitude();
        Double latitude = application.getCache().getLatitude();
        this.longitude = longitude;
        this.latitude = latitude;
        LoadingDialogUtil.showLoading(getContext(), "加载中...");
        // onEmptyRefresh shows the "no pickup point" empty view in stateLayout, and onRetry
        // restarts from page one with maxID 0.
        pageLoader = new PageLoader<>(activity, refreshLayout, recyclerView, stateLayout, dataList, adapter, new PageLoader.Callback() {
            @Override
            public void onEmptyRefresh() {
                EmptyViewUtils.createEmptyView(activity, stateLayout, EmptyViewUtils.EmptyType.TYPE_NO_ZITI, null);
            }

            @Override
            public void onRetry() {
                loadData(0,1);
            }
        });
        LoadingDialogUtil.showLoading(activity,"");
        loadData(0,1);
    }


    /**
     * btn_sure confirms the marked row; tv_go requests a fresh location fix and then redraws the
     * location labels.
     */
    @OnClick({R.id.btn_sure, R.id.tv_go})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // -1 means no row is marked, which is also the state after every first-page load.
                if (adapter.getSelectedIndex() != -1) {
                    // The "1" and null fill fixed slots of DeliverySelection; the last argument is
                    // the marked ZitiBean.DataBean.
                    EventBus.getDefault().post(new DeliverySelection(position, "1", null, dataList.get(adapter.getSelectedIndex())));
                    activity.removeCurrentActivity();
                } else {
                    showToast("请先选择自提点");
                }

                break;
            case R.id.tv_go: {
                LoadingDialogUtil.showLoading(activity, "定位中...");
                // On success, refreshLocation(false) rereads the cache and shows a second toast
                // saying whether an address is now present.
                locationHelper.startLocation(this, true).setCallback(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationSuccess(AMapLocation aMapLocation) {
                        showToast("定位成功");
                        refreshLocation(false);
                        LoadingDialogUtil.dismiss();
                    }

                    @Override
                    public void onLocationFailed() {
                        showToast("定位失败");
                        LoadingDialogUtil.dismiss();
                    }
                });
                break;
            }
        }
    }

    /**
     * Fills the location labels from the cached LocationBean. An empty address shows the failure
     * text and hides tvAddress; otherwise city and street are shown and tvAddress is made visible.
     * init only suppresses the toasts.
     */
    private void refreshLocation(boolean init) {
        LocationBean locatedAddress = application.getCache();
        if (ObjectUtil.isEmpty(locatedAddress.getAddress())) {
            if (!init)
                showToast("重新定位失败");
            tvLocation.setText("定位失败");
            tvAddress.setVisibility(View.GONE);
        } else {
            if (!init)
                showToast("重新定位成功");
            tvLocation.setText(locatedAddress.getCity());
            tvAddress.setText(locatedAddress.getStreet());
            tvAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按所选地址的经纬度重新加载列表
     */
    public void onAddressSelected(AssociateAddresswBean addressBean) {
        // Only the coordinates change; cityName and storeId stay as they were for the reload.
        longitude = addressBean.getLongitude();
        latitude = addressBean.getLatitude();
        loadData(0, 1);
    }

    /**
     * Single-choice adapter: selectedIndex holds the layout position of the marked row, or -1 for
     * none.
     */
    public class ZitiAdapter extends BaseQuickAdapter {

        public int selectedIndex = -1;


        public ZitiAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ZitiBean.DataBean) item);
        }

        protected void bindItem(BaseViewHolder helper, final ZitiBean.DataBean item) {
            helper.setText(R.id.tv_address1, item.getTakeEbikeName()).setText(R.id.tv_address2, item.getTakeEbikeAddress()).setText(R.id.tv_distance, item.getDistance());
            // The position is captured when the row is bound. Tapping the row at position 2 sets
            // selectedIndex to 2, and notifyDataSetChanged rebinds every row, so only that row
            // shows the check icon and the earlier one hides it.
            final int position = helper.getLayoutPosition();
            // INVISIBLE rather than GONE keeps the icon's space, so rows do not shift when the
            // mark moves.
            helper.getView(R.id.iv).setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
            helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(position);
                    notifyDataSetChanged();
                }
            });

            View viewLine = helper.getView(R.id.line);
            // The divider is hidden only on the last row. With 5 items, it is hidden when
            // helper.getAdapterPosition() returns 4.
            if (getData().size() - 1 == helper.getAdapterPosition()) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }

}
